/*
 * Robolectric tests for what the proxy service depends on: alert notifications posted through
 * TaximeterProxyService.showAlertFor, the single process log PackageChecker hands out and its
 * log_update broadcasts, RotatingFileAppender's rotation, and PackageChecker's static helpers. All
 * tests use the Robolectric application. assertAlert checks a posted notification and the intent
 * its tap opens, and read returns a log file's content as UTF-8.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.activity.MainActivity;
import com.welbenix.android.taximeterproxyservice.logging.RotatingFileAppender;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;
import com.welbenix.android.taximeterproxyservice.settings.UserPreferences;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlertsAndLogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The process log is static: drop one left by an earlier test, whose files dir is gone. */
    @Before
    public void forgetLogger() throws Exception {
        // getDeclaredField finds the field whatever its access, and set gets a null target because
        // the field is static.
        Field logger = PackageChecker.class.getDeclaredField("logger");
        logger.setAccessible(true);
        logger.set(null, null);
    }

    /**
     * An alert posts a notification on the alert channel whose tap opens the named
     * activity (the invalid-PIN alert opens the security settings); a service instance shows
     * only its first alert, a new instance shows its own.
     */
    @Test
    public void alertsOpenTheirActivityOncePerInstance() {
        // The shadow records every notification posted, so they can be counted and fetched by id.
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        TaximeterProxyService service = Robolectric.buildService(TaximeterProxyService.class).get();

        TaximeterProxyService.showAlertFor(service, R.string.notification_title, R.string.invalid_pin, UserPreferences.class);
        TaximeterProxyService.showAlertFor(service, R.string.notification_title, R.string.api_is_not_enabled, MainActivity.class);
        // Still one after two calls, because the second alert on the same instance posted nothing.
        assertEquals(1, notifications.getAllNotifications().size());
        Intent opens = assertAlert(notifications.getNotification(1), R.string.invalid_pin, UserPreferences.class);
        // The tap opens the settings straight on the security fragment, one of the two names
        // isValidFragment accepts.
        assertEquals(UserPreferences.SecurityPreferenceFragment.class.getName(),
                opens.getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT));

        TaximeterProxyService next = Robolectric.buildService(TaximeterProxyService.class).get();
        TaximeterProxyService.showAlertFor(next, R.string.notification_title, R.string.duplicate_service_detected, MainActivity.class);
        // The new instance posts under the same id 1, so its alert replaces the earlier one
        // instead of adding a second.
        assertAlert(notifications.getNotification(1), R.string.duplicate_service_detected, MainActivity.class);
    }

    /**
     * The process has one log; each line goes to TaximeterProxyService0.log under the
     * files dir and is broadcast as log_update.
     */
    @Test
    public void logLinesAreWrittenAndBroadcast() throws Exception {
        List<String> broadcast = new ArrayList<>();
        // Collects the message extra of each log_update broadcast, the action MainActivity's
        // UpdateLogReceiver is registered for.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("log_update"));

        RotatingFileAppender logger = PackageChecker.createLogger(app);
        // createLogger and getLogger for a service return one shared instance.
        assertSame(logger, PackageChecker.getLogger(Robolectric.buildService(TaximeterProxyService.class).get()));
        logger.info("Network available");
        // LocalBroadcastManager delivers through the main looper, so the receiver runs only once
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, broadcast.size());
        // The broadcast carries the whole formatted line: a prefix, " : ", the message and CRLF.
        // The file holds exactly that line because it was empty before.
        assertTrue(broadcast.get(0), broadcast.get(0).endsWith(" : Network available\r\n"));
        assertEquals(broadcast.get(0), read(new File(app.getFilesDir(), "TaximeterProxyService0.log")));
    }

    /** Past the size limit the log moves on to a new file and keeps only count files. */
    @Test
    public void logRotatesPastTheLimit() throws Exception {
        // %g in the name is filled with the generation, giving rot0.log and rot1.log. 100 is the
        // size limit and 2 is the number of files kept.
        RotatingFileAppender logger = new RotatingFileAppender(app, "rot%g.log", 100, 2);
        for (int i = 0; i < 10; i++) {
            logger.info("line " + i + " of the rotating log");
        }
        // Both files must exist or read throws. Ten lines of 26 characters each, plus their
        // prefixes, far exceed two files of 100, so the earliest lines are gone.
        String kept = read(new File(app.getFilesDir(), "rot1.log")) + read(new File(app.getFilesDir(), "rot0.log"));
        assertTrue(kept, kept.contains("line 9 ") && kept.contains("line 8 "));
        assertFalse(kept, kept.contains("line 0 "));
        // No third generation is created, so rotation never exceeds the count.
        assertFalse(new File(app.getFilesDir(), "rot2.log").exists());
    }

    /**
     * The helpers the service rests on: version compare (RecoveryTask's clamp), parseInt
     * defaults (preferences), address check (discovery), connectivity (restarts).
     */
    @Test
    public void helpers() throws Exception {
        // Segments compare as numbers: 19 is greater than 2, although "1.1.19" sorts before
        // "1.1.2" as a string.
        assertTrue(PackageChecker.compareVersions("1.1.19", "1.1.2") > 0);
        assertTrue(PackageChecker.compareVersions("1.1.2", "1.1.19") < 0);
        // A missing segment counts as 0, so "1.1" equals "1.1.0". The result is an Integer, hence
        // intValue.
        assertEquals(0, PackageChecker.compareVersions("1.1", "1.1.0").intValue());
        // A non-numeric segment ranks below 0. If "x" counted as 0, the 5 against the missing 0
        // would make the result positive.
        assertTrue(PackageChecker.compareVersions("1.x.5", "1.0") < 0);

        // Both null and text with trailing letters fall back to the default instead of throwing or
        // parsing a prefix.
        assertEquals(7, PackageChecker.parseInt(null, 7));
        assertEquals(7, PackageChecker.parseInt("12ab", 7));
        assertEquals(42, PackageChecker.parseInt("42", 7));

        // The unspecified address is rejected even though it matches the expected string.
        assertFalse(PackageChecker.verifyAddress(InetAddress.getByName("0.0.0.0"), "0.0.0.0"));
        assertTrue(PackageChecker.verifyAddress(InetAddress.getByName("127.0.0.1"), "127.0.0.1"));
        assertFalse(PackageChecker.verifyAddress(InetAddress.getByName("127.0.0.1"), "10.0.0.2"));

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With true, only a connected Wi-Fi network counts. With false, any connected network
        // does, and no active network means none.
        assertTrue(PackageChecker.hasConnectivity(app, true));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertFalse(PackageChecker.hasConnectivity(app, true));
        assertTrue(PackageChecker.hasConnectivity(app, false));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(PackageChecker.hasConnectivity(app, false));
    }

    /** Checks the alert's channel, text and the activity its tap opens; returns that intent. */
    private Intent assertAlert(Notification notification, int textId, Class<?> activity) {
        // Every alert must use this channel id.
        assertEquals("taximeter_proxy_alert", notification.getChannelId());
        assertEquals(app.getString(textId), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow gives back the intent the PendingIntent was built from and whether it targets
        // an activity.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isActivity());
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
