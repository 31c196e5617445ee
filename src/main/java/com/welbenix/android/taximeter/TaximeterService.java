/*
 * This Android service starts a proxy service, reads a request timeout from shared preferences and
 * hands clients a binder built around itself. Commands reach it through dispatchRequest, which
 * forwards a command name and JSON arguments to the proxy's static instance and blocks until a
 * result arrives. If no result comes, the last error text is stored and an IllegalStateException
 * is thrown. Static accessors let outside code update the timeout and its tick count and read the
 * error state.
 */
package com.welbenix.android.taximeter;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.message.RequestMessage;
import com.welbenix.android.taximeterproxyservice.message.ResultMessage;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

import org.json.JSONArray;

import app.proxy.MessageFormatter;
import app.proxy.PreferenceChangeListener;
import app.proxy.PackageChecker;
import app.proxy.TaximeterBridge;

public final class TaximeterService extends Service {
    private static final String TAG = "TaximeterService";
    /**
     * One binder is built per service instance, and onBind returns that same object to every
     * client.
     */
    private final IBinder binder = new TaximeterBridge(this, null);
    /**
     * An empty string means no error, which is what hasErrorMessage tests.
     */
    private String errorMessage = "";
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new PreferenceChangeListener(this);
    /**
     * This value is used in milliseconds, both as the wait passed to proxy.awaitResult and,
     * divided by 500, as the number of polling attempts.
     */
    private int requestTimeout;
    /**
     * For example, 3000 gives 6 attempts. Any value below 500 gives 0, so awaitResult skips its
     * loop and fails at once with "Not connected".
     */
    private int requestTimeoutTicks;

    public static int getRequestTimeout(TaximeterService service) {
        return service.requestTimeout;
    }

    /**
     * This setter does not recompute requestTimeoutTicks; that value has to be kept in step
     * separately through setRequestTimeoutTicks.
     */
    public static int setRequestTimeout(TaximeterService service, int requestTimeout) {
        service.requestTimeout = requestTimeout;
        return requestTimeout;
    }

    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The listener is registered here and must be unregistered in onDestroy, using the same
        // object.
        prefs.registerOnSharedPreferenceChangeListener(this.preferenceListener);
        this.requestTimeout = PackageChecker.parseRequestTimeout(prefs.getString("PREF_COMMS_REQUEST_TIMEOUT", getString(R.string.pref_default_request_timeout)));
        this.requestTimeoutTicks = this.requestTimeout / 500;
        // The proxy service is started so that awaitResult has a TaximeterProxyService.instance to
        // find.
        startService(new Intent(this, TaximeterProxyService.class));
    }

    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    public boolean onUnbind(Intent intent) {
        TaximeterProxyService proxy = TaximeterProxyService.instance;
        if (proxy != null) {
            // This resets the broadcast-timed-out flag that awaitResult raises before every
            // forwarded request.
            proxy.setBroadcastTimedOut(false);
        }
        return super.onUnbind(intent);
    }

    public static int setRequestTimeoutTicks(TaximeterService service, int requestTimeoutTicks) {
        service.requestTimeoutTicks = requestTimeoutTicks;
        return requestTimeoutTicks;
    }

    private String getErrorMessage() {
        return this.errorMessage;
    }

    public static ResultMessage dispatchRequest(TaximeterService service, String command, JSONArray args) {
        return service.awaitResult(command, args);
    }

    public static String getTag() {
        return TAG;
    }

    public static String readErrorMessage(TaximeterService service) {
        return service.getErrorMessage();
    }

    public static boolean hasError(TaximeterService service) {
        return service.hasErrorMessage();
    }

    private boolean hasErrorMessage() {
        return !TextUtils.isEmpty(this.errorMessage);
    }

    /**
     * A null message is replaced by fixed text, so hasErrorMessage still reports true after every
     * failure.
     */
    private void setErrorMessage(String errorMessage) {
        if (errorMessage != null) {
            this.errorMessage = errorMessage;
        } else {
            this.errorMessage = "No detail message provided (null)";
        }
    }

    private void clearErrorMessage() {
        this.errorMessage = "";
    }

    // Polls every 500 ms until the proxy accepts the request or the tick budget runs out.
    private ResultMessage awaitResult(String command, JSONArray args) {
        // The error is cleared first so that one from an earlier request is not reported for this
        // one.
        clearErrorMessage();
        TaximeterProxyService proxy;
        for (int tick = 0; tick < this.requestTimeoutTicks; tick++) {
            proxy = TaximeterProxyService.instance;
            if (proxy != null) {
                proxy.setBroadcastTimedOut(true);
                RequestMessage request = new RequestMessage(command, args);
                // If the proxy refuses the request, control falls through to the sleep and retries
                // on the next tick.
                if (proxy.forwardRequest(request)) {
                    // Worst case is up to requestTimeout for the reply, on top of the ticks
                    // already spent waiting for a proxy.
                    ResultMessage result = proxy.awaitResult(request.getId(), this.requestTimeout);
                    if (result == null) {
                        String errorMessage = MessageFormatter.format("Timed out waiting for response: ", command);
                        setErrorMessage(errorMessage);
                        // A restart happens only when PackageChecker allows it, but the exception
                        // is thrown either way.
                        if (PackageChecker.isRestartAllowed(this, true)) {
                            proxy.restart();
                        }
                        throw new IllegalStateException(errorMessage);
                    } else if (result.getError() == null) {
                        return result;
                    } else {
                        String errorDetail = result.getError().getMessage();
                        setErrorMessage(errorDetail);
                        throw new IllegalStateException(result.getError());
                    }
                }
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag and breaking ends in the "Not connected" failure
                // below.
                Thread.currentThread().interrupt();
                break;
            }
        }
        String notConnectedMessage = MessageFormatter.format("Not connected: ", command);
        setErrorMessage(notConnectedMessage);
        throw new IllegalStateException(notConnectedMessage);
    }
}
