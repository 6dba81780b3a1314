/*
 * VideoVivaAdaptercategory's create control calls this with the template's video and overlay urls,
 * plus that item's progress indicator and panel for the receiver to update.
 */
package com.example.testdemo.listener;

import android.widget.LinearLayout;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

public interface CreateVideoCallback {
    void onCreateVideo(String videoUrl, String sourceUrl, CircularProgressIndicator progressIndicator, LinearLayout llCreateVideo);
}
