/*
 * Launches the app the way the manifest says: it resolves the package's launch intent to its
 * launcher activity, builds it, then moves the main looper forward so the splash's delayed
 * handover runs. Whatever activity the splash started is then built from that same intent. The
 * test waits for AppConfig.baseUrl to be set, prints the launcher, the splash result, the next
 * screen and the loaded AppConfig values, and asserts nothing.
 */
package com.example.testdemo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.example.testdemo.yyyy.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would (the README's start command, not part of the test run): opens
 * the manifest's launcher activity, lets the splash hand over, and prints the screen that shows
 * and what it loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = pm.resolveActivity(launch, 0);
        System.out.println("Launcher: " + launcher.activityInfo.name);
        // The class is loaded by the name found in the manifest, so the launcher can change
        // without this code changing.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Advances 2800 ms of looper time, not wall time; if nothing was started by then, next is
        // null and the next line throws.
        ShadowLooper.idleMainLooper(2800, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", screen shown: " + next.getComponent().getClassName());
        // Built from the splash's own intent, so any extras it added reach the next screen.
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        // The print below runs only once baseUrl is non-null, which this screen's setup is
        // expected to bring about within 10000 ms.
        Wait.until(() -> AppConfig.baseUrl != null, 10000);
        System.out.println("Remote settings loaded: base_url=" + AppConfig.baseUrl + " isUpdate=" + AppConfig.isUpdate
                + " c_version=" + AppConfig.currentVersion + " adsCount=" + AppConfig.adsCount);
    }
}
