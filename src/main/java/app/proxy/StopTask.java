/*
 * Shutdown work for TaximeterProxyService: stops service discovery, then closes the client
 * connection.
 */
package app.proxy;

import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

/**
 * On terminate: withdraws the mDNS services and closes the connections.
 */
public final class StopTask implements Runnable {
    public final TaximeterProxyService service;

    public StopTask(TaximeterProxyService service) {
        this.service = service;
    }

    @Override
    public void run() {
        TaximeterProxyService.getServiceDiscovery(service).stopDiscovery();
        // Discovery stops first, so the service is no longer advertised while its connections are
        // closing.
        TaximeterProxyService.getClientConnection(service).close();
    }
}
