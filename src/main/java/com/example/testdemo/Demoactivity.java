/*
 * Runs a drawer screen with a horizontal category strip and a two-column video grid, both filled
 * from a Retrofit API, plus banner and interstitial ads. onCreate binds the views and calls
 * setupViews, which builds the API service, the adapters and the create callback, then calls
 * updateErrorState. That method either shows the error panel or starts loadCategories, which
 * chains into loadVideos for the first category. The category adapter's click listener runs
 * loadVideos again, and each call cancels any earlier video request. When the video adapter
 * invokes the create callback, prepareOverlay downloads an overlay and, on success,
 * downloadAndCreateVideo downloads the source clip and opens GaruActivity.
 */
package com.example.testdemo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;

import com.example.testdemo.listener.CategoryClickListener;
import com.example.testdemo.listener.CreateVideoCallback;
import com.example.testdemo.model.category.Category;
import com.example.testdemo.model.category.CategoryListResponse;
import com.example.testdemo.model.video.Video;
import com.example.testdemo.model.video.VideoListResponse;
import com.example.testdemo.api.ApiClient;
import com.example.testdemo.api.VideoApi;
import com.example.testdemo.yyyy.AppConfig;
import com.example.testdemo.zzzz.CategoryAdapter;
import com.example.testdemo.zzzz.VideoVivaAdaptercategory;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.rom4ek.arcnavigationview.ArcNavigationView;
import com.vivavideo.statusmaker.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Demoactivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_action)
    ImageView imgAction;
    @BindView(R.id.img_sort)
    ImageView imgSort;
    @BindView(R.id.rv_cate)
    AnimatedRecyclerView rvCate;
    @BindView(R.id.rv_video)
    AnimatedRecyclerView rvVideo;

    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.img_Error)
    ImageView imgError;
    @BindView(R.id.txt_errorTitle)
    TextView txtErrorTitle;
    @BindView(R.id.txt_errorInfo)
    TextView txtErrorInfo;
    @BindView(R.id.txt_errorAction)
    TextView txtErrorAction;
    @BindView(R.id.ll_errorInfo)
    LinearLayout llErrorInfo;
    @BindView(R.id.nav_view)
    ArcNavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.img_mycreation)
    ImageView imgMycreation;

    @BindView(R.id.ll_mycreation)
    LinearLayout llMycreation;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.check_update)
    LinearLayout checkUpdate;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;


    /**
     * The newest category and video requests are kept here. A video load cancels the previous one,
     * and onDestroy cancels both.
     */
    private Call<CategoryListResponse> categoryCall;
    private Call<VideoListResponse> videoCall;

    /**
     * Both lists are passed to the adapters in setupViews. The loaders clear and refill these same
     * list objects and then call notifyDataSetChanged; they never assign a new list to the field.
     */
    private List<Category> categories = new ArrayList<>();
    private List<Video> videos = new ArrayList<>();


    private CategoryAdapter categoryAdapter;
    private VideoVivaAdaptercategory videoAdapter;
    private VideoApi apiService;
    private CreateVideoCallback createVideoCallback;
    private int selectedCategoryPosition;
    private AdView adView;

    /**
     * Runs first in setupViews, so the banner is requested even when the base URL check that
     * follows returns early.
     */
    private void initAds() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * isNetworkAvailable decides between the data panel and the error panel. With a connection,
     * the progress dialog is shown before loadCategories so that the category or video callbacks
     * can dismiss it. Without one, nothing is requested, and tapping txt_errorAction calls this
     * method again through onViewClicked.
     */
    private void updateErrorState() {
        if (isNetworkAvailable()) {
            progressDialog.show();
            llData.setVisibility(View.VISIBLE);
            llErrorInfo.setVisibility(View.GONE);
            loadCategories();
        } else {
            llData.setVisibility(View.GONE);
            llErrorInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ButterKnife.bind must run after setContentView, because the binding looks views up in the
     * inflated layout. It must also run before setupViews, which uses the bound recycler views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix);
        ButterKnife.bind(this);

        setupViews();
    }

    /**
     * Second step of the create flow, reached only from prepareOverlay's onDownloadComplete. It
     * downloads the clip into the overlay's folder under the fixed name createvideosource.mp4, so
     * every run targets the same path. On success it hides the panel and opens GaruActivity.
     */
    private void downloadAndCreateVideo(String videoUrl, String cacheDirectory, CircularProgressIndicator progressIndicator, LinearLayout
            llCreateVideo) {
        DownloadRequest downloadRequest = PRDownloader.download(videoUrl, cacheDirectory, "createvideosource.mp4").build();
        downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
            }
        });
        downloadRequest.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
            }
        });

        downloadRequest.setOnCancelListener(new OnCancelListener() {
        });
        downloadRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // The 100L makes the multiplication long, so large values do not overflow int
                // before the division. With 50 of 200 bytes done the indicator gets 25 of 100.
                progressIndicator.setProgress((int) (progress.currentBytes * 100L / progress.totalBytes), 100);
            }

        });
        downloadRequest.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // The download finishes asynchronously, so this check stops GaruActivity from
                // being started while this activity is already closing.
                if (!isFinishing()) {
                    llCreateVideo.setVisibility(View.GONE);
                    startActivity(new Intent(Demoactivity.this, GaruActivity.class));
                }
            }

            @Override
            public void onError(Error error) {
                // A failed clip download hides the panel and opens nothing. The overlay already
                // saved in the folder is left there.
                llCreateVideo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches categories and then chains into loadVideos for the first one. The dialog from
     * updateErrorState is dismissed here when no category arrives; otherwise loadVideos dismisses
     * it.
     */
    private void loadCategories() {
        categoryCall = apiService.getCategories();
        categoryCall.enqueue(new Callback<CategoryListResponse>() {
            @Override
            public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                // categoryCall is cancelled only in onDestroy. Returning here keeps a cancelled
                // call from touching the dialog of a destroyed activity.
                if (call.isCanceled()) {
                    return;
                }
                progressDialog.dismiss();
                Log.e("Demoactivity", "onFailure: " + t.getMessage());
            }

            @Override
            public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                // Both an unsuccessful status and an empty category list fall through to the else
                // branch, so any categories already shown stay in place.
                if (response.isSuccessful() && !response.body().categories.isEmpty()) {
                    CategoryListResponse body = response.body();
                    categories.clear();
                    categories.addAll(body.categories);
                    // The list is non-empty here. Index 0 is marked selected, and its id drives
                    // the first video load.
                    categories.get(0).selected = true;
                    //select the first Category from list
                    categoryAdapter.notifyDataSetChanged();
                    // scheduleLayoutAnimation replays the list's entry animation on the next
                    // layout after the data change.
                    rvCate.scheduleLayoutAnimation();
                    loadVideos(body.categories.get(0).categoryId);

                } else {
                    progressDialog.dismiss();
                }
            }
        });

    }


    /**
     * The order matters here. When AppConfig.baseUrl is null the method returns before apiService,
     * the adapters and the layout managers are set, so updateErrorState never runs and the grid
     * stays unset.
     */
    private void setupViews() {
        initAds();
        if (AppConfig.baseUrl == null) {
            Toast.makeText(this, "Please Try Latter :)", Toast.LENGTH_SHORT).show();
            return;
        }
        apiService = ApiClient.getRetrofit().create(VideoApi.class);
        // Routes every create request to prepareOverlay, so the overlay download always comes
        // before the video download.
        createVideoCallback = new CreateVideoCallback() {
            @Override
            public void onCreateVideo(String videoUrl, String sourceUrl, CircularProgressIndicator progressIndicator, LinearLayout llCreateVideo) {
                prepareOverlay(videoUrl, sourceUrl, progressIndicator, llCreateVideo);
            }
        };

        //categoryAdapter
        categoryAdapter = new CategoryAdapter(categories, this, new CategoryClickListener() {
            @Override
            public void onCategoryClick(String categoryId) {
                // Shows the dialog, resets the stored position and scrolls the grid to the top
                // before loadVideos, whose callbacks dismiss the dialog.
                progressDialog.show();
                selectedCategoryPosition = 0;
                rvVideo.scrollToPosition(0);
                loadVideos(categoryId);
            }
        }, options);
        rvCate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCate.setAdapter(categoryAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvVideo.setLayoutManager(gridLayoutManager);
        // interstitialAd and options are inherited from BaseActivity, and the same interstitialAd
        // is used by the click handlers below.
        videoAdapter = new VideoVivaAdaptercategory(videos, this, interstitialAd, createVideoCallback, options);
        rvVideo.setAdapter(videoAdapter);
        updateErrorState();
    }


    /**
     * Builds a plain-text ACTION_SEND intent whose text ends in a store listing URL made from
     * getPackageName, and shows it through a chooser. Any exception is only logged.
     */
    private void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Photo Video Maker");
            String shareText = "Photo Video Maker App" + ", Create your best status video using this app. The app link is given below:\n\n" +
                    "http://play.google.com/store/apps/details?id=" + getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, shareText);

            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            Log.d("Demoactivity", "shareApp: " + e);
        }
    }

    @Override
    public void finish() {

        super.finish();
    }

    /**
     * First step of the create flow. It makes the app folder under external storage if it is
     * absent; mkdir creates only the last level of the path. It then downloads overlayUrl there as
     * overlay.png, and only on success passes videoUrl and that same folder to
     * downloadAndCreateVideo.
     */
    public void prepareOverlay(final String videoUrl, String overlayUrl, final CircularProgressIndicator progressIndicator, final LinearLayout llCreateVideo) {
        final File cacheDirectory = new File(Environment.getExternalStorageDirectory() + "/" + AppConfig.appFolder);
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdir();
        }
        DownloadRequest downloadRequest = PRDownloader.download(overlayUrl, String.valueOf(cacheDirectory), "overlay.png").build();
        downloadRequest.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
            }
        });
        downloadRequest.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
            }
        });

        downloadRequest.setOnCancelListener(new OnCancelListener() {
        });
        downloadRequest.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // The indicator stays at 0 for the whole overlay download; percentages appear only
                // during the clip download.
                progressIndicator.setProgress(0, 100);
            }

        });
        downloadRequest.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                downloadAndCreateVideo(videoUrl, String.valueOf(cacheDirectory), progressIndicator, llCreateVideo);
            }

            // If the overlay fails, the panel is hidden and no video download starts.
            @Override
            public void onError(Error error) {
                llCreateVideo.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Replaces the grid contents with the category's videos. The dialog is dismissed on both
     * callbacks, except for a cancelled request. When the response check fails, the previous
     * videos are kept.
     */
    public void loadVideos(String categoryId) {
        // Cancelling the older call makes its onFailure see isCanceled and return. A slow response
        // for a category tapped earlier therefore cannot dismiss the dialog or replace the grid
        // after a newer tap.
        if (videoCall != null) {
            videoCall.cancel();
        }
        videoCall = apiService.getVideos(categoryId);
        videoCall.enqueue(new Callback<VideoListResponse>() {
            @Override
            public void onFailure(Call<VideoListResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    VideoListResponse body = response.body();
                    videos.clear();
                    videos.addAll(body.videos);
                    // The order is randomized on every load, so the same category shows its videos
                    // in a different order each time.
                    Collections.shuffle(videos);
                    videoAdapter.notifyDataSetChanged();
                    rvVideo.scheduleLayoutAnimation();
                }
            }

        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Only the privacy and rate ids are handled here; any other id does nothing. When
     * interstitialAd.isLoaded() is true, SavedVIdActivity opens from the listener's onAdClosed
     * callback rather than directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_privacy:
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // The listener is set after show() and loads a new ad once the current one
                    // closes, so isLoaded can be true again on a later tap.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(Demoactivity.this, SavedVIdActivity.class));
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                } else
                    startActivity(new Intent(Demoactivity.this, SavedVIdActivity.class));
                break;
            // Opens the store listing as an https URL built from the package name.
            case R.id.ll_rate:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play" +
                        ".google.com/store/apps/details?id=" + getPackageName())));
                break;
        }
    }

    /**
     * The banner is resumed and paused along with the activity. The null checks cover findViewById
     * returning null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Cancels both pending API calls, so their onFailure callbacks see isCanceled and return
     * without using the dialog or the views of the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (categoryCall != null) {
            categoryCall.cancel();
        }
        if (videoCall != null) {
            videoCall.cancel();
        }
    }


    /**
     * Every click first calls drawerLayout.closeDrawers() and only then acts on the id.
     */
    @OnClick
    public void onViewClicked(View view) {
        drawerLayout.closeDrawers();
        switch (view.getId()) {
            case R.id.img_action:
                // closeDrawers has already run above, so this reopens the drawer from the start
                // edge.
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.img_mycreation:
            case R.id.ll_mycreation:
                // When interstitialAd.isLoaded() is true, SavedVIdActivity opens from the listener's
                // onAdClosed callback; otherwise it opens directly.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Besides opening SavedVIdActivity, onAdClosed loads the next interstitial so
                    // that later taps can show an ad again.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(Demoactivity.this, SavedVIdActivity.class));
                            interstitialAd.loadAd(new AdRequest.Builder().build());
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                } else {
                    startActivity(new Intent(Demoactivity.this, SavedVIdActivity.class));
                }
                break;

            case R.id.ll_feedback:
                try {
                    // ACTION_SENDTO with a mailto URI limits the chooser to mail apps. Any
                    // exception is printed and the click is otherwise ignored.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Photo Video Maker App");
                    intent.putExtra(Intent.EXTRA_TEXT, "Feedback...");
                    startActivity(Intent.createChooser(intent, "Send email..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_privacy:
                try {
                    // Opens the policy page in a viewer app. An exception, for example when no app
                    // can handle the URI, is caught and printed.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://privacy.example/privacy-policy.html")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.check_update:
                // Runs only when isUpdate is exactly 1. A currentVersion of 12
                // against an installed versionCode of 10 opens the store listing; 10 or lower
                // shows the up-to-date toast.
                if (AppConfig.isUpdate == 1) {
                    try {
                        PackageInfo pInfo;
                        // Flags 0 requests no extra package details; only versionCode is read, and
                        // it is compared with the remote AppConfig.currentVersion.
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        int version = pInfo.versionCode;
                        if (AppConfig.currentVersion > version) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getPackageName())));
                        } else {
                            Toast.makeText(this, "Your app is UpToDate", Toast.LENGTH_SHORT).show();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.ll_share:
                shareApp();
                break;
            case R.id.ll_rate:
                // Uses the market: scheme, whereas the rate case in onClick opens an https URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName())));
                break;
            case R.id.txt_errorAction:
                // Retries by checking connectivity again and, if a connection is found, reloading
                // categories and then videos.
                updateErrorState();
                break;

        }
    }
}
