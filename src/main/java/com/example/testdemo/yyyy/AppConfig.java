package com.example.testdemo.yyyy;

/**
 * Remote settings (filled by GharActivity from the database) and the app's folder names under
 * external storage.
 */
public class AppConfig {
    public static String baseUrl;
    public static int isUpdate;
    public static int currentVersion;
    public static int adsCount;

    /**
     * The template folder: Demoactivity downloads overlay.png and createvideosource.mp4 into it,
     * GaruActivity keeps the picked images in its Images folder.
     */
    public static String appFolder = "StatusMaker";
    /**
     * Inside the folder_name folder, so its parent exists when GharActivity copies the assets.
     */
    public static String assetFolderName = "StatusMaker/Assets";
    public static String videoPrefix = "StatusVideo";
}
