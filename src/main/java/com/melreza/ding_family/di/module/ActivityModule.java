/*
 * Module that hands the screen it was built with to any binding in the activity graph that needs
 * an Activity.
 */
package com.melreza.ding_family.di.module;

import android.app.Activity;

import com.melreza.ding_family.di.scopes.UserScopes;

import dagger.Module;
import dagger.Provides;

/**
 * Activity级别的模块, 提供当前的Activity
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @UserScopes
    public Activity provideActivity() {
        // The instance passed to the constructor is always returned.
        return activity;
    }
}
