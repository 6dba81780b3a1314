/*
 * Holds one image path with its folder name and a count, all public and mutable; toString returns
 * Object's form while imagePath is null or empty.
 */
package com.example.testdemo.qqqq;

import android.text.TextUtils;

public class ImageModel {
    public String imagePath;
    public String folderName;
    public int imageCount = 0;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String toString() {
        if (TextUtils.isEmpty(imagePath))
            return super.toString();
        return "Model_Image { imagePath=" + imagePath + ",folderName=" + folderName + ",imageCount=" + imageCount + " }" ;
    }
}
