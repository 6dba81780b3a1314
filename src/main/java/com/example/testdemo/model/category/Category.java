/*
 * One category entry: Gson fills category_id and category_name, while selected has no serialized
 * name.
 */
package com.example.testdemo.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {
    @Expose
    @SerializedName("category_id")
    public String categoryId;
    @Expose
    @SerializedName("category_name")
    public String categoryName;
    public boolean selected;
}
