/*
 * Wraps the category response: Gson fills categories from the JSON "result" array, or leaves it
 * null.
 */
package com.example.testdemo.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListResponse {
    @Expose
    @SerializedName("result")
    public List<Category> categories = null;
}
