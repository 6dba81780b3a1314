package com.example.testdemo.yyyy;

import com.example.testdemo.MyApp;

/**
 * The ads SDK in use (19.0.1) has no app-open format, so this keeps the application and shows no
 * ad.
 */
public class AppOpenManager {
    private final MyApp myApplication;

    public AppOpenManager(MyApp myApplication) {
        this.myApplication = myApplication;
    }
}
