/*
 * Saved-video list in a two-column grid. onCreate clears MediaCache.entries and videoPaths, then
 * scans the saved-videos folder under external storage. It toggles between the data and empty
 * layouts and hands the collected paths and the inherited adManager to a VideoAdapter. The same
 * activity is passed as the adapter's SelectionListener.
 */
package com.example.testdemo;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.testdemo.yyyy.MediaCache;
import com.vivavideo.statusmaker.R;

import java.io.File;
import java.util.ArrayList;

public class SavedVIdActivity extends BaseActivity implements VideoAdapter.SelectionListener {
    TextView txtTitle;
    ImageView ivBack;
    public RelativeLayout rlData;
    public RelativeLayout rlNoData;
    RecyclerView recyclerView;
    /**
     * Passed by reference to VideoAdapter, so the adapter reads this same list.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();
    VideoAdapter videoAdapter;

    // Collects saved .mp4 files larger than 1 KB, newest entries of the listing first
    private void loadVideos(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            // Goes from the last index to the first, so paths are added in reverse listing order.
            for (int i = listFiles.length - 1; i >= 0; i--) {
                String path = listFiles[i].toString();
                Log.d("" + new File(path).length(), "" + new File(path).length());
                // Keeps files over 1024 bytes whose path contains .mp4; for example a 512-byte
                // clip.mp4 is skipped.
                if (new File(path).length() > 1024 && new File(path).toString().contains(".mp4")) {
                    this.videoPaths.add(path);
                }
                System.out.println(path);
            }
            if (this.videoPaths.size() > 0) {
                this.rlData.setVisibility(View.VISIBLE);
                this.rlNoData.setVisibility(View.GONE);
                return;
            }
            this.rlData.setVisibility(View.GONE);
            this.rlNoData.setVisibility(View.VISIBLE);
        } else if (this.videoPaths.size() > 0) {
            this.rlData.setVisibility(View.VISIBLE);
            this.rlNoData.setVisibility(View.GONE);
        } else {
            this.rlData.setVisibility(View.GONE);
            this.rlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_four);
        this.ivBack = findViewById(R.id.iv_back);
        this.txtTitle = findViewById(R.id.txt_title);
        if (getIntent().getExtras() != null) {
            getIntent().getBooleanExtra("isMain", false);
        }
        this.rlData = findViewById(R.id.rl_data);
        this.rlNoData = findViewById(R.id.rl_nodata);
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txtTitle.setText("Status Video");
        // Both lists are cleared before loading, so a re-created screen starts from nothing.
        MediaCache.entries.clear();
        this.videoPaths.clear();
        // The folder name comes from a string resource under the external storage root.
        loadVideos(new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.folder_saved_name)));
        this.recyclerView = findViewById(R.id.rv_mycreation);
        this.recyclerView.setHasFixedSize(true);
        // Two columns per row.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.videoAdapter = new VideoAdapter(this, this, this.videoPaths, this.adManager);
        this.recyclerView.setAdapter(this.videoAdapter);
        this.recyclerView.scheduleLayoutAnimation();
    }
}
