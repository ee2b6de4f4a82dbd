package com.pellatia.library.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit service for one base URL on a shared OkHttp client (Gson + RxJava2).
 */
public class RetrofitClient {
    private final Retrofit retrofit;

    public RetrofitClient(String baseUrl, OkHttpClient client) {
        // Retrofit requires the base URL to end with '/'; request URLs are absolute anyway.
        String base = baseUrl == null ? "" : baseUrl;
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T builder(Class<T> service) {
        return retrofit.create(service);
    }
}
