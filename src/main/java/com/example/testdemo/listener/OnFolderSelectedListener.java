/*
 * FolderAdapter calls this with the adapter position of the tapped folder.
 */
package com.example.testdemo.listener;

public interface OnFolderSelectedListener {
    void onFolderSelected(int position);
}
