/*
 * Opens the service's client connection to a given address and port on an AsyncTask background
 * thread. Any failure is logged and reported back to the service by sending an empty message on
 * the service's handler, so the caller learns of failure asynchronously rather than through an
 * exception.
 */
package app.proxy;

import android.os.AsyncTask;
import android.util.Log;

import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

import java.net.InetAddress;

public final class ConnectTask extends AsyncTask<Void, Void, Void> {
    public final TaximeterProxyService service;
    public final InetAddress address;
    public final int port;

    public ConnectTask(TaximeterProxyService service, InetAddress address, int port) {
        this.service = service;
        this.address = address;
        this.port = port;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            TaximeterProxyService.getClientConnection(service).connect(address, port);
        } catch (Throwable throwable) {
            Log.e(TaximeterProxyService.getTag(),
                    MessageFormatter.start("Broadcast connect terminated due to throwable: ").append(throwable.getMessage()).toString(),
                    throwable);
            TaximeterProxyService.getHandler(service).sendEmptyMessage(7);
        }
        return null;
    }
}
