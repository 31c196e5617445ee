/*
 * Binding to Taximeter wraps the binder as an ITaximeterService and stores it on the proxy
 * service. It then records meter ownership from isAppRunning. If a serial number is present, it is
 * stored and the service's state is broadcast. On disconnect, the stored reference is cleared.
 */
package app.proxy;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.welbenix.android.taximeter.ITaximeterService;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

/**
 * Server mode: hands the bound Taximeter service to the proxy service. Binding starts Taximeter
 * when it is not running; the proxy then owns it and shuts it down when it disconnects.
 */
public final class TaximeterServiceConnection implements ServiceConnection {
    public final TaximeterProxyService service;

    public TaximeterServiceConnection(TaximeterProxyService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The service is stored before any remote call, so it stays set even if the calls below
        // throw.
        ITaximeterService taximeter = TaximeterServiceStub.asInterface(binder);
        TaximeterProxyService.setTaximeterService(service, taximeter);
        try {
            // A RemoteException here skips reading the serial number and the broadcast, but the
            // service reference set above is kept.
            TaximeterProxyService.setMeterOwned(!taximeter.isAppRunning());
            String serialNumber = taximeter.getSerialNumber();
            // A null or empty serial number leaves the stored one unchanged and sends no state
            // broadcast from this connection.
            if (!TextUtils.isEmpty(serialNumber)) {
                TaximeterProxyService.setSerialNumber(service, serialNumber);
                TaximeterProxyService.broadcastStateOf(service);
            }
        } catch (RemoteException e) {
            Log.e(TaximeterProxyService.getTag(), "RemoteException", e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the service reference is cleared; meter ownership and serial number keep their last
        // values.
        TaximeterProxyService.setTaximeterService(service, null);
    }
}
