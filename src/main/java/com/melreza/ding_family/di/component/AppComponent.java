/*
 * Declares the two objects dependent components can draw from; ActivityComponent depends on it and
 * reads only getApiService through it.
 */
package com.melreza.ding_family.di.component;

import com.melreza.ding_family.di.module.HttpModule;
import com.melreza.ding_family.model.http.api.ApiService;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * AppComponent 通过HttpModule提供单例的ApiService与OkHttpClient
 *
 */
@Singleton
@Component(modules = HttpModule.class)
public interface AppComponent {
    ApiService getApiService();
    OkHttpClient getOkHttpClient();
}
