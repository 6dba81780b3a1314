/*
 * Exercises the template browser activity against the local HTTP server named by SERVER. Before
 * each test, AppConfig is reset and ApiClient's static retrofit is cleared, so each request uses
 * the baseUrl set for that test. The tests cover category loading and switching, the toast when no
 * baseUrl is set, the offline panel and its retry, and failing or empty responses that must still
 * close the progress dialog. They also cover the drawer's actions and a template download, which
 * either opens the picker or hides its panel.
 */
package com.example.testdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.example.testdemo.api.ApiClient;
import com.example.testdemo.yyyy.AppConfig;
import com.sun.net.httpserver.HttpServer;
import com.vivavideo.statusmaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

/**
 * The template browser, its drawer and a template's download, with the replacement server from
 * stubs/ running.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {
    private static final String SERVER = "http://127.0.0.1:8765/";

    @Before
    public void remoteSettings() throws Exception {
        AppConfig.baseUrl = SERVER;
        AppConfig.isUpdate = 1;
        // With currentVersion 2, Check update opens the store page; the drawer test lowers it to 1
        // to get the up-to-date toast.
        AppConfig.currentVersion = 2;
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        // Setting the static retrofit field to null through reflection keeps an instance built for
        // an earlier test's baseUrl from being reused.
        retrofit.set(null, null);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) Lists.item(list, position).findViewById(R.id.txt_name)).getText().toString();
    }

    private static Demoactivity browser() {
        Demoactivity browser = Robolectric.buildActivity(Demoactivity.class).setup().get();
        // Returns only after the first category's templates have arrived, so callers can read
        // rvVideo items at once.
        Wait.until(() -> browser.rvVideo.getAdapter().getItemCount() > 0, 10000);
        return browser;
    }

    @Test
    public void categoriesLoadWithTheFirstSelectedAndATapLoadsAnother() {
        Demoactivity browser = browser();
        assertEquals(2, browser.rvCate.getAdapter().getItemCount());
        assertTrue(Lists.item(browser.rvCate, 0).findViewById(R.id.txt_name).isSelected());
        assertEquals("Love", name(browser.rvCate, 0));
        assertEquals(2, browser.rvVideo.getAdapter().getItemCount());
        // The two templates can come in either order, so either name is accepted.
        assertTrue(name(browser.rvVideo, 0).matches("Hearts|Roses"));

        Lists.item(browser.rvCate, 1).performClick();
        // The dialog showing right after the tap shows that the second category is loaded by a new
        // request.
        assertTrue(browser.progressDialog.isShowing());
        Wait.until(() -> name(browser.rvVideo, 0).matches("Cake|Missing template"), 10000);
        assertFalse(browser.progressDialog.isShowing());
        assertTrue(Lists.item(browser.rvCate, 1).findViewById(R.id.txt_name).isSelected());
        assertFalse(Lists.item(browser.rvCate, 0).findViewById(R.id.txt_name).isSelected());
    }

    @Test
    public void withoutBaseUrlNothingLoads() {
        AppConfig.baseUrl = null;
        Demoactivity browser = Robolectric.buildActivity(Demoactivity.class).setup().get();
        assertEquals("Please Try Latter :)", ShadowToast.getTextOfLatestToast());
        // Without a baseUrl the activity only shows the toast and never sets an adapter, so the
        // adapter is null rather than empty.
        assertNull(browser.rvVideo.getAdapter());
    }

    @Test
    public void offlineShowsTheErrorPanelWhoseActionRetries() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored for the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Demoactivity browser = Robolectric.buildActivity(Demoactivity.class).setup().get();
        assertEquals(View.VISIBLE, browser.llErrorInfo.getVisibility());
        assertEquals(View.GONE, browser.llData.getVisibility());

        // Connectivity comes back before the retry tap, so the action should show the data panel
        // and load the two templates.
        shadowOf(cm).setActiveNetworkInfo(online);
        browser.txtErrorAction.performClick();
        assertEquals(View.VISIBLE, browser.llData.getVisibility());
        Wait.until(() -> browser.rvVideo.getAdapter().getItemCount() == 2, 10000);
    }

    @Test
    public void aFailedRequestDismissesTheDialog() {
        // An address the test expects to fail, so only the dialog closing and the empty list are
        // checked.
        AppConfig.baseUrl = "http://127.0.0.1:9/";
        Demoactivity browser = Robolectric.buildActivity(Demoactivity.class).setup().get();
        Wait.until(() -> !browser.progressDialog.isShowing(), 10000);
        assertEquals(0, browser.rvVideo.getAdapter().getItemCount());
    }

    @Test
    public void anErrorStatusOrNoCategoriesEndsTheWait() throws Exception {
        // A one-element array lets the handler lambda read the status set for each round.
        int[] status = new int[1];
        // Port 0 takes any free port, which is read back for baseUrl below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"result\":[]}".getBytes();
            exchange.sendResponseHeaders(status[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AppConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The body is always an empty result list: 500 tests an error status, and 200 tests a
            // success with no categories.
            for (int code : new int[]{500, 200}) {
                status[0] = code;
                Demoactivity browser = Robolectric.buildActivity(Demoactivity.class).setup().get();
                Wait.until(() -> !browser.progressDialog.isShowing(), 10000);
                assertEquals(0, browser.rvCate.getAdapter().getItemCount());
            }
        } finally {
            server.stop(0);
        }
    }

    private static Intent click(Demoactivity browser, View view) {
        view.performClick();
        // Idling runs work the click posted; getNextStartedActivity then returns null when nothing
        // was started.
        ShadowLooper.idleMainLooper();
        return shadowOf(browser).getNextStartedActivity();
    }

    @Test
    public void drawerControlsRunTheirCases() {
        Demoactivity browser = Robolectric.buildActivity(Demoactivity.class).setup().get();
        browser.imgAction.performClick();
        // Robolectric draws no frames: the drawer's slide is stepped as drawing would.
        for (int frame = 0; frame < 40; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            browser.drawerLayout.computeScroll();
        }
        // Drawer-open is checked here, before any of the drawer's items are tapped.
        assertTrue(browser.drawerLayout.isDrawerOpen(GravityCompat.START));

        assertEquals(SavedVIdActivity.class.getName(), click(browser, browser.llMycreation).getComponent().getClassName());
        assertEquals(SavedVIdActivity.class.getName(), click(browser, browser.imgMycreation).getComponent().getClassName());
        Intent feedback = click(browser, browser.llFeedback);
        // Feedback comes wrapped in a chooser, so the mailto scheme is on the inner intent carried
        // in EXTRA_INTENT.
        assertEquals("mailto", ((Intent) feedback.getParcelableExtra(Intent.EXTRA_INTENT)).getData().getScheme());
        assertEquals("https://privacy.example/privacy-policy.html", click(browser, browser.llPrivacy).getDataString());
        assertEquals("market://details?id=com.vivavideo.statusmaker", click(browser, browser.checkUpdate).getDataString());
        AppConfig.currentVersion = 1;
        // With currentVersion lowered to 1, Check update starts nothing and only shows the toast.
        assertNull(click(browser, browser.checkUpdate));
        assertEquals("Your app is UpToDate", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_CHOOSER, click(browser, browser.llShare).getAction());
        assertEquals("market://details?id=com.vivavideo.statusmaker", click(browser, browser.llRate).getDataString());
    }

    @Test
    public void createDownloadsTheTemplateThenOpensThePicker() {
        Demoactivity browser = browser();
        File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.appFolder);
        View video = Lists.item(browser.rvVideo, 0);
        video.findViewById(R.id.txt_create).performClick();
        View panel = video.findViewById(R.id.ll_create_video);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // The picker starting is the sign that the download has finished, so the panel and file
        // checks come after it.
        Wait.until(() -> shadowOf(browser).peekNextStartedActivity() != null, 15000);
        assertEquals(GaruActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, panel.getVisibility());
        // The indicator must read exactly 100 when the picker opens, and both template files must
        // be on disk and non-empty.
        assertEquals(100, ((CircularProgressIndicator) video.findViewById(R.id.progress_indicator)).progress, 0);
        assertTrue(new File(folder, "overlay.png").length() > 0);
        assertTrue(new File(folder, "createvideosource.mp4").length() > 0);
    }

    @Test
    public void aFailedDownloadHidesThePanelAndOpensNothing() {
        Demoactivity browser = browser();
        Lists.item(browser.rvCate, 1).performClick();
        Wait.until(() -> name(browser.rvVideo, 0).matches("Cake|Missing template"), 10000);
        // The second category's two templates come in either order, so the index of "Missing
        // template" is found by name.
        int missing = name(browser.rvVideo, 0).equals("Missing template") ? 0 : 1;
        View video = Lists.item(browser.rvVideo, missing);
        video.findViewById(R.id.txt_create).performClick();
        View panel = video.findViewById(R.id.ll_create_video);
        // The panel being hidden again marks the end of the failed download; after that, no
        // activity may have been started.
        Wait.until(() -> panel.getVisibility() == View.GONE, 15000);
        assertNull(shadowOf(browser).getNextStartedActivity());
    }
}
