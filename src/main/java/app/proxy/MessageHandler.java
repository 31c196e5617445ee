/*
 * Binds a Handler to the main looper, so messages posted from background tasks, such as
 * ClientStartupTask's delayed message, are handled on the main thread by the service's
 * dispatchMessage.
 */
package app.proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

/**
 * The service's handler on the main thread. Every message goes to the service.
 */
public final class MessageHandler extends Handler {
    public final TaximeterProxyService service;

    public MessageHandler(TaximeterProxyService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        TaximeterProxyService.dispatchMessage(service, msg);
    }
}
