/*
 * Wraps the video list response: Gson fills videos from the JSON "result" array, or leaves it
 * null.
 */
package com.example.testdemo.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListResponse {
    @Expose
    @SerializedName("result")
    public List<Video> videos = null;
}
