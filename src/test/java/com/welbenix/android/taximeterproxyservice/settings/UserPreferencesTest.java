/*
 * Drives the UserPreferences settings activity under Robolectric. Each test opens it by a header
 * click or with EXTRA_SHOW_FRAGMENT (open), finds the shown fragment through fragment(), then
 * checks what the PIN and comms preferences write to the default SharedPreferences. The PIN test
 * ties the screen to RequestMessage by encoding a new request and reading the PIN back from its
 * bytes (sentPin). After each click the main looper is idled, so fragment transactions and dialog
 * dismissals run before the checks.
 */
package com.welbenix.android.taximeterproxyservice.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;

import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.message.RequestMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {

    /**
     * The settings screen lists both headers and a header opens its fragment; opened with
     * EXTRA_SHOW_FRAGMENT (as the invalid-PIN alert does) it shows that fragment, and no other
     * fragment may be named there.
     */
    @Test
    public void headersOpenTheirFragments() {
        // setup runs the full create, start and resume, so the header list is loaded before it is
        // read.
        UserPreferences activity = Robolectric.buildActivity(UserPreferences.class).setup().get();
        assertEquals(2, activity.getListAdapter().getCount());
        PreferenceActivity.Header security = (PreferenceActivity.Header) activity.getListAdapter().getItem(0);
        PreferenceActivity.Header comms = (PreferenceActivity.Header) activity.getListAdapter().getItem(1);
        assertEquals(UserPreferences.SecurityPreferenceFragment.class.getName(), security.fragment);
        assertEquals(UserPreferences.CommsPreferenceFragment.class.getName(), comms.fragment);

        activity.onHeaderClick(comms, 1);
        // The header click only queues the fragment transaction; idling the main looper runs it
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment(activity, UserPreferences.CommsPreferenceFragment.class).findPreference("PREF_COMMS_REQUEST_TIMEOUT"));

        UserPreferences shown = open(UserPreferences.SecurityPreferenceFragment.class);
        assertNotNull(fragment(shown, UserPreferences.SecurityPreferenceFragment.class).findPreference("PREF_GENERAL_NIP"));

        Intent foreign = new Intent(RuntimeEnvironment.getApplication(), UserPreferences.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, Fragment.class.getName());
        // A fragment class that is not one of the activity's own must make PreferenceActivity's
        // fragment check throw during setup.
        assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(UserPreferences.class, foreign).setup());
    }

    /**
     * A PIN typed in the dialog and confirmed with Done is stored encrypted, shown
     * decrypted when the dialog opens again, and sent with every new request; a stored value
     * that does not decrypt (here the plain PIN) sends PIN 0.
     */
    @Test
    public void pinIsStoredEncryptedAndUsedByRequests() throws IOException {
        UserPreferences activity = open(UserPreferences.SecurityPreferenceFragment.class);
        PreferenceFragment security = fragment(activity, UserPreferences.SecurityPreferenceFragment.class);
        PasswordEditTextPreference pin = (PasswordEditTextPreference) security.findPreference("PREF_GENERAL_NIP");

        // Opens the PIN dialog so its EditText can be typed into.
        pin.performClick(security.getPreferenceScreen());
        pin.getEditText().setText("4321");
        // Confirming with Done must save the value and close the dialog without an OK button
        // press, as the null dialog below shows.
        pin.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pin.getDialog());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String stored = preferences.getString("PREF_GENERAL_NIP", "");
        assertFalse(stored.isEmpty());
        // Neither empty nor containing the typed digits, so the plain PIN never reaches storage.
        assertFalse(stored.contains("4321"));
        // A request built now must read the new preference.
        assertEquals(4321, sentPin());

        pin.performClick(security.getPreferenceScreen());
        // Reopening decrypts the stored value back into the field.
        assertEquals("4321", pin.getEditText().getText().toString());

        preferences.edit().putString("PREF_GENERAL_NIP", "4321").commit();
        // A value that does not decrypt gives PIN 0 rather than an exception.
        assertEquals(0, sentPin());
    }

    /**
     * The request timeout is clamped to the XML's bounds (1000..60000 ms), and changing
     * the high-performance Wi-Fi setting tells the user that a restart is needed.
     */
    @Test
    public void commsTimeoutIsClampedAndWifiChangeAsksForRestart() {
        UserPreferences activity = open(UserPreferences.CommsPreferenceFragment.class);
        PreferenceFragment comms = fragment(activity, UserPreferences.CommsPreferenceFragment.class);
        CustomEditTextPreference timeout = (CustomEditTextPreference) comms.findPreference("PREF_COMMS_REQUEST_TIMEOUT");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // Clamping happens on save: 10 becomes 1000, 90000 becomes 60000, and 2500, already inside
        // the bounds, is stored unchanged.
        timeout.setText("10");
        assertEquals("1000", preferences.getString("PREF_COMMS_REQUEST_TIMEOUT", null));
        timeout.setText("90000");
        assertEquals("60000", preferences.getString("PREF_COMMS_REQUEST_TIMEOUT", null));
        timeout.setText("2500");
        assertEquals("2500", preferences.getString("PREF_COMMS_REQUEST_TIMEOUT", null));

        CheckBoxPreference wifi = (CheckBoxPreference) comms.findPreference("PREF_COMMS_HIGH_PERF_WIFI");
        // Checked by default before any change is made.
        assertTrue(wifi.isChecked());
        wifi.performClick(comms.getPreferenceScreen());
        assertFalse(wifi.isChecked());
        // The click itself must raise the restart toast.
        assertEquals(activity.getString(R.string.restart_required), ShadowToast.getTextOfLatestToast());
    }

    private static UserPreferences open(Class<? extends PreferenceFragment> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPreferences.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, type.getName());
        // setup runs the whole lifecycle, so the requested fragment is attached when this returns.
        return Robolectric.buildActivity(UserPreferences.class, intent).setup().get();
    }

    private static PreferenceFragment fragment(UserPreferences activity, Class<? extends PreferenceFragment> type) {
        // Returns the first attached fragment of the asked type and fails the test, naming the
        // type, if none is shown.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (PreferenceFragment) fragment;
            }
        }
        throw new AssertionError("not shown: " + type.getName());
    }

    /** The PIN a new request puts on the wire: the int after the type byte. */
    private static int sentPin() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new RequestMessage("getExtras", new JSONArray()).write(new DataOutputStream(bytes));
        // DataOutputStream and ByteBuffer are both big-endian, so PIN 4321 is the bytes 00 00 10
        // E1 at offsets 1 to 4.
        return ByteBuffer.wrap(bytes.toByteArray(), 1, 4).getInt();
    }
}
