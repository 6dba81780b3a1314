/*
 * Draws each category name on an orange background when its selected flag is set and on dark grey
 * otherwise. The selection lives in the Category objects of the caller's list, which the adapter
 * changes directly. That way it survives rebinding and the caller can see it.
 */
package com.example.testdemo.zzzz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.example.testdemo.listener.CategoryClickListener;
import com.example.testdemo.model.category.Category;
import com.vivavideo.statusmaker.R;

import java.util.List;

/**
 * The category strip. A tap marks that category alone as selected and calls back with its id.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    private final List<Category> categories;
    private final Context context;
    private final CategoryClickListener listener;

    public CategoryAdapter(List<Category> categories, Context context, CategoryClickListener listener, RequestOptions options) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Category category = categories.get(position);
        holder.name.setText(category.categoryName);
        // The view's selected state is set as well, so drawables or colour lists in the layout
        // that depend on state follow the flag.
        holder.name.setSelected(category.selected);
        holder.name.setBackgroundColor(category.selected ? Color.rgb(255, 152, 0) : Color.DKGRAY);
        holder.itemView.setOnClickListener(v -> {
            // The comparison is by reference, so exactly this object stays selected even when
            // other categories are equal to it.
            for (Category c : categories) {
                c.selected = c == category;
            }
            // A full redraw is needed because the previously selected cell could be at any
            // position.
            notifyDataSetChanged();
            // The listener is called after the flags change, so it sees the new selection.
            listener.onCategoryClick(category.categoryId);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_name);
        }
    }
}
