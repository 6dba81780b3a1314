/*
 * Declares Retrofit endpoints relative to the client's base URL: video_api.php takes category_id
 * as a query parameter, and category_api.php takes no parameters.
 */
package com.example.testdemo.api;

import com.example.testdemo.model.category.CategoryListResponse;
import com.example.testdemo.model.video.VideoListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoApi {
    @GET("video_api.php")
    Call<VideoListResponse> getVideos(@Query("category_id") String categoryId);

    @GET("category_api.php")
    Call<CategoryListResponse> getCategories();
}
