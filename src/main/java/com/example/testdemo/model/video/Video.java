/*
 * One video entry inside VideoListResponse, with video_name, video_url, demo_video_url, thumbnail
 * and overlay_gg, each decoded by Gson as a plain string.
 */
package com.example.testdemo.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {
    @Expose
    @SerializedName("video_name")
    public String videoName;
    @Expose
    @SerializedName("video_url")
    public String videoUrl;
    @Expose
    @SerializedName("demo_video_url")
    public String demoVideoUrl;
    @Expose
    @SerializedName("thumbnail")
    public String thumbnail;
    @Expose
    @SerializedName("overlay_gg")
    public String overlayGg;

}
