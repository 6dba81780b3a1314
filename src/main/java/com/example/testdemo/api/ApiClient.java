package com.example.testdemo.api;

import android.os.Handler;
import android.os.Looper;

import com.example.testdemo.yyyy.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit = null;

    /**
     * Built on the first call, then the same cached instance is returned.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(AppConfig.baseUrl);
            builder.addConverterFactory(GsonConverterFactory.create());
            // Callbacks touch views: they run on the main thread, also where Retrofit does not
            // recognise the runtime as Android.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            builder.callbackExecutor(mainHandler::post);
            retrofit = builder.build();
        }
        return retrofit;
    }
}
