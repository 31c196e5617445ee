/*
 * Decides whether to restart or stop TaximeterProxyService when connectivity or device-idle state
 * changes. For connectivity actions it reads the active network, proceeding on Wi-Fi or no network
 * and returning on any other connected type. For idle actions it counts the network as available
 * unless the device is in deep idle or, for the light action, light idle. When the network is
 * available and the service state is 0 or 4, it disables itself and restarts the service. When the
 * network is unavailable, it sets state 0 and stops the service.
 */
package com.welbenix.android.taximeterproxyservice.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;

import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

import app.proxy.DeviceIdleChecker;
import app.proxy.PackageChecker;

public final class ConnectivityReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) return;
		// endsWith also accepts the app's own
		// "com.welbenix.android.net.conn.CONNECTIVITY_CHANGE" action.
		boolean changed = action.endsWith(ConnectivityManager.CONNECTIVITY_ACTION)
				|| PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(action) || "android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED".equals(action);
		if (!changed) return;

		boolean networkAvailable = false;
		if (action.endsWith(ConnectivityManager.CONNECTIVITY_ACTION)) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null active network, as when nothing is connected, counts as unavailable.
			NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
			networkAvailable = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
			// For example, a connection over mobile data returns here without logging anything,
			// while a Wi-Fi connection continues with networkAvailable true.
			if (networkAvailable && activeNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
				// connected, but not over Wi-Fi: nothing to do
				return;
			}
		} else {
			// Idle-change actions do not inspect the network; they assume it is available and only
			// bail out while the device is idle.
			networkAvailable = true;
			if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(action)) {
				PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				// isDeviceIdleMode exists from API 23, so on older versions the idle check is
				// skipped and handling continues as available.
				if (powerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (powerManager.isDeviceIdleMode()) {
						// device in deep idle mode
						return;
					}
				}
			} else if ("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED".equals(action)) {
				PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				if (powerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					// Either light or deep idle suppresses handling, and below API N the light
					// action falls through as available.
					if (DeviceIdleChecker.isLightDeviceIdle(context) || powerManager.isDeviceIdleMode()) {
						// device in light or deep idle mode
						return;
					}
				}
			}
		}
		if (networkAvailable) {
			PackageChecker.getLogger(context).info(context.getString(R.string.network_available));
			final int state = TaximeterProxyService.getState();
			// Any other state leaves the service untouched, although the availability message was
			// already logged.
			if (state == 0 || state == 4) {
				ComponentName component = new ComponentName(context, ConnectivityReceiver.class);
				// Once disabled, this receiver gets no further broadcasts, and
				// ConnectivityActionManager skips its boot re-registration, until it is enabled
				// again.
				context.getPackageManager().setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

				Intent serviceIntent = new Intent(context, TaximeterProxyService.class);
				// Stopping first means a running instance is torn down before the new start
				// request.
				context.stopService(serviceIntent);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					// From O, a service started this way must call startForeground promptly or the
					// system stops it.
					context.startForegroundService(serviceIntent);
				} else {
					context.startService(serviceIntent);
				}
			}
		} else {
			PackageChecker.getLogger(context).info(context.getString(R.string.network_unavailable));
			// Setting state 0 here makes the service eligible for restart once a later broadcast
			// finds the network available.
			TaximeterProxyService.setState(0);
			Intent serviceIntent = new Intent(context, TaximeterProxyService.class);
			context.stopService(serviceIntent);
		}
	}
}
