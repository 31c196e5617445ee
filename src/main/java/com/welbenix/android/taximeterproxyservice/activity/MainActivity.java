/*
 * Main screen. onCreate wires the toggle button to ServiceToggleClickListener, registers
 * StatusReceiver for service_update and UpdateLogReceiver for log_update on the local broadcast
 * manager, and then starts SerialLabelTask. Those helpers are built with the activity itself, and
 * the static accessors below give access to its private fields. onDestroy unregisters the same two
 * receiver instances. The options menu opens UserPreferences.
 */
package com.welbenix.android.taximeterproxyservice.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;
import com.welbenix.android.taximeterproxyservice.settings.UserPreferences;

import app.proxy.SerialLabelTask;
import app.proxy.ServiceToggleClickListener;
import app.proxy.StatusReceiver;
import app.proxy.UpdateLogReceiver;

/**
 * Shows the service state, the meter serial number and the log, and starts or stops the service.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * False once SerialLabelTask finds the proxy not enabled; StatusReceiver then stops the
     * service on every state broadcast.
     */
    private boolean active = true;
    private Snackbar snackbar;
    private StatusReceiver statusReceiver;
    private UpdateLogReceiver updateLogReceiver;

    /**
     * Static accessors take the activity as an argument and read or write its private active and
     * snackbar fields.
     */
    public static boolean isActive(MainActivity activity) {
        return activity.active;
    }

    public static void setActive(MainActivity activity, boolean active) {
        activity.active = active;
    }

    public static Snackbar getSnackbar(MainActivity activity) {
        return activity.snackbar;
    }

    public static void setSnackbar(MainActivity activity, Snackbar snackbar) {
        activity.snackbar = snackbar;
    }

    /**
     * Whether a service of the given class runs in this app.
     */
    public static boolean isServiceRunningFor(MainActivity activity, Class<?> serviceClass) {
        // A null manager is taken to mean no service is running.
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Only the app's own services are listed from Android O on, which is all this needs.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void stopProxyServiceFor(MainActivity activity) {
        // Stopping a service that is not running has no effect, so no running check is needed
        // first.
        activity.stopService(new Intent(activity, TaximeterProxyService.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The click handling lives entirely in ServiceToggleClickListener, which is built with
        // this activity.
        findViewById(R.id.service_toggle).setOnClickListener(new ServiceToggleClickListener(this));

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        statusReceiver = new StatusReceiver(this);
        // The receivers are kept in fields so that onDestroy unregisters exactly these instances.
        // The action strings must match the ones the broadcasts are sent with.
        broadcastManager.registerReceiver(statusReceiver, new IntentFilter("service_update"));
        updateLogReceiver = new UpdateLogReceiver(this);
        broadcastManager.registerReceiver(updateLogReceiver, new IntentFilter("log_update"));

        // Started on every onCreate, a recreated activity included, because savedInstanceState is
        // never checked.
        new SerialLabelTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // Unregistering before super.onDestroy keeps broadcasts from reaching the activity while
        // it is torn down, and pairs every registration in onCreate with one removal.
        broadcastManager.unregisterReceiver(statusReceiver);
        broadcastManager.unregisterReceiver(updateLogReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, UserPreferences.class));
            return true;
        }
        // Any other item is left to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
