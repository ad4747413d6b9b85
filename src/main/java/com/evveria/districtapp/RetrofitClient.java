/*
 * Builds the shared Retrofit client once, on first request, with a Gson converter.
 */
package com.evveria.districtapp;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance on MainActivity.BaseUrl. Callbacks run on the main thread.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    /**
     * Synchronized so two threads calling first at once still create one instance; BaseUrl is read
     * only then, so a later change to it has no effect.
     */
    public static synchronized Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(MainActivity.BaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
