/*
 * Keeps a network callback registered so that changes in Internet-capable networks reach the app
 * as its own "...CONNECTIVITY_CHANGE" broadcast. registerConnectivityCallback ties a PendingIntent
 * to that network request. After boot or a package update, onReceive re-registers the callback and
 * sends one immediate change broadcast, but only while ConnectivityReceiver is explicitly enabled.
 */
package com.welbenix.android.taximeterproxyservice.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

public final class ConnectivityActionManager extends BroadcastReceiver {
	/**
	 * Class-level synchronization keeps concurrent callers from interleaving the unregister and
	 * register pair.
	 */
	public static synchronized void registerConnectivityCallback(Context appContext) {
		// Below Android O nothing is registered and the method returns silently.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
		Intent intent = new Intent("com.welbenix.android.net.conn.CONNECTIVITY_CHANGE");
		intent.setPackage(appContext.getPackageName());
		// The fixed request code and explicit package make each call produce an equivalent
		// PendingIntent, so the unregister below matches the one registered earlier.
		PendingIntent pi = PendingIntent.getBroadcast(appContext, 8329, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return;
		}
		final NetworkRequest request = new NetworkRequest.Builder()
				.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
				.build();
		try {
			// Unregistering first keeps repeated calls from stacking callbacks, and it fails
			// harmlessly when nothing was registered yet.
			connectivityManager.unregisterNetworkCallback(pi);
		} catch (Exception e) {
			// ignore failures to unregister a previous callback
		}
		connectivityManager.registerNetworkCallback(request, pi);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"android.intent.action.BOOT_COMPLETED".equals(intent.getAction())
				&& !"android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction())) return;
		ComponentName component = new ComponentName(context, ConnectivityReceiver.class);
		// Only an explicit ENABLED state counts, so a receiver still in its default manifest state
		// is treated as not enabled.
		boolean enabled = context.getPackageManager().getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
		if (enabled) {
			// re-register the connectivity callback after boot or package update
			registerConnectivityCallback(context);

			Intent connectivityChangeIntent = new Intent("com.welbenix.android.net.conn.CONNECTIVITY_CHANGE");
			connectivityChangeIntent.setPackage(context.getPackageName());
			// ConnectivityReceiver matches this action by its suffix, so the current network is
			// checked at once instead of waiting for the next change.
			context.sendBroadcast(connectivityChangeIntent);
		}
	}
}
