package com.example.testdemo.api;

import com.example.testdemo.model.category.CategoryListResponse;
import com.example.testdemo.model.video.VideoListResponse;

import g.y.d_2;
import g.y.p;

/**
 * Each method uses the endpoint file named in its annotation; getVideos sends categoryId under
 * category_id.
 */
public interface VideoApi {
    @d_2("video_api.php")
    g.b_2<VideoListResponse> getVideos(@p("category_id") String categoryId);

    @d_2("category_api.php")
    g.b_2<CategoryListResponse> getCategories();
}
