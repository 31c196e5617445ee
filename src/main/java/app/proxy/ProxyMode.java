/*
 * Holds the licence mode in a static field and answers whether the proxy may run.
 */
package app.proxy;

import android.content.Context;

import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

/**
 * The proxy's licence state. Mode 0 is the unlicensed trial, in which the service drops results
 * two minutes after each start. Nothing here makes or holds a licence key.
 */
public final class ProxyMode {
    public static int mode = 0;

    /**
     * The trial runs in every mode, so the proxy is enabled.
     */
    public static boolean isEnabled(Context context) {
        // Returns true for every context and whatever value mode holds.
        return true;
    }

    public static boolean fromService(TaximeterProxyService service) {
        return isEnabled(service);
    }
}
