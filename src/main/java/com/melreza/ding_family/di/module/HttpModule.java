/*
 * Network module. provideOkhttpClient builds the one HTTP client, and provideApiService builds
 * Retrofit on top of it with the RxJava call adapter. Both are Singleton, so with the component's
 * caching every presenter shares the same client and service.
 */
package com.melreza.ding_family.di.module;

import com.melreza.ding_family.model.http.api.ApiService;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络模块, 提供单例的OkHttpClient与ApiService
 */
@Module
public class HttpModule {
    /**
     * The same limit applies to connecting, reading and writing, so each of these phases may wait
     * up to 15 seconds before the request fails.
     */
    private static final long TIMEOUT_SECONDS = 15;

    @Provides
    @Singleton
    public OkHttpClient provideOkhttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The scalars converter comes first: the methods returning Observable<String> get the raw
     * body, every other type goes on to Gson.
     */
    @Provides
    @Singleton
    public ApiService provideApiService(OkHttpClient okHttpClient) {
        // Retrofit throws at build() when the base URL does not end with "/", so a bad BASE_URL
        // fails when the service is first built.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiService.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // create returns a proxy that turns each ApiService method into an HTTP call on the shared
        // client, wrapped as an RxJava Observable.
        return retrofit.create(ApiService.class);
    }
}
