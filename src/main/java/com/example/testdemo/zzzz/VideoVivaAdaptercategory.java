/*
 * Binds each Video's name and thumbnail using Glide options passed in by the caller. Every bind
 * hides the item's progress panel; a tap on the create control shows the panel, sets its ring to 0
 * of 100, and passes this holder's indicator and panel to the callback. From then on the receiver
 * owns their progress updates.
 */
package com.example.testdemo.zzzz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.testdemo.listener.CreateVideoCallback;
import com.example.testdemo.model.video.Video;
import com.google.android.gms.ads.InterstitialAd;
import com.vivavideo.statusmaker.R;

import java.util.List;

/**
 * The template grid: thumbnail and name; the create control shows the item's progress panel and
 * hands the video and overlay urls to the callback.
 */
public class VideoVivaAdaptercategory extends RecyclerView.Adapter<VideoVivaAdaptercategory.Holder> {
    private final List<Video> videos;
    private final Context context;
    private final CreateVideoCallback callback;
    /**
     * Passed in by the caller and applied to every thumbnail load.
     */
    private final RequestOptions options;

    public VideoVivaAdaptercategory(List<Video> videos, Context context, InterstitialAd interstitialAd, CreateVideoCallback callback, RequestOptions options) {
        this.videos = videos;
        this.context = context;
        this.callback = callback;
        this.options = options;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Video video = videos.get(position);
        holder.name.setText(video.videoName);
        Glide.with(context).load(video.thumbnail).apply(options).into(holder.thumbnail);
        // Holders are reused, so the panel is hidden on every bind; otherwise a recycled cell
        // would still show the panel from its earlier template.
        holder.panel.setVisibility(View.GONE);
        holder.create.setOnClickListener(v -> {
            holder.panel.setVisibility(View.VISIBLE);
            // The ring is reset before the callback so the receiver starts from an empty ring.
            holder.indicator.setProgress(0, 100);
            // The views passed here belong to this holder, and RecyclerView may rebind them to
            // another position after scrolling.
            callback.onCreateVideo(video.videoUrl, video.overlayGg, holder.indicator, holder.panel);
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;
        final View create;
        final LinearLayout panel;
        final CircularProgressIndicator indicator;

        Holder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_thumb);
            name = itemView.findViewById(R.id.txt_name);
            // Typed as View because only its click is used.
            create = itemView.findViewById(R.id.txt_create);
            panel = itemView.findViewById(R.id.ll_create_video);
            indicator = itemView.findViewById(R.id.progress_indicator);
        }
    }
}
