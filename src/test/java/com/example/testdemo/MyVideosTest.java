/*
 * Checks the saved-videos screen against files that the test writes into the app's saved folder on
 * Robolectric's external storage. The helper saved writes zero-filled files of a chosen size. The
 * first test builds the activity and checks its path list, its two panels, an item tap and the
 * back button against those files. The second test expects the no-data panel when the folder holds
 * only a smaller .mp4 and a non-video file.
 */
package com.example.testdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.example.testdemo.yyyy.MediaCache;
import com.vivavideo.statusmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * My videos lists the saved videos and opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {
    private static File saved(String name, int size) throws Exception {
        // The folder name comes from the app's own string resource, so the test writes where the
        // screen reads; mkdirs creates it on first use and does nothing after that.
        File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.folder_saved_name));
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the size matters: the tests expect 2048-byte .mp4 files to be listed and a
            // 1024-byte one to be left out.
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void savedVideosShowAndOpen() throws Exception {
        List<String> expected = new ArrayList<>();
        for (String name : new String[]{"StatusVideo_1.mp4", "StatusVideo_2.mp4"}) {
            expected.add(saved(name, 2048).getPath());
        }
        saved("tiny.mp4", 1024);
        saved("notes.txt", 2048);
        // The expected order is the directory listing's own order, filtered to the two listable
        // videos and then reversed, so the test does not assume how the file system orders names.
        File[] listing = new File(expected.get(0)).getParentFile().listFiles();
        List<String> order = new ArrayList<>();
        for (File file : listing) {
            if (expected.contains(file.getPath())) order.add(file.getPath());
        }
        Collections.reverse(order);
        // A stale entry placed before the screen opens lets the next assertion prove that opening
        // it empties MediaCache.entries.
        MediaCache.entries.add("stale");

        SavedVIdActivity videos = Robolectric.buildActivity(SavedVIdActivity.class).setup().get();
        assertTrue(MediaCache.entries.isEmpty());
        assertEquals(View.VISIBLE, videos.rlData.getVisibility());
        assertEquals(View.GONE, videos.rlNoData.getVisibility());
        assertEquals(order, videos.videoPaths);
        assertEquals(2, videos.recyclerView.getAdapter().getItemCount());

        // Position 1 is order.get(1), the second path after the reversal, and that path must come
        // back as the started intent's url extra.
        Lists.item(videos.recyclerView, 1).performClick();
        Intent watch = shadowOf(videos).getNextStartedActivity();
        assertEquals(WenderActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(order.get(1), watch.getStringExtra("url"));

        videos.ivBack.performClick();
        assertTrue(videos.isFinishing());
    }

    @Test
    public void onlySmallOrOtherFilesShowTheNoDataPanel() throws Exception {
        saved("tiny.mp4", 1024);
        saved("notes.txt", 2048);
        SavedVIdActivity videos = Robolectric.buildActivity(SavedVIdActivity.class).setup().get();
        assertEquals(View.GONE, videos.rlData.getVisibility());
        assertEquals(View.VISIBLE, videos.rlNoData.getVisibility());
    }
}
