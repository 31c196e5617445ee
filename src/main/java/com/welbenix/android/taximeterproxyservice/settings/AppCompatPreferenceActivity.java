/*
 * Lets a framework PreferenceActivity use AppCompat's action bar, menus and themed views. It does
 * this by forwarding lifecycle callbacks and content-view calls to a lazily created
 * AppCompatDelegate. Subclasses reach the support action bar through resolveActionBar. The
 * delegate must see onCreate before the base class, and it takes over setContentView and
 * addContentView so layouts go into its own decor rather than the framework one.
 */
package com.welbenix.android.taximeterproxyservice.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class AppCompatPreferenceActivity extends PreferenceActivity {

    /**
     * Created on first use by getDelegate rather than in a constructor, so every override,
     * including onCreate, can reach it.
     */
    private AppCompatDelegate delegate;

    public ActionBar resolveActionBar() {
        // Returns null when the theme provides no action bar.
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // installViewFactory must run before super.onCreate so that views inflated afterwards
        // become AppCompat versions.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delegate is torn down only after the framework's own onDestroy has run.
        getDelegate().onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the AppCompat action bar title in step with the activity title.
        getDelegate().setTitle(title);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    private AppCompatDelegate getDelegate() {
        if (delegate == null) {
            // With a null callback, no AppCompatCallback is notified of the delegate's action-mode
            // events.
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @NonNull
    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        // The delegate rebuilds the support action bar's menu instead of the framework one.
        getDelegate().invalidateOptionsMenu();
    }
}
