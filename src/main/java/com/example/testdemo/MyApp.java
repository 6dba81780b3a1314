/*
 * Application subclass holding process-wide state: a static instance set in onCreate and returned
 * by getInstance, static flags and default screen size, the selected media list and paths, the
 * current theme and a theme callback. attachBaseContext installs MultiDex first. onCreate then
 * starts Mobile Ads, Firebase Analytics and OneSignal push, and creates an AppOpenManager with
 * this application.
 */
package com.example.testdemo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import com.example.testdemo.qqqq.ImageModel;
import com.example.testdemo.qqqq.LyricalListener;
import com.example.testdemo.qqqq.TransitionType;
import com.example.testdemo.yyyy.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import java.util.ArrayList;

public class MyApp extends Application {

    /**
     * Null until onCreate runs, so getInstance called earlier returns null.
     */
    private static MyApp instance;
    public static boolean isPremium = false;
    public static boolean isAdsLoaded = false;
    public static int screenWidth = 720, screenHeight = 1280;


    private final ArrayList<ImageModel> mediaItems = new ArrayList<>();

    public boolean isDarkMode = false;

    public int maxItems = Integer.MAX_VALUE;
    private float scaleFactor = 3.3f;

    public TransitionType currentTheme = TransitionType.Shine;

    private LyricalListener themeCallback;

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Each add also increments the item's own imageCount, so adding the same item twice lists it
     * twice and counts two.
     */
    public void addMediaItem(ImageModel item) {
        mediaItems.add(item);
        item.imageCount++;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installed here, before onCreate, so classes in secondary dex files can load during
        // startup.
        MultiDex.install(this);
    }

    public void clearCache() {
        // Both lists are emptied in place, so anyone holding either list sees it empty.
        selectedPaths.clear();
        getMediaItems().clear();
        System.gc();
    }

    public String getSavedTheme() {
        SharedPreferences sharedPreferences = getSharedPreferences("theme", MODE_PRIVATE);

        // The fallback is Shine's name when no theme has been saved.
        return sharedPreferences.getString("current_theme", TransitionType.Shine.toString());
    }

    public LyricalListener getThemeCallback() {
        return this.themeCallback;
    }

    public float getScaleFactor() {
        return this.scaleFactor;
    }

    public ArrayList<ImageModel> getMediaItems() {
        return this.mediaItems;
    }

    public ArrayList<String> selectedPaths = new ArrayList<>();

    public void resetSelectedPaths() {
        // Unlike clearCache, this swaps in a new list, so a reference kept to the old one still
        // holds its entries.
        selectedPaths = new ArrayList<>();
    }

    public void setThemeCallback(LyricalListener themeCallback) {
        this.themeCallback = themeCallback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The completion callback is empty, so nothing here waits for ad initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initialization) {
            }
        });
        FirebaseAnalytics.getInstance(this);

        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        // OneSignal is configured before init(); notifications arriving in the foreground are
        // shown as regular notifications.
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();

        new AppOpenManager(this);
    }
}
