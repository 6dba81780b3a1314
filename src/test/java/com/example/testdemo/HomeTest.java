/*
 * Robolectric tests for GharActivity, each building the activity through setup(). They cover
 * folder and asset creation once storage permissions are granted, and the permission request flow,
 * including a retry when a rationale is allowed and no retry when it is not. They also cover the
 * no-internet panel when offline or after a failed database read, where AppConfig stays unset, and
 * the targets of each action and the exit dialog. Remote values arrive off the main thread, so the
 * tests poll AppConfig.baseUrl with Wait.until, and reset() clears it first.
 */
package com.example.testdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import com.example.testdemo.qqqq.util.OutputFolders;
import com.example.testdemo.yyyy.AppConfig;
import com.vivavideo.statusmaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The home screen's setup, remote settings and actions, with the replacement server from stubs/
 * running.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The results arrays below follow this order; index 1 is the write permission.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // baseUrl is cleared before each test, so a wait on it passes only once this test's own
        // read has stored a value.
        AppConfig.baseUrl = null;
    }

    @After
    public void restoreDatabase() {
        // Removes the unreachable database address that one test sets, so later tests use the stub
        // server again.
        System.clearProperty("firebase.database.url");
    }

    private GharActivity home() {
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(GharActivity.class).setup().get();
    }

    private File external(int name) {
        // The argument is a string resource id, resolved to a folder name under external storage.
        return new File(Environment.getExternalStorageDirectory(), app.getString(name));
    }

    @Test
    public void setupCreatesFoldersAndStoresRemoteSettings() throws Exception {
        // Granting both permissions first lets GharActivity set up at once instead of asking.
        shadowOf(app).grantPermissions(STORAGE);
        OutputFolders.oldTempFile.getParentFile().mkdirs();
        // A leftover file from an earlier render; setup is expected to delete it.
        assertTrue(OutputFolders.oldTempFile.createNewFile());

        home();
        assertFalse(OutputFolders.oldTempFile.exists());
        assertTrue(external(R.string.folder_name).isDirectory());
        assertTrue(external(R.string.folder_name_two).isDirectory());
        File assets = new File(Environment.getExternalStorageDirectory(), AppConfig.assetFolderName);
        // A non-zero length shows the assets were copied with content, not just created empty.
        assertTrue(new File(assets, "watermark.png").length() > 0);
        assertTrue(new File(assets, "overlay.png").length() > 0);

        // The remote read finishes off the main thread, so the test waits up to 10 seconds for it.
        Wait.until(() -> AppConfig.baseUrl != null, 10000);
        // These expected values come from the stub server's data.
        assertEquals("http://127.0.0.1:8765/", AppConfig.baseUrl);
        assertEquals(1, AppConfig.isUpdate);
        assertEquals(2, AppConfig.currentVersion);
        assertEquals(3, AppConfig.adsCount);
    }

    @Test
    public void withoutPermissionsItAsksAndSetsUpOnceBothAreGranted() {
        GharActivity home = home();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The results passed below use this same request code 1.
        assertEquals(1, request.requestCode);
        assertFalse(external(R.string.folder_name).exists());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], true);
        // One permission is denied while a rationale is allowed, so no folders are made and the
        // permissions are requested again.
        home.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertFalse(external(R.string.folder_name).exists());
        assertNotSame(request, shadowOf(home).getLastRequestedPermission());

        // Denied with "never ask again": the system gives no rationale, and no request follows.
        request = shadowOf(home).getLastRequestedPermission();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[1], false);
        home.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertSame(request, shadowOf(home).getLastRequestedPermission());

        // Once both are granted, setup runs and creates both folders.
        home.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(external(R.string.folder_name).isDirectory());
        assertTrue(external(R.string.folder_name_two).isDirectory());
    }

    @Test
    public void offlineShowsTheNoInternetPanelAndTryAgainRepeatsTheCheck() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, isNetworkConnected returns false.
        shadowOf(cm).setActiveNetworkInfo(null);
        GharActivity home = home();
        assertEquals(View.VISIBLE, home.llNoInt.getVisibility());
        assertEquals(View.GONE, home.llInfo.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Try again repeats the check, hides the panel now that the network is back, and starts
        // the remote read.
        home.txtTryagain.performClick();
        assertEquals(View.GONE, home.llNoInt.getVisibility());
        Wait.until(() -> AppConfig.baseUrl != null, 10000);
    }

    @Test
    public void aFailedReadShowsTheNoInternetPanel() {
        // Pointing the database at an unreachable address makes the read fail.
        System.setProperty("firebase.database.url", "http://127.0.0.1:9/");
        GharActivity home = home();
        Wait.until(() -> home.llNoInt.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, home.llInfo.getVisibility());
        // A failed read leaves the settings unset.
        assertNull(AppConfig.baseUrl);
    }

    private Intent click(GharActivity home, View view) {
        view.performClick();
        // Runs the posted work first, so the started activity is recorded before it is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void actionsOpenTheirScreensAndIntents() {
        GharActivity home = home();
        assertEquals(Demoactivity.class.getName(), click(home, home.llLyrical).getComponent().getClassName());
        assertEquals(SavedVIdActivity.class.getName(), click(home, home.llCreation).getComponent().getClassName());

        Intent chooser = click(home, home.llShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the store details path for the app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.vivavideo.statusmaker"));

        // More apps opens the web store page; rate uses the market scheme page.
        assertEquals("https://play.google.com/store/apps/details?id=com.vivavideo.statusmaker", click(home, home.llAllapp).getDataString());
        assertEquals("market://details?id=com.vivavideo.statusmaker", click(home, home.llRate).getDataString());

        // Back shows an exit dialog instead of finishing.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txt_rate).performClick();
        // Rate in the dialog opens the market page and leaves the home screen running.
        assertEquals("market://details?id=com.vivavideo.statusmaker", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Exit in the dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit).performClick();
        assertTrue(home.isFinishing());
    }
}
