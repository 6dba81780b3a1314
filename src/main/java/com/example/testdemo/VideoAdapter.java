/*
 * Binds a list of file paths to grid cells, each showing the file name and a Glide-loaded frame of
 * the video. The adapter keeps a reference to the caller's list rather than a copy, so changes to
 * that list appear after a notify call. A tap starts WenderActivity with the path in the "url"
 * extra.
 */
package com.example.testdemo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.vivavideo.statusmaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * My videos grid: a frame of each saved video and its name; a tap opens it in WenderActivity.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
    private final Context context;
    private final ArrayList<String> videoPaths;

    public VideoAdapter(Context context, SelectionListener listener, ArrayList<String> videoPaths, InterstitialAd interstitialAd) {
        this.context = context;
        this.videoPaths = videoPaths;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_my_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String path = videoPaths.get(position);
        // Only the last path segment is shown; for example, "/movies/clip.mp4" shows "clip.mp4".
        holder.name.setText(new File(path).getName());
        // Glide reads the local video file through a file Uri and crops the frame to fill the
        // thumbnail.
        Glide.with(context).load(Uri.fromFile(new File(path))).centerCrop().into(holder.thumbnail);
        // The lambda captures the path, not the position, so the tap opens the video this cell was
        // bound with.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, WenderActivity.class).putExtra("url", path)));
    }

    @Override
    public int getItemCount() {
        return videoPaths.size();
    }

    public interface SelectionListener {
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_thumb);
            name = itemView.findViewById(R.id.txt_name);
        }
    }
}
