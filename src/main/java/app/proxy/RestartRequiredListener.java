/*
 * Listens on a preference in CommsPreferenceFragment and shows the restart_required message as a
 * long toast each time its value changes.
 */
package app.proxy;

import android.preference.Preference;
import android.widget.Toast;

import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.settings.UserPreferences;

public final class RestartRequiredListener implements Preference.OnPreferenceChangeListener {
    public final UserPreferences.CommsPreferenceFragment fragment;

    @Override
    public boolean onPreferenceChange(Preference pref, Object newValue) {
        Toast.makeText(this.fragment.getActivity(), R.string.restart_required, Toast.LENGTH_LONG).show();
        // Returning true lets the new value be saved; the toast only informs and never blocks the
        // change.
        return true;
    }

    public RestartRequiredListener(UserPreferences.CommsPreferenceFragment fragment) {
        this.fragment = fragment;
    }
}
