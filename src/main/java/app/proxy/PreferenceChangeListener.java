/*
 * While registered, pushes a changed request timeout into TaximeterService, both in milliseconds
 * and in 500 ms poll ticks.
 */
package app.proxy;

import android.content.SharedPreferences;

import com.welbenix.android.taximeter.TaximeterService;
import com.welbenix.android.taximeterproxyservice.R;

/**
 * Applies a changed request timeout to the bound TaximeterService at once.
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final TaximeterService service;

    public PreferenceChangeListener(TaximeterService service) {
        this.service = service;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Other keys, and a null key, are ignored.
        if ("PREF_COMMS_REQUEST_TIMEOUT".equals(key)) {
            int timeout = PackageChecker.parseRequestTimeout(prefs.getString(key,
                    service.getString(R.string.pref_default_request_timeout)));
            // Both values come from one parsed timeout. By integer division 5000 gives 10 ticks,
            // and anything under 500 gives 0.
            TaximeterService.setRequestTimeout(service, timeout);
            // One tick is one 500 ms poll, as in onCreate.
            TaximeterService.setRequestTimeoutTicks(service, timeout / 500);
        }
    }
}
