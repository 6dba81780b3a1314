/*
 * Gives every screen the same setup in onCreate: an interstitial that starts loading at once, a
 * progress dialog that cannot be cancelled, centre-cropped Glide options and a connectivity check.
 * Subclasses must call super.onCreate before they touch interstitialAd, adManager or
 * progressDialog, because all three stay null until it runs. The options field is set when the
 * object is built, so it is usable before onCreate.
 */
package com.example.testdemo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vivavideo.statusmaker.R;

/**
 * Shared by every screen: one interstitial, loaded on create and known under both names, the
 * progress dialog, the adapters' Glide options and the connectivity check.
 */
public class BaseActivity extends Activity {
    protected InterstitialAd interstitialAd;
    protected InterstitialAd adManager;
    protected ProgressDialog progressDialog;
    /**
     * The placeholder drawable shows until Glide has loaded the image, and centre-crop fills the
     * target view.
     */
    protected RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.ic_second);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        adManager = interstitialAd;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Back presses and outside taps cannot dismiss the dialog, so any code that shows it must
        // also dismiss it.
        progressDialog.setCancelable(false);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // must come before isConnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Gives the same result as isNetworkConnected.
     */
    public boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    public void showProgressDialog(String message) {
        // This message replaces "Loading..." for this showing and every later one until it is set
        // again.
        progressDialog.setMessage(message);
        progressDialog.show();
    }
}
