/*
 * Does all its work in onHandleIntent on the IntentService worker thread, using MyApp's screen
 * size, media items and selectedPaths. Each image is fitted onto one shared frame size. Stills are
 * saved once and their path is repeated, and transition frames are drawn into a single reused
 * canvas. After each image, a progress tick is posted to the main thread. An IOException ends the
 * run early, and so does a stop from onDestroy; in both cases LyricalService is not started.
 */
package com.example.testdemo.qqqq;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.example.testdemo.MyApp;
import com.example.testdemo.qqqq.util.OutputFolders;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Makes the slideshow frames for MyApp's media items with the theme's transitions, adding each
 * frame's path in order to MyApp.selectedPaths, then starts LyricalService to join them. About 30
 * frames an image, so that at LyricalService's 30/scaleFactor frames a second each image lasts
 * about scaleFactor seconds.
 */
public class appImageServicemusic extends IntentService {
    /**
     * This count includes the transition into the next image. Every image except the last gives 20
     * still entries plus 10 transition frames, and the last gives 30 still entries.
     */
    private static final int FRAMES_PER_IMAGE = 30;
    private static final int TRANSITION_FRAMES = 10;
    /**
     * onDestroy sets this on the main thread and the worker loop reads it, which is why it is
     * volatile.
     */
    private volatile boolean stopped;

    public appImageServicemusic() {
        super("appImageServicemusic");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        MyApp app = MyApp.getInstance();
        String themeName = intent == null ? null : intent.getStringExtra("selected_theme");
        // With no extra the theme is Shine; a name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        TransitionType theme = themeName == null ? TransitionType.Shine : TransitionType.valueOf(themeName);
        ArrayList<Transitions.Effect> effects = theme.getTransitions();
        // The list is copied, so changes to MyApp's list during the render do not affect this
        // loop.
        ArrayList<ImageModel> items = new ArrayList<>(app.getMediaItems());
        OutputFolders.tempDir.mkdirs();
        // One frame bitmap is reused: each transition frame is drawn over it and saved straight
        // away.
        Bitmap frame = Bitmap.createBitmap(MyApp.screenWidth, MyApp.screenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // An empty media list makes get(0) throw before any frame is written.
        Bitmap current = fit(items.get(0).imagePath);
        try {
            for (int i = 0; i < items.size() && !stopped; i++) {
                boolean last = i == items.size() - 1;
                // The still image is written to one file, and its path is added once for each
                // frame it fills.
                String still = save(current, "still_" + i);
                // For example, 3 images give 20+10, 20+10 and 30 entries, 90 paths in all.
                for (int k = 0; k < FRAMES_PER_IMAGE - (last ? 0 : TRANSITION_FRAMES); k++) {
                    app.selectedPaths.add(still);
                }
                if (!last) {
                    Bitmap next = fit(items.get(i + 1).imagePath);
                    // Effects cycle by image index; with 3 effects, the fourth transition uses the
                    // first effect again.
                    Transitions.Effect effect = effects.get(i % effects.size());
                    for (int k = 1; k <= TRANSITION_FRAMES; k++) {
                        // Progress runs from 1/11 to 10/11 and never reaches 0 or 1, so no
                        // transition frame is a copy of either still.
                        Transitions.draw(canvas, effect, current, next, k / (float) (TRANSITION_FRAMES + 1));
                        app.selectedPaths.add(save(frame, "frame_" + i + "_" + k));
                    }
                    // The outgoing bitmap is freed only after its last transition frame is drawn;
                    // next then becomes current for the following image.
                    current.recycle();
                    current = next;
                }
                // For example, 4 images give ticks of 25, 50, 75 and 100 percent.
                tick(app, (i + 1) * 100f / items.size());
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // If the service was stopped mid-loop, the frames already written stay in place and the
        // join step is skipped.
        if (!stopped) {
            startService(new Intent(this, LyricalService.class));
        }
    }

    @Override
    public void onDestroy() {
        stopped = true;
        super.onDestroy();
    }

    private void tick(MyApp app, float percent) {
        // onTick runs on the main looper, so the listener may update views. The callback is looked
        // up when the tick is delivered, so it picks up a listener set or cleared in the meantime.
        new Handler(Looper.getMainLooper()).post(() -> {
            LyricalListener listener = app.getThemeCallback();
            if (listener != null) listener.onTick(percent);
        });
    }

    /**
     * The image scaled to fit the frame, centred on black.
     */
    private static Bitmap fit(String path) {
        Bitmap source = BitmapFactory.decodeFile(path);
        Bitmap fitted = Bitmap.createBitmap(MyApp.screenWidth, MyApp.screenHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fitted);
        canvas.drawColor(Color.BLACK);
        // For example, a 1080x1920 frame and a 2000x1000 image give scale min(0.54, 1.92) = 0.54,
        // so the image is drawn 1080x540 with a top of 690.
        float scale = Math.min(fitted.getWidth() / (float) source.getWidth(), fitted.getHeight() / (float) source.getHeight());
        float w = source.getWidth() * scale, h = source.getHeight() * scale;
        float left = (fitted.getWidth() - w) / 2, top = (fitted.getHeight() - h) / 2;
        canvas.drawBitmap(source, null, new RectF(left, top, left + w, top + h), null);
        // The decoded source is freed once it has been drawn; only the fitted copy is returned.
        source.recycle();
        return fitted;
    }

    private static String save(Bitmap bitmap, String name) throws IOException {
        File file = new File(OutputFolders.tempDir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 90; try-with-resources closes the stream when the block
            // exits.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}
