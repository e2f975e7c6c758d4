/*
 * Lazily builds a single Retrofit setup and exposes its UserService. The constructor gives an
 * OkHttp client a five-second connect timeout and FuidInterceptor. It then adds Gson conversion
 * and RxJava call adaptation and binds the base URL, so every UserService call returns an
 * Observable parsed from JSON.
 */
package com.app.pinealgland.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class HttpUserMethod {

    //超时时间
    public static final int DEFAULT_TIMEOUT = 5;

    public static final String BASE_URL = "http://api.service.example/app/";

    public UserService userService;
    private Retrofit retrofit;

    private HttpUserMethod() {
        FuidInterceptor fuidInterceptor = new FuidInterceptor(this);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.addInterceptor(fuidInterceptor);
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        userService = retrofit.create(UserService.class);
    }

    /**
     * 实现单例模式
     */
    private static class InstanceHolder {
        /**
         * The holder class is initialised only on the first getInstance call, and JVM class
         * initialisation makes this construction happen once even across threads.
         */
        private static final HttpUserMethod INSTANCE = new HttpUserMethod();
    }

    public static HttpUserMethod getInstance() {
        return InstanceHolder.INSTANCE;
    }

}
