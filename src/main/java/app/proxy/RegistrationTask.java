/*
 * Runs proxy start-up on a background thread: bind the client connection, wait five seconds, start
 * discovery, then register the service port and the broadcast port. Network, registration and
 * unexpected failures call restart on the service, while a duplicate service name shows an alert
 * and terminates it. The proxy mode is marked active only when this path reaches its end.
 */
package app.proxy;

import android.os.AsyncTask;
import android.util.Log;

import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.activity.MainActivity;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

// Registers the proxy services in the background
public final class RegistrationTask extends AsyncTask<Void, Void, Void> {
	public final TaximeterProxyService service;

	public RegistrationTask(final TaximeterProxyService service) {
		super();
		this.service = service;
	}

	@Override
	public Void doInBackground(final Void... args) {
		TaximeterProxyService.getClientConnection(this.service).bind();
		// A port of -1 or lower means the server socket is unbound and leads to the restart branch
		// at the end.
		if (TaximeterProxyService.getClientConnection(this.service).getServicePort() > -1) {
			try {
				try {
					Thread.sleep(5000L);
				}
				catch (final InterruptedException e) {
					Thread.currentThread().interrupt();
					// Rethrowing sends the interruption to the outer catch, which logs it and
					// restarts the service.
					throw e;
				}
				if (!TaximeterProxyService.getServiceDiscovery(this.service).startDiscovery()) {
					TaximeterProxyService.getLogger(this.service)
							.info(this.service.getString(R.string.registration_failed_network));
					this.service.restart();
				}
				else {
					if (!TaximeterProxyService.isStopping(this.service)) {
						try {
							// Because of the short-circuit or, the broadcast port is registered
							// only if the service port registration returned true.
							if (!TaximeterProxyService.getServiceDiscovery(this.service)
									.registerService("TaximeterProxyService",
											TaximeterProxyService.getClientConnection(this.service).getServicePort())
									|| !TaximeterProxyService.getServiceDiscovery(this.service).registerService(
									"TaximeterProxyBroadcast",
									TaximeterProxyService.getClientConnection(this.service).getBroadcastPort())) {
								TaximeterProxyService.getLogger(this.service)
										.info(this.service.getString(R.string.registration_failed));
								this.service.restart();
								return null;
							}
							TaximeterProxyService.getLogger(this.service)
									.info(this.service.getString(R.string.services_registered));
						}
						catch (final IllegalStateException e) {
							// registerService throws this when JmDNS registered the service under
							// a different name than requested.
							TaximeterProxyService.getLogger(this.service)
									.info(this.service.getString(R.string.duplicate_service_detected));
							TaximeterProxyService.showAlertFor(this.service,
									R.string.notification_title,
									R.string.duplicate_service_detected,
									MainActivity.class);
							TaximeterProxyService.terminateService(this.service);
							return null;
						}
					}
					// Checked again because stopping may have begun while registration ran;
					// discovery is then torn down before the mode is set.
					if (TaximeterProxyService.isStopping(this.service)) {
						TaximeterProxyService.getServiceDiscovery(this.service).stopDiscovery();
					}
					TaximeterProxyService.setServiceActive(ProxyMode.fromService(this.service));
				}
			}
			catch (final Throwable e) {
				Log.e(TaximeterProxyService.getTag(),
						MessageFormatter.start("Registration terminated due to throwable: ").append(e.getMessage())
								.toString(),
						e);
				this.service.restart();
			}
		}
		else {
			Log.e(TaximeterProxyService.getTag(), "ServerSocket unbound");
			TaximeterProxyService.getLogger(this.service).info(this.service.getString(R.string.server_socket_unbound));
			this.service.restart();
		}
		return null;
	}
}
