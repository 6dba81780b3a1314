/*
 * Robolectric tests covering the splash timing and MyApp's state. The first test moves the main
 * looper clock forward in two steps to show that the handover to GharActivity comes after 2700 ms
 * and by 2800 ms. The second checks that the application singleton, the default theme, the stored
 * theme callback, item counting and clearCache all work on the same MyApp instance.
 */
package com.example.testdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.testdemo.qqqq.ImageModel;
import com.example.testdemo.qqqq.LyricalListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The splash hands over to the home screen; MyApp starts and keeps its state.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensHomeAfter2800msAndFinishes() {
        // Not made visible: Robolectric would otherwise run the title animation's frames,
        // moving the clock 1.2 s on.
        SharuActivity splash = Robolectric.buildActivity(SharuActivity.class).create().start().resume().get();
        // At 2700 ms nothing has started and the splash is still open, so the delay is longer than
        // 2700 ms.
        ShadowLooper.idleMainLooper(2700, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The extra 100 ms brings the clock to 2800 ms, when the splash starts GharActivity and
        // finishes itself.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GharActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appStartsWithItsStateAndShineTheme() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // getInstance must return the same application object Robolectric created.
        assertSame(app, MyApp.getInstance());
        assertEquals("Shine", app.getSavedTheme());

        LyricalListener listener = new LyricalListener() {
            public void onVideoReady(String path) { }
            public void setProgress(float progress) { }
            public void onTick(float progress) { }
        };
        app.setThemeCallback(listener);
        assertSame(listener, app.getThemeCallback());

        ImageModel item = new ImageModel();
        // The same item is added twice; both entries count, and imageCount reaching 2 shows that
        // each add increments it.
        app.addMediaItem(item);
        app.addMediaItem(item);
        assertEquals(2, app.getMediaItems().size());
        assertEquals(2, item.imageCount);
        app.selectedPaths.add("frame.jpg");
        // clearCache must empty both the media items and selectedPaths.
        app.clearCache();
        assertTrue(app.getMediaItems().isEmpty());
        assertTrue(app.selectedPaths.isEmpty());
    }
}
