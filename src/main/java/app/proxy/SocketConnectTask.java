/*
 * Connects the service's client connection to a fixed address and port on an AsyncTask background
 * thread. Any throwable is logged and turned into a handler message instead of escaping the task.
 */
package app.proxy;

import android.os.AsyncTask;
import android.util.Log;

import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

import java.net.InetAddress;

public final class SocketConnectTask extends AsyncTask {
    public final TaximeterProxyService service;
    public final InetAddress address;
    public final int port;

    public Void connectInBackground(Void... voids) {
        try {
            // When the service is inactive, nothing is attempted and null is returned.
            if (TaximeterProxyService.isServiceActive()) {
                TaximeterProxyService.getClientConnection(this.service).connect(this.address, this.port);
            }
        } catch (Throwable e) {
            Log.e(TaximeterProxyService.getTag(), "Service connect terminated due to throwable: " + e.getMessage(), e);
            // The failure is reported to the service's handler as empty message 7, so the task
            // still finishes normally.
            TaximeterProxyService.getHandler(this.service).sendEmptyMessage(7);
        }

        return null;
    }

    public SocketConnectTask(TaximeterProxyService service, InetAddress address, int port) {
        this.service = service;
        this.address = address;
        this.port = port;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // The params are ignored; the target comes from the constructor fields.
        return connectInBackground();
    }
}
