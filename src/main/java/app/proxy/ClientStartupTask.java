/*
 * Starts service discovery off the main thread, then either queues message 10 on the service
 * handler 30 seconds later or logs a failure and restarts the service. No result is returned.
 */
package app.proxy;

import android.os.AsyncTask;

import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

/**
 * Client mode: starts discovering the proxy services, with a timeout (message 10).
 */
public final class ClientStartupTask extends AsyncTask<Void, Void, Void> {
    /** How long discovery may take before message 10 retries or restarts. */
    public static final long DISCOVERY_TIMEOUT_MILLIS = 30000L;

    public final TaximeterProxyService service;

    public ClientStartupTask(TaximeterProxyService service) {
        this.service = service;
    }

    @Override
    public Void doInBackground(Void... args) {
        MdnsDiscovery discovery = TaximeterProxyService.getServiceDiscovery(service);
        // Short-circuits: listening starts only after discovery has started, and a false from
        // either call takes the failure branch.
        if (discovery.startDiscovery() && discovery.startListening()) {
            TaximeterProxyService.getHandler(service).sendEmptyMessageDelayed(10, DISCOVERY_TIMEOUT_MILLIS);
        } else {
            TaximeterProxyService.getLogger(service).info(service.getString(R.string.registration_failed_network));
            service.restart();
        }
        return null;
    }
}
