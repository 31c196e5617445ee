/*
 * Runs on a background thread to realign the proxy service with the remote device. It asks the
 * remote API whether it is enabled, then for its version and serial number. It then does one of
 * three things: it replays a missed charge broadcast, it refuses a changed serial while the serial
 * lock is on, or it adopts the new serial and resets the hire sequence. Any throwable is logged
 * and reported to the service's handler.
 */
package app.proxy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.activity.MainActivity;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;
import com.welbenix.android.taximeterproxyservice.settings.UserPreferences;

import java.net.URISyntaxException;

/**
 * Класс асинхронной задачи для восстановления состояния сервиса.
 *
 * @see TaximeterProxyService
 */
public final class RecoveryTask extends AsyncTask<Void, Void, Void> {
    public final TaximeterProxyService service;

    public RecoveryTask(TaximeterProxyService service) {
        super();
        this.service = service;
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public Void doInBackground(Void[] args) {
        try {
            // проверяем, включён ли API
            boolean apiEnabled = (Boolean) TaximeterProxyService.invokeRequest(service,"isAPIEnabled", null).getResult();
            if (!apiEnabled) {
                Log.e(TaximeterProxyService.getTag(), "API is not enabled");
                TaximeterProxyService.getLogger(service).info(service.getString(R.string.api_is_not_enabled));
                TaximeterProxyService.showAlertFor(service, R.string.notification_title, R.string.api_is_not_enabled, MainActivity.class);
                // Message 12 is scheduled for 60 seconds later, and the task returns without
                // touching the serial or hire state.
                TaximeterProxyService.getHandler(service).sendEmptyMessageDelayed(12, 60000L);
                return null;
            }
            // проверяем версию API
            String apiVersion = (String) TaximeterProxyService.invokeRequest(service, "getAPIVersion", null).getResult();
            // An empty version is logged unchanged. Otherwise, when compareVersions("1.1.19",
            // version) is negative, the logged value becomes "1.1.19".
            if (!TextUtils.isEmpty(apiVersion)
                    && PackageChecker.compareVersions("1.1.19", apiVersion).intValue() < 0) {
                apiVersion = "1.1.19";
            }
            TaximeterProxyService.getLogger(service).info(String.format(service.getString(R.string.api_version), apiVersion));

            // проверяем серийный номер счетчика
            String serialNumber = (String) TaximeterProxyService.invokeRequest(service, "getSerialNumber", null).getResult();
            if (!TextUtils.isEmpty(serialNumber)) {
                // если серийные номера совпадают, то пытаемся восстановить пропущенное событие оплаты
                if (TaximeterProxyService.getSerialNumberOf(service).equals(serialNumber)) {
                    String lastCharge = (String) TaximeterProxyService.invokeRequest(service, "getCharge", null).getResult();
                    if (lastCharge != null) {
                        try {
                            Intent chargeIntent = Intent.parseUri(lastCharge, 0);
                            // A missing extra yields -99, so the charge is replayed only when its
                            // sequence equals the stored one.
                            long hireSeq = chargeIntent.getLongExtra("hire_sequence", -99L);
                            // Holding the handler's lock makes the compare, broadcast and reset
                            // one step against any other block synchronized on that handler.
                            synchronized (TaximeterProxyService.getHandler(service)) {
                                if (TaximeterProxyService.getHireSequence(service) == hireSeq) {
                                    Log.w(TaximeterProxyService.getTag(), "Broadcasting missed charge event for hire sequence: " + hireSeq);
                                    service.sendBroadcast(chargeIntent);
                                    // The sequence is reset to -1 and committed synchronously,
                                    // which is allowed on this thread, so the same hire sequence
                                    // no longer matches.
                                    TaximeterProxyService.setHireSequence(service, -1L);
                                    TaximeterProxyService.getPreferences(service).edit()
                                            .putLong("HIRE_SEQUENCE", TaximeterProxyService.getHireSequence(service))
                                            .commit();
                                }
                            }
                        } catch (URISyntaxException e) {
                            // неразборчивое событие оплаты пропускаем
                        }
                    }
                } else { // иначе серийный номер изменился
                    // The lock applies only when a serial was stored before and
                    // PREF_SECURITY_LOCK_SERIAL is true. In that case both serials are logged, the
                    // user is alerted and the service is terminated.
                    if (!TextUtils.isEmpty(TaximeterProxyService.getSerialNumberOf(service))
                            && TaximeterProxyService.getPreferences(service).getBoolean("PREF_SECURITY_LOCK_SERIAL", false)) {
                        TaximeterProxyService.getLogger(service).info(String.format(service.getString(R.string.remote_serial_number), serialNumber));
                        TaximeterProxyService.getLogger(service).info(String.format(service.getString(R.string.locked_serial_number), TaximeterProxyService.getSerialNumberOf(service)));
                        TaximeterProxyService.showAlertFor(service, R.string.notification_title, R.string.notification_locked_to_serial, UserPreferences.class);
                        TaximeterProxyService.terminateService(service);
                        return null;
                    } else {
                        TaximeterProxyService.getLogger(service).info(String.format(service.getString(R.string.serial_number_updated), serialNumber));
                        // The new serial and the reset hire sequence are saved in one commit, and
                        // the updated state is broadcast afterwards.
                        TaximeterProxyService.setSerialNumber(service, serialNumber);
                        TaximeterProxyService.setHireSequence(service, -1L);
                        TaximeterProxyService.getPreferences(service).edit()
                                .putLong("HIRE_SEQUENCE", TaximeterProxyService.getHireSequence(service))
                                .putString("SERIAL_NUMBER", TaximeterProxyService.getSerialNumberOf(service))
                                .commit();
                        TaximeterProxyService.broadcastStateOf(service);
                    }
                }
            } else {
                // An empty remote serial counts as a failure and is handled by the catch below.
                throw new IllegalStateException("Serial number is empty");
            }
            // Reached only with a matching or newly adopted serial.
            TaximeterProxyService.setForwardingEnabled(service, false);
            TaximeterProxyService.getLogger(service).info(service.getString(R.string.recovery_complete));
            TaximeterProxyService.proxyEnabled = ProxyMode.isEnabled(service);
        } catch (Throwable e) {
            Log.e(TaximeterProxyService.getTag(), MessageFormatter.start("Recovery terminated due to throwable: ").append(e.getMessage()).toString(), e);
            // Every throwable ends here, including the NullPointerException or ClassCastException
            // that a missing or mistyped result causes in the casts above. Each one sends message
            // 7.
            TaximeterProxyService.getHandler(service).sendEmptyMessage(7);
        }
        return null;
    }
}
