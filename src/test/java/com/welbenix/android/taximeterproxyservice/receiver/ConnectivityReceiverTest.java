/*
 * Tests how ConnectivityReceiver reacts to network and device-idle changes by calling onReceive
 * directly. It also tests how ConnectivityActionManager re-registers after boot. Each case first
 * sets the static TaximeterProxyService state and enables the receiver. Afterwards it reads the
 * stop and start intents queued on the ShadowApplication and the receiver's enabled setting. A
 * restart appears as a stop followed by a start, with the receiver disabled. Leaving things alone
 * appears as neither intent, the receiver still enabled and the state unchanged.
 */
package com.welbenix.android.taximeterproxyservice.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

import app.proxy.ConnectivityReceiverEnabler;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {
    /**
     * The app's own connectivity action. The boot handler must register it as a network callback
     * and also send it.
     */
    private static final String APP_CONNECTIVITY = "com.welbenix.android.net.conn.CONNECTIVITY_CHANGE";
    private static final String LIGHT_IDLE = "android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The receiver's own component. Its enabled setting is the precondition set by enableReceiver
     * and the result checked after a restart.
     */
    private final ComponentName receiver = new ComponentName(app, ConnectivityReceiver.class);

    /**
     * Wi-Fi coming up restarts a stopped service (state 0 or 4), by the system's or the
     * app's own action, and disables the receiver; a running service (state 2) or a network
     * other than Wi-Fi is left alone; losing the network stops the service and sets state 0.
     */
    @Test
    public void connectivityChangesRestartOrStopTheService() {
        network(ConnectivityManager.TYPE_WIFI);
        // States 0 and 4 both count as stopped, and the app's own action must act like the
        // system's.
        assertRestarts(0, ConnectivityManager.CONNECTIVITY_ACTION);
        assertRestarts(4, APP_CONNECTIVITY);
        assertLeftAlone(2, ConnectivityManager.CONNECTIVITY_ACTION);

        network(ConnectivityManager.TYPE_MOBILE);
        // Only the network type differs from the Wi-Fi cases: the same state 0 that restarted
        // above must now be left as is.
        assertLeftAlone(0, ConnectivityManager.CONNECTIVITY_ACTION);

        // A null active network stands for the network being lost.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        state(2);
        new ConnectivityReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Unlike assertLeftAlone, here the state must change to 0, with a stop queued but no
        // start.
        assertEquals(0, TaximeterProxyService.getState());
        assertService(shadowOf(app).getNextStoppedService());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Leaving deep idle restarts a stopped service, leaving light idle too; while the
     * device is still in deep or light idle nothing happens.
     */
    @Test
    public void idleChangesRestartOnlyWhenLeavingIdle() {
        ShadowPowerManager power = shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE));
        // The same action is sent in both steps; only the PowerManager's current idle mode decides
        // whether the receiver restarts.
        power.setIsDeviceIdleMode(true);
        assertLeftAlone(0, PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        power.setIsDeviceIdleMode(false);
        assertRestarts(0, PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);

        // Deep idle was turned off above, so only the light-idle flag decides these two cases.
        power.setIsDeviceLightIdleMode(true);
        assertLeftAlone(0, LIGHT_IDLE);
        power.setIsDeviceLightIdleMode(false);
        assertRestarts(0, LIGHT_IDLE);
    }

    /**
     * After boot, with the receiver enabled by the service, the network callback is
     * registered again and the app's connectivity action is sent; with the receiver
     * disabled nothing happens.
     */
    @Test
    public void bootReRegistersOnlyWhenReceiverEnabled() {
        ShadowApplication shadowApp = shadowOf(app);
        // Before ConnectivityReceiverEnabler has run, boot must register no callback and send no
        // broadcast.
        new ConnectivityActionManager().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, shadowOf(connectivity()).getNetworkCallbackPendingIntents().size());
        assertEquals(0, shadowApp.getBroadcastIntents().size());

        // Running the enabler directly enables the receiver without starting the service.
        new ConnectivityReceiverEnabler(Robolectric.buildService(TaximeterProxyService.class).get()).run();
        new ConnectivityActionManager().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Set<PendingIntent> callbacks = shadowOf(connectivity()).getNetworkCallbackPendingIntents();
        assertEquals(1, callbacks.size());
        // The pending intent registered as a network callback carries the app's action, so later
        // network changes arrive as that action.
        assertEquals(APP_CONNECTIVITY, shadowOf(callbacks.iterator().next()).getSavedIntent().getAction());
        List<Intent> sent = shadowApp.getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals(APP_CONNECTIVITY, sent.get(0).getAction());
        // The sent broadcast is limited to this app's package.
        assertEquals(app.getPackageName(), sent.get(0).getPackage());
    }

    private void assertRestarts(int state, String action) {
        // Re-enabling on every call gives each case the same precondition, whatever the previous
        // case did to the setting.
        enableReceiver();
        state(state);
        new ConnectivityReceiver().onReceive(app, new Intent(action));
        // Each getNext removes one intent from its queue, so a later case sees only the intents it
        // caused.
        assertService(shadowOf(app).getNextStoppedService());
        assertService(shadowOf(app).getNextStartedService());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(receiver));
    }

    private void assertLeftAlone(int state, String action) {
        enableReceiver();
        state(state);
        new ConnectivityReceiver().onReceive(app, new Intent(action));
        assertNull(shadowOf(app).getNextStoppedService());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(receiver));
        // Catches the receiver resetting the state without queuing any intent.
        assertEquals(state, TaximeterProxyService.getState());
    }

    private void enableReceiver() {
        // DONT_KILL_APP keeps the process running when the setting changes.
        app.getPackageManager().setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /** The service state is static; -1 first, since 3 and 4 take only negative values. */
    private static void state(int value) {
        TaximeterProxyService.setState(-1);
        TaximeterProxyService.setState(value);
    }

    private void network(int type) {
        // A connected, available network of the given type, with subtype 0.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static void assertService(Intent intent) {
        // A null intent fails here with a NullPointerException rather than an assertion message.
        assertEquals(TaximeterProxyService.class.getName(), intent.getComponent().getClassName());
    }
}
