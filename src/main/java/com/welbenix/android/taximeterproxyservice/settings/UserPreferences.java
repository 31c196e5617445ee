/*
 * Header-based settings activity. onBuildHeaders fills the header list from pref_headers, and
 * isValidFragment limits the fragment classes the activity may create by name to the two nested
 * here. Each fragment loads its own preference XML, and the comms fragment also attaches
 * RestartRequiredListener to the Wi-Fi performance preference.
 */
package com.welbenix.android.taximeterproxyservice.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.welbenix.android.taximeterproxyservice.R;

import java.util.List;

import app.proxy.RestartRequiredListener;

/**
 * Settings screen with two headers: security (PIN, serial lock) and communications (request
 * timeout, Wi-Fi performance).
 */
public final class UserPreferences extends AppCompatPreferenceActivity {

    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.pref_headers, target);
    }

    /**
     * Only the two fragments below may be shown, also through EXTRA_SHOW_FRAGMENT.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Names are compared as binary class names, such as
        // ...UserPreferences$SecurityPreferenceFragment, which is what getName gives for a nested
        // class. Any other string, null included, yields false.
        return SecurityPreferenceFragment.class.getName().equals(fragmentName)
                || CommsPreferenceFragment.class.getName().equals(fragmentName);
    }

    public static class SecurityPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout of the security screen comes wholly from pref_security.
            addPreferencesFromResource(R.xml.pref_security);
        }
    }

    public static class CommsPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_comms);
            // The Wi-Fi lock mode is read when discovery starts; the request timeout applies at
            // once and needs no listener here.
            findPreference("PREF_COMMS_HIGH_PERF_WIFI").setOnPreferenceChangeListener(
                    new RestartRequiredListener(this));
        }
    }
}
