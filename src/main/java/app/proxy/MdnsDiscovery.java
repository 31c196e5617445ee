/*
 * Brings up JmDNS on the device's Wi-Fi address, registers HTTP services and watches for peers
 * whose names start with TaximeterProxy. startDiscovery must run first: it waits for an address,
 * takes the multicast and Wi-Fi locks and creates the JmDNS instance; until then startListening
 * and registerService just return false. Resolved proxy and broadcast services are kept per
 * instance and in static fields, and the handler gets message 1 or 2 when either endpoint changes.
 * stopDiscovery undoes startDiscovery.
 */
package app.proxy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

// Discovers and registers the proxy services over JmDNS
public final class MdnsDiscovery implements ServiceListener {
	private static final String logTag = "ea";
	/**
	 * Static, so the getters on any instance return the latest event resolved by any instance;
	 * volatile makes a write from the JmDNS thread visible to other threads.
	 */
	private static volatile ServiceEvent lastBroadcastEvent;
	private static volatile ServiceEvent lastProxyEvent;
	private ConnectivityManager connectivityManager;
	private final Context context;
	private final Handler handler;
	private ServiceEvent broadcastService;
	private boolean listening;
	private JmDNS jmdns;
	private WifiManager.MulticastLock multicastLock;
	private WifiManager.WifiLock wifiLock;
	private ServiceEvent proxyService;

	public MdnsDiscovery(final Context context, final Handler handler) {
		super();
		this.context = context;
		this.handler = handler;
	}

	private InetAddress getWifiAddress(final WifiManager wifiManager) throws UnknownHostException {
		final int ipAddress = waitForIpAddress(wifiManager);
		// WifiManager gives the IPv4 address as an int with the first octet in the lowest byte, so
		// each shift takes the next octet: 0x0101A8C0 formats as 192.168.1.1.
		final String address = String.format(Locale.US, "%d.%d.%d.%d", ipAddress & 0xff,
				(ipAddress >> 8) & 0xff, (ipAddress >> 16) & 0xff, (ipAddress >> 24) & 0xff);
		final InetAddress inetAddress = InetAddress.getByName(address);
		PackageChecker.verifyAddress(inetAddress, address);
		return inetAddress;
	}

	public ServiceEvent getLastBroadcastEvent() {
		return lastBroadcastEvent;
	}

	@Override
	public void serviceAdded(final ServiceEvent event) {
		final String name = event.getName();
		if (name != null && name.startsWith("TaximeterProxy")) {
			// Only the name is checked here; host and port arrive later through serviceResolved,
			// requested with a 30000 ms timeout.
			this.jmdns.requestServiceInfo(event.getType(), event.getName(), 30000L);
			return;
		}
	}

	@Override
	public void serviceRemoved(final ServiceEvent event) {
		// unused
	}

	@Override
	public void serviceResolved(final ServiceEvent event) {
		String name;
		// If name is null -- exit
		if ((name = event.getName()) == null) {
			return;
		}
		if ("TaximeterProxyService".equals(name)) {
			final ServiceInfo info = event.getInfo();
			synchronized (this) {
				// A resolve for the same host address and port as the stored service is ignored,
				// so the handler hears only of a new or moved endpoint.
				if (this.proxyService != null) {
					ServiceInfo knownInfo = this.proxyService.getInfo();
					if (knownInfo.getHostAddress().equals(info.getHostAddress())
							&& knownInfo.getPort() == info.getPort()) {
						return;
					}
				}
				this.proxyService = event;
				lastProxyEvent = event;
			}
			PackageChecker.verifyAddress(info.getAddress(), info.getHostAddress());
			// Sent outside the lock; 1 marks the proxy service and the broadcast branch sends 2.
			this.handler.sendEmptyMessage(1);
		}
		else if ("TaximeterProxyBroadcast".equals(name)) {
			final ServiceInfo info = event.getInfo();
			synchronized (this) {
				if (this.broadcastService != null) {
					final ServiceInfo knownInfo = this.broadcastService.getInfo();
					if (knownInfo.getHostAddress().equals(info.getHostAddress())
							&& knownInfo.getPort() == info.getPort()) {
						return;
					}
				}
				this.broadcastService = event;
				lastBroadcastEvent = event;
			}
			PackageChecker.verifyAddress(info.getAddress(), info.getHostAddress());
			this.handler.sendEmptyMessage(2);
			return;
		}
		return;
	}
	
	/**
	 * Starts listening for HTTP services over JmDNS.
	 * @return false if JmDNS has not been created
	 */
	 public boolean startListening() {
		JmDNS dns;
		if ((dns = this.jmdns) != null) {
			// Listening is set only here, and stopDiscovery removes the listener only when it is
			// set.
			dns.addServiceListener("_http._tcp.local.", this);
			this.listening = true;
			return true;
		}
		return false;
	}

	/**
	 * Caches the ConnectivityManager after the first lookup. With wifiOnly any active network
	 * other than Wi-Fi counts as not connected.
	 */
	private boolean isNetworkConnected(boolean wifiOnly) {
		if ((connectivityManager == null) &&
				(connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)) == null) {
			return false;
		}
		NetworkInfo networkInfo;
		boolean connected = (((networkInfo = connectivityManager.getActiveNetworkInfo()) != null)
			&& networkInfo.isConnected()); // Is some connection active
		if (wifiOnly)
		{
			return connected && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
		}
		return connected;
	}
	
	public boolean registerService(final String name, final int port) {
		// Create SvcInfo
		final ServiceInfo info = ServiceInfo.create("_http._tcp.local.", name, port, "Taximeter Proxy Service");
		try {
			if (jmdns != null)
			{
				jmdns.registerService(info);
				// check that the service has the requested name
				if (!name.equals(info.getName())) {
					jmdns.unregisterAllServices();
					throw new IllegalStateException("Duplicate service detected");
				}
				else {
					return true;
				}
			}
		} catch (final IOException e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return false;
	}

	public boolean startDiscovery() {
		try {
			final WifiManager wifiManager = (WifiManager)context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				// Can block for about 10 seconds in waitForIpAddress before any lock is taken.
				final InetAddress address = getWifiAddress(wifiManager);
				// Clean up an instance left from an earlier start before taking new locks
				if (jmdns != null) {
					Log.e(logTag, "Previous JmDNS instance was not cleaned up!");
					stopDiscovery();
				}
				this.multicastLock = wifiManager.createMulticastLock("taximeterproxyservice.JmDNSHelper");
				// Not reference counted, so one release in stopDiscovery frees it however many
				// times acquire ran.
				this.multicastLock.setReferenceCounted(false);
				this.multicastLock.acquire();
				
				// High performance or full mode, chosen by the preference, which defaults to high
				// performance.
				int wifiLockMode = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(
						"PREF_COMMS_HIGH_PERF_WIFI", true) ? WifiManager.WIFI_MODE_FULL_HIGH_PERF : WifiManager.WIFI_MODE_FULL;
				this.wifiLock = wifiManager.createWifiLock(wifiLockMode, "taximeterproxyservice.JmDNSHelper");
				this.wifiLock.setReferenceCounted(false);
				this.wifiLock.acquire();
				
				jmdns = JmDNS.create(address, address.getHostAddress());
				return true;
			}
		} catch (final IOException e) {
			Log.e(logTag, e.getMessage(), e);
		}
		return false;
	}

	// Wait for 500 at a time. wait for 10 seconds overall
	private int waitForIpAddress(final WifiManager wifiManager) {
		int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
		// Loops while Wi-Fi is not the connected network or the address is still 0; after 20
		// sleeps it stops and returns the last value read, which may be 0.
		for (int attempt = 0; !isNetworkConnected(true) || ipAddress == 0; attempt++) {
			if (attempt < 20) {
				try {
					Thread.sleep(500L);
				}
				catch (final InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				ipAddress = wifiManager.getConnectionInfo().getIpAddress();
			}
			else break;
		}
		if (ipAddress == 0) {
			Log.w(logTag, "No Wi-Fi network");
		}
		return ipAddress;
	}

	public ServiceEvent getLastProxyEvent() {
		return lastProxyEvent;
	}

	public synchronized void stopDiscovery() {
		// Each teardown step has its own try, so a failure closing JmDNS still lets both locks be
		// released.
		try {
			if(this.jmdns != null)
			{
			if (this.listening) {
				this.jmdns.removeServiceListener("_http._tcp.local.", this);
			}
			this.jmdns.unregisterAllServices();
			this.jmdns.close();
			this.jmdns = null;
			}
		} catch (final Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		try {
			// Lock fields are cleared only once released; a lock that is not held stays in its
			// field until startDiscovery replaces it.
			if (this.wifiLock != null && this.wifiLock.isHeld()) {
				this.wifiLock.release();
				this.wifiLock = null;
			}
		} catch (final Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
		try {
			if (this.multicastLock != null && this.multicastLock.isHeld()) {
				this.multicastLock.release();
				this.multicastLock = null;
			}
		} catch (final Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
}
