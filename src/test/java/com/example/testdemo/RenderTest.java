/*
 * Runs the photo-to-video flow end to end under Robolectric. The picker reads images from
 * MediaProvider, registered under the MediaStore authority, with each image given as a {path,
 * folder} pair. Picks are copied into the app's Images folder, and two services render the frames
 * and join the video. The test starts each service by hand from the intent the previous step
 * started, because Robolectric does not run started services. The finished file is checked with
 * the external ffmpeg tool, which colourAt needs on the PATH, and template() must copy the
 * template files before any render.
 */
package com.example.testdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.testdemo.qqqq.ImageModel;
import com.example.testdemo.qqqq.LyricalListener;
import com.example.testdemo.qqqq.LyricalService;
import com.example.testdemo.qqqq.appImageServicemusic;
import com.example.testdemo.qqqq.util.OutputFolders;
import com.example.testdemo.yyyy.AppConfig;
import com.example.testdemo.zzzz.PictureAdapter;
import com.vivavideo.statusmaker.R;

import executor.BackgroundTask;
import executor.TaskExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Pick photos, render the status video, watch it. The frames need real pixels:
 * Robolectric's native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderTest {
    /**
     * Cast to MyApp for its media list, selectedPaths and callbacks, which the tests fill and read
     * directly.
     */
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    /**
     * The device's MediaStore images, as the host would give them.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so that picker() can set the rows before Robolectric creates the provider; each
         * entry is {image path, folder name}.
         */
        static List<String[]> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] image : images) {
                // When the first requested column is DATA, the row goes out as {path, folder}; for
                // any other projection the pair is swapped to {folder, path}. This keeps the
                // two-column rows lined up with either column order a query asks for.
                cursor.addRow(projection[0].equals(MediaStore.Images.Media.DATA) ? image : new String[]{image[1], image[0]});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void device() {
        // Granting both storage permissions before each test lets the picker load at once; the
        // permission test denies them again itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs before each test so the media-item counts asserted later start from what that test
        // added.
        app.clearCache();
    }

    private static String photo(String name, int color) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name + ".jpg");
        file.getParentFile().mkdirs();
        // A 360x640 bitmap filled with one colour, so a frame's average colour shows which photo
        // it came from.
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }

    private GaruActivity picker(String[]... images) {
        // A new list each time, so rows from an earlier call never carry over into this picker.
        MediaProvider.images = new ArrayList<>();
        Collections.addAll(MediaProvider.images, images);
        // Registers the provider for MediaStore.AUTHORITY, so the activity's image queries reach
        // these rows; the activity is built afterwards for that reason.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        return Robolectric.buildActivity(GaruActivity.class).setup().get();
    }

    private static void done(GaruActivity picker) {
        picker.txtDone.performClick();
        // Gives the main looper 100 ms so work that the Done click posted runs before the caller
        // asserts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void foldersCameraFirstAndOneImageIsNotEnough() throws Exception {
        // The Screenshots image is given first, but the assertions expect Camera to be the first
        // folder and selected, with its 2 images shown.
        GaruActivity picker = picker(new String[]{photo("shot", Color.GREEN), "Screenshots"},
                new String[]{photo("cam1", Color.RED), "Camera"}, new String[]{photo("cam2", Color.BLUE), "Camera"});
        assertEquals("Camera", GaruActivity.imageFolders.get(0).getFolderName());
        assertTrue(GaruActivity.imageFolders.get(0).isSelected());
        assertEquals(2, picker.rvPicture.getAdapter().getItemCount());

        // Folder position 1 is Screenshots here, so the picture list drops to its single image.
        Lists.item(picker.rvData, 1).performClick();
        assertEquals(1, picker.rvPicture.getAdapter().getItemCount());
        View picture = Lists.item(picker.rvPicture, 0);
        picture.performClick();
        // Each tap toggles the check mark: the first shows it, the second hides it, and the third
        // leaves one image picked.
        assertEquals(View.VISIBLE, Lists.item(picker.rvPicture, 0).findViewById(R.id.img_check).getVisibility());
        Lists.item(picker.rvPicture, 0).performClick();
        assertEquals(View.GONE, Lists.item(picker.rvPicture, 0).findViewById(R.id.img_check).getVisibility());
        Lists.item(picker.rvPicture, 0).performClick();

        done(picker);
        // With one pick, Done must only show the toast: no progress dialog, no media items and no
        // IMG_000.jpg.
        assertEquals("Select at least 2 images", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.progressDialog.isShowing());
        assertTrue(app.getMediaItems().isEmpty());
        assertFalse(new File(GaruActivity.getImageDir(picker), "IMG_000.jpg").exists());
    }

    @Test
    public void twoPicksAreSavedThenTheRenderOpens() throws Exception {
        GaruActivity picker = picker(new String[]{photo("cam1", Color.RED), "Camera"}, new String[]{photo("cam2", Color.BLUE), "Camera"});
        Lists.item(picker.rvPicture, 0).performClick();
        Lists.item(picker.rvPicture, 1).performClick();
        done(picker);

        File images = new File(Environment.getExternalStorageDirectory(), AppConfig.appFolder + "/Images");
        assertTrue(new File(images, "IMG_000.jpg").length() > 0);
        assertTrue(new File(images, "IMG_001.jpg").length() > 0);
        assertEquals(2, app.getMediaItems().size());
        // Copies are numbered from 000 in pick order, so the second media item points at
        // IMG_001.jpg.
        assertEquals(new File(images, "IMG_001.jpg").getPath(), app.getMediaItems().get(1).imagePath);
        assertEquals(ExtraActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noImagesLeaveThePickerEmpty() {
        GaruActivity picker = picker();
        assertTrue(GaruActivity.imageFolders.isEmpty());
        assertEquals(0, picker.rvPicture.getAdapter().getItemCount());
    }

    @Test
    public void afterADenialItAsksAgainAndLoadsOnceBothAreGranted() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Denied permissions plus a rationale flag make the picker ask again instead of loading.
        shadowOf(app).denyPermissions(storage);
        for (String permission : storage) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        GaruActivity picker = picker(new String[]{photo("cam1", Color.RED), "Camera"});
        // The picker asks with request code 100, the same code the test later passes back to
        // onRequestPermissionsResult.
        assertEquals(100, shadowOf(picker).getLastRequestedPermission().requestCode);
        assertEquals(0, picker.rvPicture.getAdapter().getItemCount());

        shadowOf(app).grantPermissions(storage);
        // Robolectric never answers a permission request, so the test grants the permissions and
        // then delivers the result itself.
        picker.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, ((PictureAdapter) picker.rvPicture.getAdapter()).folderList.size());
        assertEquals(1, picker.rvPicture.getAdapter().getItemCount());
    }

    @Test
    public void anUnreadablePickIsLeftOut() throws Exception {
        File broken = new File(Environment.getExternalStorageDirectory(), "DCIM/broken.jpg");
        broken.getParentFile().mkdirs();
        // A text file with a .jpg name, placed between two real photos in the listing.
        Files.write(broken.toPath(), "not an image".getBytes());
        GaruActivity picker = picker(new String[]{photo("cam1", Color.RED), "Camera"}, new String[]{broken.getPath(), "Camera"},
                new String[]{photo("cam2", Color.BLUE), "Camera"});
        for (int i = 0; i < 3; i++) {
            // Picks all three positions, including the unreadable file in the middle.
            Lists.item(picker.rvPicture, i).performClick();
        }
        done(picker);

        File images = new File(Environment.getExternalStorageDirectory(), AppConfig.appFolder + "/Images");
        assertEquals(2, app.getMediaItems().size());
        assertTrue(new File(images, "IMG_001.jpg").length() > 0);
        // Two items and no IMG_002.jpg mean the bad pick is skipped and the numbering stays packed
        // at 000 and 001.
        assertFalse(new File(images, "IMG_002.jpg").exists());
        assertEquals(ExtraActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }

    private static void template() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.appFolder);
        folder.mkdirs();
        for (String name : new String[]{"createvideosource.mp4", "overlay.png"}) {
            // Paths are relative to the test's working directory; REPLACE_EXISTING lets repeated
            // calls, as in the join test's loop, overwrite earlier copies.
            Files.copy(new File("stubs/server/files", name).toPath(), new File(folder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // OutputFolders keeps the external storage of the test that first loaded it, as Robolectric
        // gives each test its own.
        OutputFolders.overlayFile.getParentFile().mkdirs();
        // A second copy goes to OutputFolders.overlayFile, the same file the join test deletes to
        // run without an overlay.
        Files.copy(new File(folder, "overlay.png").toPath(), OutputFolders.overlayFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static int[] colourAt(String video, String seconds, int x, int y) throws Exception {
        // ffmpeg seeks to the given second, decodes one frame, crops a 10x10 block at (x, y) and
        // scales it to 1x1. The result is one averaged pixel, written to stdout as three raw rgb24
        // bytes.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", seconds, "-i", video, "-frames:v", "1",
                "-vf", "crop=10:10:" + x + ":" + y + ",scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        ByteArrayOutputStream rgb = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            byte[] buffer = new byte[64];
            // Reads the process output to its end in 64-byte chunks.
            for (int n; (n = in.read(buffer)) != -1; ) rgb.write(buffer, 0, n);
        }
        byte[] b = rgb.toByteArray();
        // Java bytes are signed, so & 0xff turns them back into 0 to 255; for example, byte -56
        // becomes 200.
        return new int[]{b[0] & 0xff, b[1] & 0xff, b[2] & 0xff};
    }

    @Test
    public void renderMakesTheStatusVideoAndOpensIt() throws Exception {
        template();
        for (String path : new String[]{photo("red", Color.RED), photo("blue", Color.BLUE)}) {
            ImageModel image = new ImageModel();
            image.setImagePath(path);
            app.addMediaItem(image);
        }
        ExtraActivity render = Robolectric.buildActivity(ExtraActivity.class).setup().get();
        Intent frames = shadowOf(app).getNextStartedService();
        // The render screen must start the frame service first, with the theme "Shine" in its
        // intent.
        assertEquals(appImageServicemusic.class.getName(), frames.getComponent().getClassName());
        assertEquals("Shine", frames.getStringExtra("selected_theme"));

        // Started by hand with the captured intent (flags 0, start id 1), since Robolectric
        // records started services but does not run them.
        Robolectric.buildService(appImageServicemusic.class, frames).create().startCommand(0, 1);
        Wait.until(() -> shadowOf(app).peekNextStartedService() != null, 60000);
        Intent join = shadowOf(app).getNextStartedService();
        assertEquals(LyricalService.class.getName(), join.getComponent().getClassName());
        // 60 frame paths for two photos, the same 30 per photo that the join test adds by hand.
        assertEquals(60, app.selectedPaths.size());
        Wait.until(() -> render.txtProgress.getText().toString().equals("100%"), 5000);

        // The join service that the frame service asked for, run the same way with start id 2.
        Robolectric.buildService(LyricalService.class, join).create().startCommand(0, 2);
        Wait.until(() -> shadowOf(render).peekNextStartedActivity() != null, 90000);
        Intent watch = shadowOf(render).getNextStartedActivity();
        assertEquals(WenderActivity.class.getName(), watch.getComponent().getClassName());
        File video = new File(watch.getStringExtra("url"));
        // The finished video must sit in the folder named by folder_name_two, as StatusVideo_
        // followed by digits and .mp4, and the temporary folder must be gone.
        assertEquals(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.folder_name_two)), video.getParentFile());
        assertTrue(video.getName().matches("StatusVideo_\\d+\\.mp4"));
        assertFalse(OutputFolders.tempDir.exists());

        // The same block sampled at 1 s and at 4.5 s should come from the red and the blue photo
        // in turn; the corner sample at (355, 635) checks the overlay.
        int[] first = colourAt(video.getPath(), "1", 50, 600), second = colourAt(video.getPath(), "4.5", 50, 600);
        int[] template = colourAt(video.getPath(), "1", 355, 635);
        assertTrue(first[0] > 200 && first[2] < 60);
        assertTrue(second[2] > 200 && second[0] < 60);
        // Thresholds allow for JPEG and video compression: red above 200 with blue below 60, the
        // reverse for blue, and red and green above 200 with blue below 120 for the yellowish
        // overlay.
        assertTrue(template[0] > 200 && template[1] > 200 && template[2] < 120);
    }

    @Test
    public void theJoinReportsProgressAndOnlyAFinishedVideoAsReady() throws Exception {
        List<Float> progress = new ArrayList<>();
        List<String> ready = new ArrayList<>();
        // The listener records every progress value and every ready path the join service reports.
        app.setThemeCallback(new LyricalListener() {
            public void onVideoReady(String path) {
                ready.add(path);
            }

            public void setProgress(float value) {
                progress.add(value);
            }

            public void onTick(float percent) {
            }
        });
        String[] photos = {photo("red", Color.RED), photo("blue", Color.BLUE)};
        // Runs the join twice on the same listener, first without an overlay and then with one, so
        // the ready count is cumulative: 0 after the first run and 1 after the second.
        for (boolean overlay : new boolean[]{false, true}) {
            for (String path : photos) {
                ImageModel image = new ImageModel();
                image.setImagePath(path);
                app.addMediaItem(image);
                // Fills selectedPaths with 30 copies of each photo, so each run joins 60 frames.
                for (int k = 0; k < 30; k++) app.selectedPaths.add(path);
            }
            if (overlay) template();
            else OutputFolders.overlayFile.delete();
            // The join expects the temporary folder to exist; the render test asserts that it is
            // removed afterwards.
            OutputFolders.tempDir.mkdirs();
            LyricalService join = Robolectric.buildService(LyricalService.class).create().startCommand(0, 1).get();
            Wait.until(() -> shadowOf(join).isStoppedBySelf(), 60000);
            // Stopping itself can come before callbacks that are still queued on the main thread;
            // idling delivers them before ready is counted.
            ShadowLooper.idleMainLooper();
            assertEquals(overlay ? 1 : 0, ready.size());
        }
        assertTrue(new File(ready.get(0)).length() > 0);
        assertTrue(progress.size() > 1);
        for (float value : progress) assertTrue(value >= 0 && value <= 100);
        // Every reported value is within 0 to 100, and the last one is exactly 100 (delta 0).
        assertEquals(100, progress.get(progress.size() - 1), 0);
    }

    @Test
    public void aFailedFfmpegRunOpensNothing() throws Exception {
        template();
        ExtraActivity render = Robolectric.buildActivity(ExtraActivity.class).setup().get();
        // Reports a path to a file that does not exist as if it were a finished video.
        render.onVideoReady(new File(Environment.getExternalStorageDirectory(), "missing.mp4").getPath());
        AtomicBoolean finished = new AtomicBoolean();
        // A no-op task whose UI step marks when the executor has got this far, giving the check
        // below a point to wait for.
        TaskExecutor.getInstance().execute(new BackgroundTask<String, Integer>() {
            protected String doInBackground() {
                return "";
            }

            protected void thenDoUiRelatedWork(String s) {
                finished.set(true);
            }
        });
        Wait.until(finished::get, 30000);
        // After the failed run nothing may be started, and the render screen must stay open.
        assertNull(shadowOf(render).getNextStartedActivity());
        assertFalse(render.isFinishing());
    }

    @Test
    public void backDialogGoesOnOrStops() throws Exception {
        ExtraActivity render = Robolectric.buildActivity(ExtraActivity.class).setup().get();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, appImageServicemusic.class);
        // Makes ActivityManager report the frame service as running, which the back dialog's stop
        // path then acts on.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        OutputFolders.tempDir.mkdirs();
        // createNewFile returns false if the file already exists, so this only fails when the file
        // can be neither made nor found.
        assertTrue(OutputFolders.tempFile.createNewFile() || OutputFolders.tempFile.exists());

        render.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // txt_exit must close the dialog and leave the render running.
        dialog.findViewById(R.id.txt_exit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(render.isFinishing());

        render.onBackPressed();
        // txt_rate on a second dialog must stop the frame service, delete the temporary file and
        // finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_rate).performClick();
        assertEquals(appImageServicemusic.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(OutputFolders.tempFile.exists());
        assertTrue(render.isFinishing());
    }

    @Test
    public void watchPlaysTheUrl() {
        String url = new File(Environment.getExternalStorageDirectory(), "video.mp4").getPath();
        WenderActivity watch = Robolectric.buildActivity(WenderActivity.class, new Intent().putExtra("url", url)).setup().get();
        VideoView view = watch.findViewById(R.id.video_view);
        assertEquals(url, shadowOf(view).getVideoPath());
        // Accepts either the view reporting playback or its shadow having recorded a start.
        assertTrue(view.isPlaying() || shadowOf(view).getCurrentVideoState() == org.robolectric.shadows.ShadowVideoView.START);
    }
}
