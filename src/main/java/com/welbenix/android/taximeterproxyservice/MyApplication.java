/*
 * Application subclass that saves the application context and its default SharedPreferences into
 * static fields during onCreate, so static getters can reach them from code without a Context.
 * Both getters return null until onCreate has run, and both values then live as long as the
 * process.
 */
package com.welbenix.android.taximeterproxyservice;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the application context and its default preferences for code that has no context of its
 * own.
 */
public final class MyApplication extends Application {
    private static Context appContext;
    private static SharedPreferences preferences;

    public static Context getAppContext() {
        return appContext;
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any component of the app is created.
        appContext = getApplicationContext();
        // Built from the application context rather than an activity, so holding it statically
        // keeps no activity alive.
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }
}
