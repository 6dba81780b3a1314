/*
 * Home screen. On creation it loads a banner ad, gets a root database reference and the press
 * animation, and makes sure the storage folders exist; on API 23 and up it first asks for read and
 * write storage permission. It then checks the network. When online it shows the info panel and
 * reads one child node once, copying four values into AppConfig statics. When offline, or when
 * that read is cancelled, the no-internet panel shows with a retry text. Two tiles set mode and go
 * through openAfterAd, which shows the inherited adManager's ad when loaded and opens the chosen
 * screen after it closes.
 */
package com.example.testdemo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.testdemo.qqqq.util.OutputFolders;
import com.example.testdemo.yyyy.AppConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.vivavideo.statusmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class GharActivity extends BaseActivity {

    /**
     * Set in initAds; the null checks in onResume, onPause and onDestroy only forward the
     * lifecycle once it exists.
     */
    private AdView adView;


    /**
     * Filled by GharActivity_ViewBinding, which also routes clicks on the clickable ones to
     * onViewClicked.
     */
    @BindView(R.id.ll_lyrical)
    LinearLayout llLyrical;
    @BindView(R.id.ll_creation)
    LinearLayout llCreation;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_allapp)
    LinearLayout llAllapp;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;

    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_tryagain)
    TextView txtTryagain;
    @BindView(R.id.ll_noInt)
    LinearLayout llNoInt;

    /**
     * Selects the screen that openNextActivity starts: 0 opens Demoactivity and any other value
     * opens SavedVIdActivity.
     */
    private int mode = 0;
    /**
     * Root reference assigned in setupScreen before updateNetworkState, which fetchRemoteConfig
     * relies on.
     */
    private DatabaseReference database;
    /**
     * Loaded once in setupScreen and reused for every tile press; onCreate sets it before any
     * click can arrive.
     */
    private Animation scaleAnimation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three);
        // Binding must come before setupScreen, because updateNetworkState changes the visibility
        // of llInfo and llNoInt.
        ButterKnife.bind(this);
        setupScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the banner pauses and resumes with the screen.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; only the dialog's exit text finishes the activity.
        showExitDialog();
    }


    @OnClick({R.id.ll_lyrical, R.id.ll_creation, R.id.ll_share, R.id.ll_allapp, R.id.ll_rate, R.id.txt_tryagain})
    public void onViewClicked(View view) {
        // The two tiles set mode before openAfterAd because openNextActivity reads it later,
        // possibly from an ad callback. Example: tapping ll_creation sets mode to 1, so
        // SavedVIdActivity opens.
        switch (view.getId()) {
            case R.id.ll_lyrical:
                llLyrical.startAnimation(scaleAnimation);
                mode = 0;
                openAfterAd();
                break;
            case R.id.ll_creation:
                llCreation.startAnimation(scaleAnimation);
                mode = 1;
                openAfterAd();
                break;
            case R.id.ll_share:
                llShare.startAnimation(scaleAnimation);
                shareApp();
                break;
            case R.id.ll_allapp:
                llAllapp.startAnimation(scaleAnimation);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                break;
            case R.id.ll_rate:
                llRate.startAnimation(scaleAnimation);
                // The market: scheme addresses the store app directly, while the all-apps tile
                // uses a web link.
                Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + getPackageName()));
                startActivity(rateintent);
                break;
            case R.id.txt_tryagain:
                // Retry re-runs the whole online check, including showing progressDialog and
                // fetching again.
                updateNetworkState();
                break;
        }
    }


    private void initAds() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // An empty AdRequest; the banner's size and unit come from the layout.
        adView.loadAd(adRequest);
    }


    private void updateNetworkState() {
        if (isNetworkConnected()) {
            // progressDialog is dismissed only by one of fetchRemoteConfig's two callbacks, so it
            // stays up until the read ends.
            progressDialog.show();
            llInfo.setVisibility(View.VISIBLE);
            llNoInt.setVisibility(View.GONE);
            fetchRemoteConfig();
        } else {
            llInfo.setVisibility(View.GONE);
            llNoInt.setVisibility(View.VISIBLE);

        }
    }


    // Copies the logo and overlay assets to external storage; the logo is stored as watermark.png
    private void copyAssets() {
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            // Lists the asset root; only appLogo.png and overlay.png from it are copied.
            files = assetManager.list("");
        } catch (IOException e) {
            // Listing failed; nothing is copied
        }
        if (files != null) {
            for (String filename : files) {
                if (filename.equals("appLogo.png") || filename.equals("overlay.png")) {
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        in = assetManager.open(filename);
                        // The target folder is created on first use; mkdir makes only this last
                        // level under the external storage root.
                        File outFile = new File(Environment.getExternalStorageDirectory() + "/" + AppConfig.assetFolderName);
                        if (!outFile.exists()) {
                            outFile.mkdir();
                        }
                        if (filename.equals("overlay.png")) {
                            outFile = new File(Environment.getExternalStorageDirectory() + "/" + AppConfig.assetFolderName, "overlay.png");
                        } else {
                            outFile = new File(Environment.getExternalStorageDirectory() + "/" + AppConfig.assetFolderName, "watermark.png");
                        }
                        // FileOutputStream replaces any existing file, so each run overwrites both
                        // copies.
                        out = new FileOutputStream(outFile);
                        copyStream(in, out);
                    } catch (IOException e) {
                        Log.e("tag", "Failed to copy asset file: " + filename, e);
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException e) {
                                // NOOP
                            }
                        }
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                // NOOP
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the count read, so a last
     * chunk of 300 bytes writes 300. Neither stream is closed here; the caller owns them.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }


    private void createFolders() {
        // File.delete returns false without throwing when the target is absent or is a non-empty
        // folder.
        OutputFolders.oldTempFile.delete();
        OutputFolders.oldCacheFile.delete();
        OutputFolders.oldOutputFile.delete();

        // Both folder names come from string resources and sit directly under the external storage
        // root.
        File f = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folder_name));
        File f1 = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.folder_name_two));
        if (!f.exists()) {
            f.mkdir();
        } else {
            f.mkdir();
        }
        if (!f1.exists()) {
            f1.mkdir();
        }
        // Reached from setupScreen when permission is held or below API 23, and from
        // onRequestPermissionsResult once both permissions are granted.
        copyAssets();
    }


    private void showExitDialog() {
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null);
        // Being cancelable lets back or an outside tap close the dialog without finishing the
        // activity.
        dialog.setCancelable(true);
        dialog.setContentView(view);
        TextView txtExit = view.findViewById(R.id.txt_exit);
        TextView txtRate = view.findViewById(R.id.txt_rate);
        txtExit.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        txtRate.setOnClickListener(v -> {
            dialog.dismiss();
            Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + getPackageName()));
            startActivity(rateintent);
        });
        // A transparent window background leaves only the inflated layout's own drawing visible.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    private void fetchRemoteConfig() {
        // A single-value listener reads the node once and does not follow later changes.
        database.getRoot().child("VivaVideoEditor").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                progressDialog.dismiss();
                // Four keys under the node are copied into AppConfig statics that other screens
                // read.
                AppConfig.baseUrl = dataSnapshot.child("base_url").getValue(String.class);
                AppConfig.isUpdate = dataSnapshot.child("isUpdate").getValue(Integer.class);
                AppConfig.currentVersion = dataSnapshot.child("c_version").getValue(Integer.class);
                AppConfig.adsCount = dataSnapshot.child("adsCount").getValue(Integer.class);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.d("GharActivity", "onCancelled: something went wrong " + databaseError.getMessage());
                progressDialog.dismiss();
                // Leaves the same panels as the offline case, so txt_tryagain can retry.
                llInfo.setVisibility(View.GONE);
                llNoInt.setVisibility(View.VISIBLE);
            }
        });
    }

    private void openNextActivity() {
        // mode is set by onViewClicked just before the call chain that reaches here.
        if (mode == 0) {
            Intent i = new Intent(GharActivity.this, Demoactivity.class);
            startActivity(i);
        } else {
            Intent i = new Intent(GharActivity.this, SavedVIdActivity.class);
            startActivity(i);
        }
    }

    private void setupScreen() {
        initAds();
        database = FirebaseDatabase.getInstance().getReference();
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);


        // Runtime permissions exist only from API 23; earlier versions grant them at install, so
        // folders are made directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasStoragePermission()) {
                createFolders();
            } else {
                requestStoragePermission();
            }
        } else {
            createFolders();
        }
        // The network check runs even while a permission request is pending; that result arrives
        // later in onRequestPermissionsResult.
        updateNetworkState();
    }


    private void requestStoragePermission() {
        // Request code 1 is the value onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Both entries are seeded with PERMISSION_GRANTED, then overwritten by each returned
            // result.
            Map<String, Integer> perms = new HashMap<>();

            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            // An empty grantResults means the request was interrupted, so nothing happens and no
            // new request is made.
            if (grantResults.length > 0) {
                // Example: permissions [READ, WRITE] with results [GRANTED, DENIED] leave WRITE as
                // DENIED, so folders are not created.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }

                // Folders are created only when both results are granted. Otherwise the
                // request is made again, unless the user chose not to be asked again.
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    createFolders();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestStoragePermission();
                }
            }
        }
    }

    public boolean hasStoragePermission() {
        int read = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int write = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both permissions must be granted; either one missing gives false.
        return ((read == PackageManager.PERMISSION_GRANTED) && (write == PackageManager.PERMISSION_GRANTED));
    }

    private void shareApp() {
        try {
            // Plain-text share with a subject and a body ending in the store link for this
            // package. Any exception is only logged.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String subText = "Photo Video Maker";
            String bodyText = "Photo Video Maker App, Create your best status video using this app. The app link is given below:\n\n" + "http://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subText);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {
            Log.d("GharActivity", "shareapp: " + e);
        }
    }

    /**
     * The screen for mode opens at once when adManager.isLoaded() is false. Otherwise it opens only
     * from the onAdClosed() callback of the listener given to adManager.setAdListener().
     */
    private void openAfterAd() {
        if (adManager.isLoaded()) {
            adManager.show();
            // The listener is attached after show() and only onAdClosed acts; the other callbacks
            // do nothing.
            adManager.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                    openNextActivity();
                    // A new ad is requested after each close so isLoaded can be true again on a
                    // later tap.
                    adManager.loadAd(new AdRequest.Builder().build());
                }
            });
        } else {
            openNextActivity();
        }

    }
}
