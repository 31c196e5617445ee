/*
 * Exercises MainActivity under Robolectric: its service toggle, its settings menu item, and the
 * local broadcasts through which the service reports state and log lines. Service starts and stops
 * are read from the ShadowApplication queues. Broadcasts are delivered by idling the main looper,
 * since LocalBroadcastManager dispatches on it. Whether a click starts or stops the service
 * depends on the running-services list of the shadowed ActivityManager, not on the previous click.
 */
package com.welbenix.android.taximeterproxyservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;
import com.welbenix.android.taximeterproxyservice.settings.UserPreferences;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The toggle starts the service when it is not running and stops it when it runs, each
     * with its Snackbar; the menu opens the settings.
     */
    @Test
    public void toggleStartsAndStopsServiceAndMenuOpensSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowApplication app = shadowOf(activity.getApplication());

        // No service is listed as running yet, so this click must start TaximeterProxyService.
        activity.findViewById(R.id.service_toggle).performClick();
        Intent started = app.getNextStartedService();
        assertEquals(TaximeterProxyService.class.getName(), started.getComponent().getClassName());
        // Each getNext call removes the intent it returns, so null here means the click queued no
        // stop at all.
        assertNull(app.getNextStoppedService());
        assertSnackbar(activity, R.string.starting_service);

        // Reports the proxy service as started to ActivityManager's running-services list. The
        // next click behaving differently shows the activity reads this list.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(activity, TaximeterProxyService.class);
        info.started = true;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
        activity.findViewById(R.id.service_toggle).performClick();
        Intent stopped = app.getNextStoppedService();
        assertEquals(TaximeterProxyService.class.getName(), stopped.getComponent().getClassName());
        // The start queue was emptied above, so null means the second click started nothing.
        assertNull(app.getNextStartedService());
        assertSnackbar(activity, R.string.stopping_service);

        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
        assertEquals(UserPreferences.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A state broadcast (what 1) shows the state, with " [n]" for a positive int, and the
     * serial number; other what values change nothing. Log lines are put in front of the log.
     */
    @Test
    public void broadcastsShowStateSerialAndLog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        TextView status = activity.findViewById(R.id.status_text);
        TextView serial = activity.findViewById(R.id.serial_number);
        TextView log = activity.findViewById(R.id.update_log);

        // The state text, what 1, is shown with its int 3 as "Connected [3]"; the serial goes to
        // its own view.
        manager.sendBroadcast(state(1, "Connected", "TX-1001", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected [3]", status.getText().toString());
        assertEquals("TX-1001", serial.getText().toString());

        // Both broadcasts are queued before one idle. The what 2 broadcast must not overwrite the
        // first, and int 0 adds no bracket, giving "Listening".
        manager.sendBroadcast(state(1, "Listening", "TX-1002", 0));
        manager.sendBroadcast(state(2, "Other", "TX-9", 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Listening", status.getText().toString());
        assertEquals("TX-1002", serial.getText().toString());

        // Each message keeps its trailing \r\n. After both arrive, the newer "second" comes first.
        manager.sendBroadcast(new Intent("log_update").putExtra("message", "first\r\n"));
        manager.sendBroadcast(new Intent("log_update").putExtra("message", "second\r\n"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("second\r\nfirst\r\n", log.getText().toString());
    }

    /**
     * Builds a "service_update" intent with the extras the activity reads: what for the kind,
     * string for the state text, string_2 for the serial, and int for the number.
     */
    private static Intent state(int what, String text, String serial, int number) {
        return new Intent("service_update").putExtra("what", what).putExtra("string", text)
                .putExtra("string_2", serial).putExtra("int", number);
    }

    /**
     * Reaches the activity's current Snackbar through MainActivity.getSnackbar, and its text view
     * through the Material library's snackbar_text id.
     */
    private static void assertSnackbar(MainActivity activity, int textId) {
        Snackbar snackbar = MainActivity.getSnackbar(activity);
        assertTrue(snackbar.isShownOrQueued());
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(textId), text.getText().toString());
    }
}
