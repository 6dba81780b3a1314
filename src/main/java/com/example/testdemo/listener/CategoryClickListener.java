/*
 * CategoryAdapter calls this when a category is tapped, passing that category's id.
 */
package com.example.testdemo.listener;

public interface CategoryClickListener {
    void onCategoryClick(String categoryId);
}
