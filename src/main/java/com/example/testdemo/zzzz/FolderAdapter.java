/*
 * Draws each folder name on an orange background when the folder is selected and on dark grey
 * otherwise. The flags are stored on the ImageFolder objects of the caller's list, so the
 * selection survives rebinding. The reported position is the one to use as PictureAdapter's
 * selectedPosition.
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

import com.example.testdemo.listener.OnFolderSelectedListener;
import com.example.testdemo.model.ImageFolder;
import com.vivavideo.statusmaker.R;

import java.util.List;

/**
 * The gallery's folder strip. A tap marks that folder alone as selected and calls back with its
 * position.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
    private final List<ImageFolder> folders;
    private final Context context;
    private final OnFolderSelectedListener listener;

    public FolderAdapter(List<ImageFolder> folders, Context context, OnFolderSelectedListener listener) {
        this.folders = folders;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageFolder folder = folders.get(position);
        holder.name.setText(folder.getFolderName());
        holder.name.setBackgroundColor(folder.isSelected() ? Color.rgb(255, 152, 0) : Color.DKGRAY);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind, so it stays correct after
            // items move. RecyclerView gives NO_POSITION (-1) for a removed item; then every flag
            // is cleared and -1 is passed on.
            int current = holder.getAdapterPosition();
            for (int i = 0; i < folders.size(); i++) {
                folders.get(i).setSelected(i == current);
            }
            // A full redraw is needed because the old selection may be in any cell.
            notifyDataSetChanged();
            listener.onFolderSelected(current);
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_name);
        }
    }
}
