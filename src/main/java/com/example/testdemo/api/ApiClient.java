package com.example.testdemo.api;

import com.example.testdemo.yyyy.AppConfig;

import g.s;

public class ApiClient {
    private static s retrofit = null;

    /**
     * Built on the first call, then the same cached instance is returned.
     */
    public static s getRetrofit() {
        if (retrofit == null) {
            s.b_2 builder = new s.b_2();
            builder.b(AppConfig.BASE_URL);
            builder.a(g.x.a.a_2.f());
            retrofit = builder.d();
        }
        return retrofit;
    }
}
