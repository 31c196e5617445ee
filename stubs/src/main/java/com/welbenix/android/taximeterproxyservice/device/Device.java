/*
 * Stand-in for the Android device. The app runs on Robolectric here: this class plays the parts of
 * the device that Robolectric leaves to the host. It starts, restarts and stops the app's services
 * when the app asks for it, lets the clock run in real time, puts the device on a Wi-Fi network
 * with the given address, and installs a Taximeter stand-in for binding.
 */
package com.welbenix.android.taximeterproxyservice.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

public final class Device {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private long clock = System.nanoTime();
    private int startId;

    public Application app() {
        return app;
    }

    /** Connects the device to Wi-Fi with the given IPv4 address. */
    public void connectWifi(String address) throws UnknownHostException {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(address));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Makes the Taximeter stand-in's binder the one that binding Taximeter's service gives. */
    public void installTaximeter(IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(
                "com.welbenix.android.taximeter", "com.welbenix.android.taximeter.TaximeterService"), binder);
    }

    /** Prints each state and log broadcast of the app. */
    public void printBroadcasts(PrintStream out) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(app);
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                out.println("state: " + intent.getStringExtra("string") + "  serial: " + intent.getStringExtra("string_2"));
            }
        }, new IntentFilter("service_update"));
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                out.print("log: " + intent.getStringExtra("message"));
            }
        }, new IntentFilter("log_update"));
    }

    /**
     * Lets the clock catch up with real time, runs what is due on the main thread and carries
     * out the service starts and stops the app asked for.
     */
    public void step() {
        long now = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
        clock = now;
        // A stopSelf or stopService destroys the service here at once, even while a client is
        // still bound to it. Android instead keeps a bound service running until its last client
        // unbinds.
        for (Class<?> type : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(type).get()).isStoppedBySelf()) {
                destroy(type);
            }
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            destroy(typeOf(intent));
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            start(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Steps until done or the timeout; true when done. */
    public boolean runUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
            sleep(20);
        }
        return true;
    }

    /** The running instance of a service, or null. */
    public <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> controller = services.get(type);
        return controller == null ? null : type.cast(controller.get());
    }

    /** Stops every running service, as the device does when it shuts down. */
    public void shutdown() {
        for (Class<?> type : new ArrayList<>(services.keySet())) {
            destroy(type);
        }
        step();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void start(Intent intent) {
        Class<? extends Service> type = typeOf(intent);
        ServiceController<? extends Service> controller = services.get(type);
        if (controller == null) {
            controller = Robolectric.buildService(type, intent).create();
            services.put(type, controller);
            updateRunning();
        }
        // Flags are always 0. The start id comes from one counter that all services share and that
        // is never reset, so a service created afresh here can start above 1. Android counts start
        // ids separately for each service.
        controller.withIntent(intent).startCommand(0, ++startId);
    }

    private void destroy(Class<?> type) {
        ServiceController<? extends Service> controller = services.remove(type);
        if (controller != null) {
            controller.destroy();
            updateRunning();
        }
    }

    private void updateRunning() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> type : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, type.getName());
            info.started = true;
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Service> typeOf(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
