package com.melreza.ding_family.app;

import android.app.Application;

import com.melreza.ding_family.di.component.AppComponent;
import com.melreza.ding_family.di.component.DaggerAppComponent;
import com.melreza.ding_family.di.module.HttpModule;

/**
 * 应用入口: 保存全局实例, 创建唯一的AppComponent
 */
public class App extends Application {

    private static App instance;

    /**
     * true 时应用已转入后台, 由推送接收消息
     */
    public static boolean pushEnabled;

    private AppComponent appComponent;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: SpUtil, ToastUtil and the TCP managers read the instance from their first use.
        instance = this;
        appComponent = DaggerAppComponent.builder()
                .setHttpModule(new HttpModule())
                .build();
    }

    /**
     * The only AppComponent, so every screen shares one OkHttpClient and one ApiService.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
