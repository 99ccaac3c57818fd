/*
 * Creates a Retrofit for a base URL on a new OkHttpClient with a 15 s connect timeout and 20 s
 * read and write timeouts. The scalars converter hands back bodies as String, and the RxJava 2
 * adapter turns calls into Observables; every call to this method builds a new client.
 */
package com.solrelio.shop.base;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit of ApiService: replies as text (Observable&lt;String&gt;) through RxJava 2.
 */
public class BaseApi {

    public Retrofit getRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
