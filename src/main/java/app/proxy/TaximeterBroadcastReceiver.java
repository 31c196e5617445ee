/*
 * Relays every received Intent, wrapped in a BroadcastRequest, to the proxy service's client
 * connection.
 */
package app.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

/**
 * Server mode: forwards each Taximeter broadcast to the connected clients.
 */
public final class TaximeterBroadcastReceiver extends BroadcastReceiver {
    public final TaximeterProxyService service;

    public TaximeterBroadcastReceiver(TaximeterProxyService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The connection is fetched from the service on each broadcast rather than held in a
        // field.
        TaximeterProxyService.getClientConnection(service).broadcast(new BroadcastRequest(intent));
    }
}
