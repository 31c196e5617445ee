/*
 * Runs as a task bound to the proxy service: it switches the ConnectivityReceiver manifest
 * component on, then registers a connectivity callback through ConnectivityActionManager.
 */
package app.proxy;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.welbenix.android.taximeterproxyservice.receiver.ConnectivityActionManager;
import com.welbenix.android.taximeterproxyservice.receiver.ConnectivityReceiver;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

public final class ConnectivityReceiverEnabler implements Runnable {

    public final TaximeterProxyService service;

    public ConnectivityReceiverEnabler(TaximeterProxyService taximeterProxyService) {
        this.service = taximeterProxyService;
    }

    @Override
    public final void run() {
        // Enable the ConnectivityReceiver component
        ComponentName componentName = new ComponentName(service, ConnectivityReceiver.class);
        // DONT_KILL_APP keeps the running process alive while the enabled state changes, and the
        // new setting persists across restarts of the app.
        service.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        ConnectivityActionManager.registerConnectivityCallback(service);
    }

}
