/*
 * A mutable holder that pairs a folder name with its images and a selection flag, while each
 * ImageItem has its own selection flag and a fixed path. FolderAdapter changes the folder flag and
 * PictureAdapter changes the item flags.
 */
package com.example.testdemo.model;

import java.util.ArrayList;

/**
 * One gallery folder (a MediaStore bucket) and its images.
 */
public class ImageFolder {
    private String folderName;
    /**
     * The list starts empty, so getImages returns null only if setImages was given null; callers
     * get the live list, not a copy.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    private boolean selected;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class ImageItem {
        private boolean selected;
        /**
         * Set at construction and never changed; only the selection flag can change.
         */
        private final String path;

        public ImageItem(boolean selected, String path) {
            this.selected = selected;
            this.path = path;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getPath() {
            return path;
        }
    }
}
