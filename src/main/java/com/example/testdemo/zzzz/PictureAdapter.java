/*
 * Shows the images of one folder, chosen from the public folderList by the public
 * selectedPosition. The caller sets both fields and must call notifyDataSetChanged after changing
 * them. Selection is stored on each ImageItem, so picks survive switching folders and can be
 * collected from folderList afterwards.
 */
package com.example.testdemo.zzzz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.testdemo.model.ImageFolder;
import com.vivavideo.statusmaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The images of folderList's selectedPosition; a tap selects or unselects one.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.Holder> {
    /**
     * An index into folderList; it must be in range whenever folderList is not empty, or binding
     * and counting throw.
     */
    public int selectedPosition;
    public ArrayList<ImageFolder> folderList = new ArrayList<>();
    private final Context context;

    public PictureAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The item comes from the current folder at bind time, and the click handler captures that
        // object, so a tap toggles the image the cell shows.
        ImageFolder.ImageItem item = folderList.get(selectedPosition).getImages().get(position);
        Glide.with(context).load(new File(item.getPath())).centerCrop().into(holder.picture);
        // GONE rather than INVISIBLE, so the hidden check mark takes up no layout space.
        holder.check.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            item.setSelected(!item.isSelected());
            // Only this cell rebinds, using its current adapter position.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // An empty folder list gives zero items without indexing into it.
        return folderList.isEmpty() ? 0 : folderList.get(selectedPosition).getImages().size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final ImageView check;

        Holder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.img_thumb);
            check = itemView.findViewById(R.id.img_check);
        }
    }
}
