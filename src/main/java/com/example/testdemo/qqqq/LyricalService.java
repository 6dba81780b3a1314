/*
 * Renders the app's selected media into one MP4 on an IntentService worker thread, then registers
 * the file with MediaStore and notifies the app's listener. createVideo writes an ffmpeg concat
 * list to video.txt, runs FFmpeg with the overlay file drawn over the concatenated input, and
 * posts progress to the main thread as ProgressRunnable objects. A successful run ends with
 * CompleteRunnable delivering the output path. totalSeconds is set at the start of each render and
 * is the shared 100% mark for the -t argument, the statistics callback and durationToProgress.
 */
package com.example.testdemo.qqqq;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.example.testdemo.MyApp;
import com.example.testdemo.qqqq.util.FfmpegExecutor;
import com.example.testdemo.qqqq.util.OutputFolders;
import com.vivavideo.statusmaker.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LyricalService extends IntentService {

    public static final int NOTIFICATION_ID = 1001;
    private static final String TAG = "LyricalService";
    /**
     * Path of the last finished render; it is set when CompleteRunnable is constructed, before
     * posting, so it is current before the listener runs.
     */
    public static String videoPath;
    MyApp application;
    /**
     * Matches an ffmpeg progress token in hours:minutes:seconds.hundredths form, e.g.
     * time=00:01:30.50.
     */
    String time = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    /**
     * Progress from the previous durationToProgress call, returned again for lines that carry no
     * time= value.
     */
    int last = 0;
    private Notification.Builder builder;
    private NotificationManager notify_manager;
    private float totalSeconds;

    public LyricalService() {
        this(LyricalService.class.getName());
    }


    public LyricalService(String name) {
        super(name);
    }

    public static void appendLog(String text) {

    }

    /**
     * Appends one line to audio.txt in the work directory and creates the directory and file when
     * they are missing; I/O errors are printed and swallowed, and the writer is reopened for every
     * line.
     */
    public static void appendAudioLog(String text) {
        if (!OutputFolders.workDirectory.exists()) {
            OutputFolders.workDirectory.mkdirs();
        }
        File logFile = new File(OutputFolders.workDirectory, "audio.txt");
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(text);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like appendAudioLog but writes video.txt, which createVideo passes to ffmpeg as the
     * concat list; each line is also logged under the FFMPEG tag.
     */
    public static void appendVideoLog(String text) {
        if (!OutputFolders.workDirectory.exists()) {
            OutputFolders.workDirectory.mkdirs();
        }
        File logFile = new File(OutputFolders.workDirectory, "video.txt");
        Log.d("FFMPEG", "File append " + text);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // true to set append to file flag
            BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true));
            buf.append(text);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the worker thread until ffmpeg returns; every listener call is posted to the main
     * looper, so the listener may touch views.
     */
    private void createVideo() {

        long start = System.currentTimeMillis();
        // Multiplication binds first, so a scale factor of 2 with 5 media items gives 2*5-1 = 9
        // seconds.
        totalSeconds = application.getScaleFactor() * application.getMediaItems().size() - 1;

        File videoFile = new File(OutputFolders.workDirectory, "video.txt");
        // Removes the list from any earlier render, because appendVideoLog only appends and would
        // otherwise repeat old entries.
        videoFile.delete();

        String temp;
        for (int i = 0; i < application.selectedPaths.size(); i++) {
            // One concat-demuxer entry per selected path, in selection order; a quote in the
            // path is written as '\'' so the entry stays one quoted string.
            temp = String.format("file '%s'", application.selectedPaths.get(i).replace("'", "'\\''"));
            appendVideoLog(temp);
        }
        String des = OutputFolders.outputVideoFile.getAbsolutePath();
        // "-safe 0" lets the list hold absolute paths; frame rate is 30 divided by the scale
        // factor, e.g. 15 for factor 2; -t cuts output to totalSeconds.
        String[] cmd = {"-r", String.valueOf(30 / application.getScaleFactor()), "-f", "concat", "-safe", "0", "-i", videoFile.getAbsolutePath(), "-i", OutputFolders.overlayFile.getAbsolutePath(), "-filter_complex", "overlay= 0:0", "-strict", "experimental", "-r", String.valueOf(30 / application.getScaleFactor()), "-t", String.valueOf(totalSeconds), "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-ac", "2", des};
        Process process=null;
        System.gc();
        // FFmpeg.execute blocks and hands out no process, so progress comes from its statistics
        // callback: the time reached, as a percentage of totalSeconds.
        Config.enableStatisticsCallback(statistics -> new Handler(Looper.getMainLooper())
                .post(new ProgressRunnable((int) (statistics.getTime() / 10f / totalSeconds))));
        try {
            // The statistics callback registered above fires during this blocking call; e.g. a
            // time of 4500 with totalSeconds 9 posts 4500/10/9 = 50.
            int rc = FFmpeg.execute(cmd);
            if (rc == 0) {
                Log.d(TAG, "createVideo: Success");
            } else if (rc == 255) {
                Log.d(TAG, "createVideo: Cancel");
            } else {
                Log.d(TAG, "createVideo: Failed with rc " + rc);
            }
            String line = null;
            while (!FfmpegExecutor.isProcessCompleted(null)) {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getErrorStream()));

                line = reader.readLine();
                if (line != null) {
                    appendLog(line);
                    int progress = durationToProgress(line);
                    new Handler(Looper.getMainLooper()).post(new ProgressRunnable(progress));
                }
            }

            FfmpegExecutor.isProcessCompleted(null);
            // A failed or cancelled render leaves no finished video: it is neither registered nor
            // reported as ready.
            if (rc != 0) {
                application.clearCache();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FfmpegExecutor.destroyProcess(null);
        }

        //Add Video to database

        try {
            // Registers the output with MediaStore, with the duration in milliseconds (e.g. 9 s
            // becomes 9000). A failure here is printed and does not stop the broadcast or the
            // completion steps below.
            File yourFile = new File(des);
            long filesize = yourFile.length();
            String artist = getResources().getString(R.string.artist_name);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, des);
            values.put(MediaStore.MediaColumns.SIZE, filesize);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.ARTIST, artist);
            values.put(MediaStore.Video.Media.DURATION, totalSeconds * 1000);
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Insert it into the database
            getContentResolver().insert(uri, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Also asks the media scanner to index the file; a failure is printed, and completion
            // still proceeds.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(des))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cache is cleared, the ready path is posted to the main thread, the temporary file is
        // deleted and the service stops, in that order.
        application.clearCache();
        new Handler(Looper.getMainLooper()).post(new CompleteRunnable(des));

        OutputFolders.temporaryFile.delete();

        stopSelf();
    }


    /**
     * Converts one ffmpeg line to a percentage of totalSeconds; the last match in the line wins.
     */
    private int durationToProgress(String line) {
        Pattern pattern = Pattern.compile(time);
        Matcher matcher = pattern.matcher(line);
        // A line without time= returns the previous value, so such lines never reset the reported
        // progress.
        if (TextUtils.isEmpty(line) || !line.contains("time="))
            return last;
        int timer = 0;
        // Example: time=00:01:30.50 with totalSeconds 180 gives (0*3600 + 1*60 + 30.5)*100/180 =
        // 50.27, which is cast to 50.
        while (matcher.find()) {
            // Fetch the current time
            String t = matcher.group();
            // Keeps the text after '=' and turns the colons into spaces, so split yields hours,
            // minutes and seconds, e.g. 00, 01, 30.50.
            t = t.substring(t.lastIndexOf('=') + 1);
            t = t.replace(":", " ").trim();
            String[] tobj = t.split(" ");
            // Convert the elapsed time to a percentage of the total duration
            timer =
                    (int) ((Float.valueOf(tobj[0]) * 3600 + Float.valueOf(tobj[1]) * 60 + Float.valueOf(tobj[2])) * 100 / totalSeconds);
            Log.i("time", "progress:" + timer);
        }
        last = timer;
        return timer;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Fetches the app singleton first, because createVideo reads the scale factor, media
        // items, selected paths and the listener from it.
        application = MyApp.getInstance();
        createVideo();
    }

    /**
     * Carries one progress value to the main thread; the listener is looked up at run time, and
     * the value is dropped when no listener is registered.
     */
    class ProgressRunnable implements Runnable {
        private final int progress;

        ProgressRunnable(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            LyricalListener listener = application.getThemeCallback();
            if (listener != null) listener.setProgress(progress);
        }
    }

    /**
     * Posted once after a successful render; it reports 100 before onVideoReady, so the listener
     * sees full progress before it gets the path.
     */
    class CompleteRunnable implements Runnable {


        CompleteRunnable(String path) {
            videoPath = path;
        }

        @Override
        public void run() {
            LyricalListener listener = application.getThemeCallback();
            if (listener != null) {
                listener.setProgress(100);
                listener.onVideoReady(videoPath);
            }
        }

    }
}
