/*
 * Lets the user pick images from the device, grouped by folder, and hands at least two of them on
 * to ExtraActivity. loadImages reads every image from MediaStore newest first, groups them into
 * ImageFolder entries by bucket name in the shared imageFolders list, moves a camera folder to the
 * front and fills both adapters. Picking a folder in the horizontal strip sets which folder the
 * three-column grid shows. The done button shows a progress dialog and posts saveSelectedImages on
 * the main-thread handler, which gathers selected images from all folders, re-encodes them into
 * the app's Images directory, adds each to MyApp and opens ExtraActivity.
 */
package com.example.testdemo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.testdemo.listener.OnFolderSelectedListener;
import com.example.testdemo.model.ImageFolder;
import com.example.testdemo.qqqq.ImageModel;
import com.example.testdemo.yyyy.AppConfig;
import com.example.testdemo.zzzz.FolderAdapter;
import com.example.testdemo.zzzz.PictureAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vivavideo.statusmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GaruActivity extends BaseActivity {
    /**
     * Static, so it outlives this activity; the same list is passed to FolderAdapter, and
     * loadImages clears and refills it in place before notifying that adapter.
     */
    public static ArrayList<ImageFolder> imageFolders = new ArrayList<>();
    private MyApp myApp;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.txt_done)
    TextView txtDone;
    /**
     * Scratch flag for loadImages, reset for each cursor row.
     */
    boolean folderFound;
    private AdView adView;
    private FolderAdapter folderAdapter;
    private PictureAdapter pictureAdapter;
    private Handler handler;
    /**
     * Kept in a field so onDestroy can remove it from handler if it has not run yet.
     */
    private Runnable saveRunnable;

    /**
     * Must run after setContentView, since the AdView is looked up in the layout.
     */
    private void initAds() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Runs on the main thread from handler. Selections are gathered from every folder, not just
     * the one shown, in folder then image order; with fewer than two, the progress dialog is
     * dismissed, a toast is shown and nothing is written.
     */
    private void saveSelectedImages() {
        List<String> selectedImagePaths = new ArrayList<>();
        for (int i = 0; i < pictureAdapter.folderList.size(); i++) {
            for (int j = 0; j < pictureAdapter.folderList.get(i).getImages().size(); j++) {
                if (pictureAdapter.folderList.get(i).getImages().get(j).isSelected()) {
                    selectedImagePaths.add(pictureAdapter.folderList.get(i).getImages().get(j).getPath());
                }
            }
        }

        if (selectedImagePaths.size() >= 2) {
            int saved = 0;
            for (int i = 0; i < selectedImagePaths.size(); i++) {
                // Each image is re-encoded as JPEG at quality 100, named by the count of images
                // saved before it padded to three digits: 0 gives IMG_000.jpg, 12 gives
                // IMG_012.jpg. An image that can't be decoded or written is left out. Files with
                // the same names are overwritten.
                Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePaths.get(i));
                if (bitmap != null && saveBitmap(bitmap, String.format("%03d", saved), GaruActivity.this) != null) {
                    saved++;
                }
            }

            // Numbers go only to images that were saved, so looping up to saved rebuilds the names
            // of exactly the files this call wrote: three selected with the middle one unreadable
            // gives IMG_000 and IMG_001.
            for (int i = 0; i < saved; i++) {
                ImageModel imageModel = new ImageModel();
                // This name must match the one saveBitmap built for the same count i.
                imageModel.setImagePath(getImageDir(GaruActivity.this) + "/IMG_" + String.format("%03d", i) + ".jpg");
                myApp.addMediaItem(imageModel);
            }

            List<String> nameList = new ArrayList<>();
            String path = Environment.getExternalStorageDirectory().toString() + "/" + AppConfig.appFolder;
            File f = new File(path);
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                nameList.add(files[i].getName());
            }

            // Skips the launch when the activity is already finishing.
            if (!isFinishing()) {
                startActivity(new Intent(GaruActivity.this, ExtraActivity.class));
                finish();
            }
        } else {
            progressDialog.dismiss();
            Toast.makeText(GaruActivity.this, "Select at least 2 images", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves <external storage>/<AppConfig.appFolder>/Images and creates any missing levels on
     * each call; the directory is returned whether or not creation worked.
     */
    public static File getImageDir(Context context) {
        String path = Environment.getExternalStorageDirectory().toString();
        File dir = new File(path, AppConfig.appFolder + "/Images");
        dir.mkdirs();
        dir.exists();
        return dir;
    }

    /**
     * Must run before loadImages, which notifies both adapters. The no-argument Handler binds to
     * the calling thread's looper, the main thread here. Picking a folder changes only the folder
     * index the picture grid shows.
     */
    private void initViews() {
        handler = new Handler();
        myApp = MyApp.getInstance();
        folderAdapter = new FolderAdapter(imageFolders, this, new OnFolderSelectedListener() {
            @Override
            public void onFolderSelected(int position) {
                pictureAdapter.selectedPosition = position;
                pictureAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvData.setLayoutManager(layoutManager);
        rvData.setAdapter(folderAdapter);



        pictureAdapter = new PictureAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvPicture.setLayoutManager(gridLayoutManager);
        rvPicture.setAdapter(pictureAdapter);
    }

    /**
     * Returns the target path, or null when the write failed, leaving the file absent or partly
     * written.
     */
    public static String saveBitmap(Bitmap bitmap, String imageFileName, Context context) {
        File file = getImageDir(context);
        // A name of "007" becomes IMG_007.jpg inside the Images directory.
        imageFileName = "IMG_" + imageFileName + ".jpg";
        File newFile = new File(file, imageFileName);
        String imagePath = newFile.getAbsolutePath();
        try {
            FileOutputStream out = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            return null;
        }
        return imagePath;
    }
    @Override
    public void finish() {
        super.finish();
 
    }
    /**
     * Rebuilds imageFolders from MediaStore and returns that same static list. Rows come sorted by
     * DATE_TAKEN descending, so each folder's images are newest first, and folders are added in
     * the order of their newest image.
     */
    public ArrayList<ImageFolder> loadImages() {
        imageFolders.clear();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA,MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        ImageFolder folder = null;
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);


        // Index of the matched folder; read only when folderFound is true for the current row.
        int index = 0;
        while (cursor.moveToNext()) {
            String absolutePathOfImage = cursor.getString(column_index_data);
            folderFound = false;
            // Linear search by exact name. A folder with a null name never matches, so every image
            // whose bucket name is null gets a folder of its own.
            for (int i = 0; i < imageFolders.size(); i++) {
                if (imageFolders.get(i).getFolderName() != null && imageFolders.get(i).getFolderName().equals(cursor.getString(column_index_folder_name))) {
                    folderFound = true;
                    index = i;
                    break;
                } else {
                    folderFound = false;
                }
            }

            if (folderFound) {
                // Copies the folder's current images into a new list, appends the new one and sets
                // the list back, so the new image goes last.
                ArrayList<ImageFolder.ImageItem> list = new ArrayList<>();
                list.addAll(imageFolders.get(index).getImages());
                list.add(new ImageFolder.ImageItem(false, absolutePathOfImage));
                imageFolders.get(index).setImages(list);
            } else {
                ArrayList<ImageFolder.ImageItem> list = new ArrayList<>();
                list.add(new ImageFolder.ImageItem(false, absolutePathOfImage));
                folder = new ImageFolder();
                folder.setFolderName(cursor.getString(column_index_folder_name));
                folder.setImages(list);
                imageFolders.add(folder);
            }
        }
        cursor.close();

        // Moves the first folder named camera, in any case, to the front while the others keep
        // their order: [A, Camera, B] becomes [Camera, A, B].
        for (int i = 0; i < imageFolders.size(); i++) {
            if (imageFolders.get(i).getFolderName() != null && imageFolders.get(i).getFolderName().equalsIgnoreCase("camera")) {
                ImageFolder cameraFolder = imageFolders.get(i);
                imageFolders.remove(i);
                imageFolders.add(0, cameraFolder);
                break;
            }
        }

        // The first folder, if any, is marked selected and shown in the picture grid.
        if (!imageFolders.isEmpty()) {
            imageFolders.get(0).setSelected(true);
        }
        folderAdapter.notifyDataSetChanged();
        // The grid gets its own list holding the same folder objects and starts on folder 0,
        // matching the selection made above.
        pictureAdapter.selectedPosition = 0;
        pictureAdapter.folderList.clear();
        pictureAdapter.folderList.addAll(imageFolders);
        pictureAdapter.notifyDataSetChanged();

        return imageFolders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // setContentView and bind come first because initAds and initViews use the layout's views,
        // and the adapters must exist before loadImages runs.
        ButterKnife.bind(this);

        initAds();
        initViews();

        // Images load right away unless both storage permissions are missing. In that case request
        // code 100 is sent.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        } else {
            Log.e("Else", "Else");
            loadImages();
        }

    }

    /**
     * Removing saveRunnable keeps a pending saveSelectedImages from running after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (handler != null) {
            handler.removeCallbacks(saveRunnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Code 100 matches the request in onCreate. loadImages runs once per granted entry, each run
     * replacing the folders of the last, and a toast shows once per denied entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        int reGrantPermissionCode = 100;
        if (requestCode == reGrantPermissionCode) {
            for (int i = 0; i < grantResult.length; i++) {
                if (grantResult.length > 0 && grantResult[i] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                } else {
                    Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    /**
     * Shows the dialog, then posts the save 100 ms later on the same main-thread handler; going
     * back to the main loop first lets the dialog draw before the blocking decode-and-save work
     * starts.
     */
    @OnClick(R.id.txt_done)
    public void onViewClicked() {
        showProgressDialog("Please wait....");
        saveRunnable = new Runnable() {
            @Override
            public void run() {
                saveSelectedImages();
            }
        };
        handler.postDelayed(saveRunnable, 100);
    }
}
