/*
 * Shows progress while a theme render runs, then turns its output into a finished video. onCreate
 * resets the shared MyApp selection, shows stage one of two and starts appImageServicemusic with
 * the saved theme. onResume registers this activity with MyApp as its LyricalListener, and the
 * onTick, setProgress and onVideoReady callbacks drive the labels and the bar. onVideoReady builds
 * an FFmpeg command, and createVideo runs it on a TaskExecutor background task; FFmpeg statistics
 * are posted as ProgressEvent over EventBus and drawn by onMessageEvent while the activity is
 * between onStart and onStop. On a zero return code the temp output is removed and WenderActivity
 * opens with the new file's path, while back opens a dialog that can stop the service and leave.
 */
package com.example.testdemo;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.bumptech.glide.Glide;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.example.testdemo.qqqq.appImageServicemusic;
import com.example.testdemo.qqqq.LyricalListener;
import com.example.testdemo.qqqq.util.OutputFolders;
import com.example.testdemo.qqqq.common.ProgressEvent;
import com.example.testdemo.yyyy.AppConfig;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.vivavideo.statusmaker.R;

import executor.BackgroundTask;
import executor.TaskExecutor;

import java.io.File;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExtraActivity extends BaseActivity implements LyricalListener {
    private MyApp myApp;
    private boolean pendingCreative = false;
    /**
     * Set true when the FFmpeg task starts; each statistics callback checks it before posting a
     * ProgressEvent.
     */
    private boolean isProcessing = false;
    /**
     * Written by onVideoReady just before createVideo runs, then read after a successful FFmpeg
     * run as the "url" extra for WenderActivity.
     */
    private String outputPath;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.txt_titProcess)
    TextView txtTitProcess;
    @BindView(R.id.img_render)
    ImageView imgRender;
    @BindView(R.id.txt_proName)
    TextView txtProName;
    @BindView(R.id.txt_progress)
    TextView txtProgress;
    @BindView(R.id.pro_num)
    NumberProgressBar proNum;
    @BindView(R.id.linear_ads)
    LinearLayout linearAds;
    /**
     * Looked up by id in onCreate rather than bound, and must be set before loadNativeAd, whose
     * load callback writes to it.
     */
    private TemplateView templateView;

    /**
     * Builds a one-off dialog from dialog_video_back: txt_exit only closes it and leaves the
     * activity running, while txt_rate cleans up and finishes.
     */
    private void showExitDialog() {
        isServiceRunning();
        Dialog dialog = new Dialog(this);

        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_video_back, null);
        dialog.setCancelable(true);
        dialog.setContentView(mView);

        TextView exit = mView.findViewById(R.id.txt_exit);
        TextView rate = mView.findViewById(R.id.txt_rate);

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // File.delete removes a directory only when it is empty, so the file goes first;
                // tempDir and tempFolder are removed here only if nothing else is left in them.
                OutputFolders.tempFile.delete();
                OutputFolders.tempDir.delete();
                OutputFolders.tempFolder.delete();
                // The stop request is sent only if the running-services scan finds the service, so
                // nothing is sent after it has ended.
                if (isServiceRunning()) {
                    Intent intent = new Intent(ExtraActivity.this, appImageServicemusic.class);
                    stopService(intent);
                }
                dialog.dismiss();
                finish();
            }
        });

        // getWindow can return null, so the transparent background is set only when a window
        // exists.
        if ((dialog.getWindow()) != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }


    /**
     * Runs command on a TaskExecutor background thread, where FFmpeg.execute blocks until encoding
     * ends and its return code picks the branch below. The string "0" is handed to
     * thenDoUiRelatedWork whatever the code.
     */
    private void createVideo(String[] command) {
        TaskExecutor.getInstance().execute(new BackgroundTask<String, Integer>() {
            @Override
            protected String doInBackground() {
                isProcessing = true;

                // Config.enableStatisticsCallback sets one process-wide callback, so it is
                // installed before execute to receive the statistics of this run.
                Config.enableStatisticsCallback(new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                        // Progress is the statistics time as a percentage of 28200: a time of
                        // 14100 gives 50.0, which the "##" pattern formats to "50" before it is
                        // parsed back to an int.
                        double totalVideoLength = 28200.0;
                        float progressStatus = (float) (statistics.getTime() * 100.0 / totalVideoLength);
                        if (isProcessing) {
                            EventBus.getDefault().post(new ProgressEvent(Integer.parseInt(new DecimalFormat("##").format(progressStatus))));
                        }

                    }
                });

                int rc = FFmpeg.execute(command);
                // 0 is success and 255 is the mobile-ffmpeg cancel code; any other code is only
                // logged.
                if (rc == 0) {
                    Log.d("ExtraActivity", "createVideo: Success");
                    // tempDir is removed with deleteRecursive, so it goes even when not empty,
                    // unlike the plain deletes of tempFile and tempFolder.
                    OutputFolders.tempFile.delete();
                    OutputFolders.tempFolder.delete();
                    deleteRecursive(OutputFolders.tempDir);
                    // isFinishing keeps a run that ends after the user left through the exit
                    // dialog from opening WenderActivity.
                    if (!isFinishing()) {
                        Intent intent = new Intent(ExtraActivity.this, WenderActivity.class);
                        intent.putExtra("url", outputPath);
                        startActivity(intent);
                        finish();
                    }
                } else if (rc == 255) {
                    Log.d("ExtraActivity", "createVideo: Cancel");
                } else {
                    Log.d("ExtraActivity", "createVideo: Run");
                }
                return "0";
            }

            @Override
            protected void thenDoUiRelatedWork(String s) {
                Log.d("ExtraActivity", "thenDoUiRelatedWork: =======================>>>> 111 " + s);
            }
        });
    }

    /**
     * Compares class names from ActivityManager.getRunningServices against appImageServicemusic;
     * the first match returns true, and an empty list gives false.
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (appImageServicemusic.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests one native ad with the unit id from the nativeAds_id string. On load, linearAds is
     * made visible and the ad is shown in templateView with default template styles; a failed load
     * is ignored, so linearAds keeps the visibility the layout gave it.
     */
    private void loadNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nativeAds_id));

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                linearAds.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();
                templateView.setStyles(styles);
                templateView.setNativeAd(nativeAd);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };

        builder.withAdListener(adListener);
        builder.withNativeAdOptions(new NativeAdOptions.Builder()
                .build());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * directory that still has entries. A plain file is just deleted.
     */
    void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * super is not called, so back never closes the screen directly; leaving goes through the
     * dialog's txt_rate button.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * ButterKnife.bind must run before the bound views are set below. The MyApp selection is
     * cleared and MyApp.isAdsLoaded reset before the service is started with the saved theme as
     * the "selected_theme" extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.garage_activity);
        ButterKnife.bind(this);

        templateView = findViewById(R.id.nativeTemplateView);
        loadNativeAd();

        myApp = MyApp.getInstance();
        myApp.selectedPaths.clear();

        MyApp.isAdsLoaded = false;
        txtTitProcess.setText("Process Running...(1/2)");
        txtProName.setText("Photo Effect Applying");
        Glide.with(this).load(getResources().getDrawable(R.drawable.ic_second)).into(imgRender);
        txtProgress.setText("0%");
        proNum.setProgress(0);

        Intent intent = new Intent(getApplicationContext(), appImageServicemusic.class);
        intent.putExtra("selected_theme", myApp.getSavedTheme());
        startService(intent);
    }

    /**
     * Delivered on the main thread, and only while registered between onStart and onStop, so
     * progress posted while stopped does not reach the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProgressEvent event) {
        proNum.setProgress(event.progress);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done on each resume rather than once in onCreate, so the registration is renewed
        // whenever the activity comes back to the front.
        myApp.setThemeCallback(ExtraActivity.this);
        if (pendingCreative) {
            startActivity(
                    new Intent(this, SavedVIdActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop; EventBus throws if the same subscriber is registered
        // twice without unregistering.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The float is truncated, not rounded: 42.9 shows "42%" and sets the bar to 42.
     */
    @Override
    public void onTick(float progress) {
        txtProgress.setText((int) progress + "%");
        proNum.setProgress((int) progress);
    }

    /**
     * The first input, soundPath, supplies the base video, and the second, the fixed
     * createvideosource.mp4 in the app folder, is keyed and laid over it. Audio comes from the
     * second input only if it has any ("1:a?"), "-shortest" stops at the shorter input and "-y"
     * overwrites. The output name is the video prefix, an underscore, System.currentTimeMillis and
     * ".mp4", placed in the folder_name_two folder.
     */
    @Override
    public void onVideoReady(final String soundPath) {
        String videoPath = Environment.getExternalStorageDirectory() + "/" +  AppConfig.appFolder + "/createvideosource.mp4";

        String folderNameTwo = getResources().getString(R.string.folder_name_two);
        String videoOutputFileName = AppConfig.videoPrefix + "_" + System.currentTimeMillis() + ".mp4";
        outputPath = Environment.getExternalStorageDirectory() + "/" + folderNameTwo + "/" + videoOutputFileName;

        File folderCreate = new File(Environment.getExternalStorageDirectory() + "/" + folderNameTwo);
        // mkdir makes only this one level directly under external storage.
        if (!folderCreate.exists()) {
            folderCreate.mkdir();
        }
        // Key out black from the rendered video and overlay it on the input clip
        createVideo(new String[]{"-y", "-i", soundPath, "-i", videoPath, "-filter_complex",
                "[1:v]colorkey=0x000000:0.3:0.2[ckout];[0:v][ckout]overlay[out]", "-r", "30", "-c:v", "libx264",
                "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-ac", "2", "-crf", "30", "-map", "[out]", "-map",
                "1:a?", "-vcodec", "mpeg4", "-q:v", "1", "-strict", "experimental", "-shortest", outputPath});
    }

    /**
     * Above 50 the title switches to stage two of two; exactly 50 leaves it unchanged. The bar is
     * set back to 0 on every call, whatever the value.
     */
    @Override
    public void setProgress(float progress) {
        if (progress > 50) {
            txtTitProcess.setText("Process Running...(2/2)");
        }

        proNum.setProgress(0);
    }
}
