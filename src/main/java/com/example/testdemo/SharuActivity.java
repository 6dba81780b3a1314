/*
 * Splash screen driven by the lifecycle. Each onResume restarts the title animation and schedules
 * openNextScreen after a delay. onStop and onDestroy cancel the pending runnable, so a splash sent
 * to the background does not navigate. When the delay ends, the inherited adManager's ad shows
 * first if loaded.
 */
package com.example.testdemo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.vivavideo.statusmaker.R;

/**
 * Splash screen. The title is animated, then after 2800 ms GharActivity opens and this screen
 * finishes.
 */
public class SharuActivity extends BaseActivity {
    private Animation textAnimation;
    TextView txtName;
    /**
     * mhandler and mRunnable are replaced together on each resume, and each cancel call relies on
     * mRunnable being the one posted to mhandler.
     */
    private Handler mhandler;
    private Runnable mRunnable;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No timer starts here; onResume does that, so the timer is set again after each return to
        // the foreground.
        setContentView(R.layout.activity_one);


    }

    private void startIntroAnimation() {
        // The runnable of an earlier resume is removed before its handler is replaced.
        if (this.mhandler != null) {
            this.mhandler.removeCallbacks(this.mRunnable);
        }
        this.txtName = findViewById(R.id.txt_name);
        // The no-argument Handler uses the calling thread's looper, which here is the main thread,
        // so run executes on the UI thread.
        this.mhandler = new Handler();
        this.textAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trans);
        this.txtName.startAnimation(this.textAnimation);
        this.mRunnable = new Runnable() {
            @Override
            public void run() {
                openNextScreen();

            }
        };
        this.mhandler.postDelayed(this.mRunnable, 2800);
    }

    /**
     * finish() keeps back navigation from returning to the splash. The next screen opens from the
     * listener's onAdClosed() callback when adManager.isLoaded() is true, otherwise at once.
     */
    private void openNextScreen() {
        if (this.adManager.isLoaded()) {
            this.adManager.show();
            this.adManager.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                    startActivity(new Intent(SharuActivity.this, GharActivity.class));
                    finish();
                    // A fresh ad is requested after the close, once navigation has already been
                    // started.
                    adManager.loadAd(new AdRequest.Builder().build());
                }
            });

        } else {
            this.startActivity(new Intent(this, GharActivity.class));
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the pending navigation when the splash leaves the foreground; the next onResume
        // schedules it again from the start.
        if (this.mhandler != null) {
            this.mhandler.removeCallbacks(this.mRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mhandler != null) {
            this.mhandler.removeCallbacks(this.mRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startIntroAnimation();
    }
}
