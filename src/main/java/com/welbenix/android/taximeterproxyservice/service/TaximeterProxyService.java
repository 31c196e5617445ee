/*
 * Runs as a foreground Android service that relays Taximeter API calls between devices, in a
 * server or a client mode fixed in onCreate by PackageChecker. In server mode it binds
 * ITaximeterService and receives each RequestMessage as handler message 4. handleApiRequest makes
 * the matching remote call and sends back a ResultMessage, either to a local waiter through
 * message 5 or to the requesting peer through ProxyConnection. In client mode, mDNS results arrive
 * as messages 1 and 2 and start connect tasks, while sendApiRequest forwards requests and blocks
 * on a one-slot queue kept per message id in pendingResults. A static state code, guarded by
 * setState, and the stopping flag are shared by every path. terminate must set both before
 * stopSelf, so that onDestroy takes the full shutdown path.
 */
package com.welbenix.android.taximeterproxyservice.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbenix.android.taximeter.ITaximeterService;
import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.activity.MainActivity;
import com.welbenix.android.taximeterproxyservice.logging.RotatingFileAppender;
import com.welbenix.android.taximeterproxyservice.message.RequestMessage;
import com.welbenix.android.taximeterproxyservice.message.ResultMessage;
import com.welbenix.android.taximeterproxyservice.receiver.ConnectivityReceiver;
import com.welbenix.android.taximeterproxyservice.settings.UserPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

import javax.jmdns.ServiceEvent;

import org.json.JSONArray;
import org.json.JSONException;

import app.proxy.MessageHandler;
import app.proxy.SocketConnectTask;
import app.proxy.ProxyConnection;
import app.proxy.MdnsDiscovery;
import app.proxy.RegistrationTask;
import app.proxy.DeviceIdleChecker;
import app.proxy.ProxyMode;
import app.proxy.PackageChecker;
import app.proxy.ConnectTask;
import app.proxy.CleanupTask;
import app.proxy.StopTask;
import app.proxy.TaximeterBroadcastReceiver;
import app.proxy.ClientStartupTask;
import app.proxy.RecoveryTask;
import app.proxy.ConnectivityReceiverEnabler;
import app.proxy.TaximeterServiceConnection;

/**
 * The Taximeter proxy service. In server mode it binds to the local Taximeter package and
 * executes API requests on its behalf. In client mode it discovers the proxy services on the
 * network and connects to them.
 *
 * @see RotatingFileAppender
 * @see MainActivity
 */
public final class TaximeterProxyService extends Service {

    /** The most recently created TaximeterProxyService instance.
     * Do not confuse this field with the serviceActive flag.
     */
    public static TaximeterProxyService instance;

    /** Sequence number of the last hire event or -1 if no previous event was found. */
    private volatile long hireSequence = -1L;

    /** True if Taximeter should be shut down when disconnecting from it. */
    private static boolean meterOwned;

    /** The current service state. */
    private static int state;

    /** Time at which the service was last started. */
    private static long startedAtMillis;

    /** The serial number of the Taximeter unit. */
    private volatile String serialNumber = "";

    /** True if server mode is active. If false, then client mode is assumed. */
    private boolean serverMode;

    /**
     * Flag indicating that a broadcast reception has timed out. In client mode, the service is
     * restarted when the timeout message arrives while this flag is set.
     */
    private static volatile boolean broadcastTimedOut;

    /** Flag indicating that an mDNS discovery has timed out. */
    private boolean discoveryTimedOut;

    /** Flag indicating that the proxy host has been resolved. */
    private boolean hostResolved;

    /** Flag indicating that a broadcast was received. */
    private boolean broadcastResolved;

    /** Flag indicating that both services have been resolved. */
    private boolean discoveryDone;

    /** True once the service is shutting down. */
    private volatile boolean stopping;

    /** The resolved host computer address. */
    private String resolvedHost;

    /** The logger. */
    private RotatingFileAppender logger;

    /** Background tasks that are currently running. */
    private List runningTasks = new ArrayList();

    /** Handles messages from Taximeter and the proxy discovery threads. */
    private final Handler handler = new MessageHandler(this);

    /** Access to the device's shared preferences. */
    private SharedPreferences preferences;

    /** The network connection to the proxy peers. */
    private ProxyConnection clientConnection;

    /** Receives idle mode changes. */
    private ConnectivityReceiver connectivityReceiver;

    /** The mDNS discovery service. */
    private MdnsDiscovery serviceDiscovery;

    /** When false, received Taximeter intents are broadcast locally. */
    private volatile boolean forwardingEnabled = true;

    /** Result queues of pending API requests, keyed by message id. */
    private final ConcurrentMap pendingResults = new ConcurrentHashMap();

    /** Taximeter package communication. */
    private ITaximeterService taximeterService = null;

    /** True if an alert notification has been shown. */
    private boolean notificationShown;

    /** Wake lock held while in server mode. */
    private PowerManager.WakeLock wakeLock;

    /** Event receiver for ITaximeterService intents. */
    private final BroadcastReceiver taximeterReceiver =
            new TaximeterBroadcastReceiver(this);

    /** Binds to Taximeter. */
    private final ServiceConnection taximeterConnection = new TaximeterServiceConnection(this);

    /**
     * Indicates if the current service instance is active. Note:
     * Do not confuse this flag with the instance field.
     */
    private static volatile boolean serviceActive = true;

    /**
     * Serves both as the Android log tag and as the wake-lock tag in onCreate; getTag exposes it
     * to code outside this class.
     */
    private static final String logTag = "TaximeterProxyService";
    static public boolean proxyEnabled = true;

    /**
     * Gets the current service state.
     */
    public static int getState() {
        // Reads the static code shared by all instances: -1 starting, 0 listening in server mode
        // or disconnected in client mode, 1 connecting, 2 connected, 3 finishing, 4 finished, as
        // getStateText maps them. Because the field is static, it still reads 4 after an instance
        // has been destroyed, until the next onCreate sets -1.
        return state;
    }

    /**
     * Notifies listeners of a state change.
     */
    private void broadcastState() {
        // The update carries what fixed at 1, the text for the current state and the serial
        // number. Receivers therefore get a readable state, not the raw code, unless they also
        // read the connection state extra below.
        Intent intent = new Intent("service_update");
        intent.putExtra("what", 1);
        intent.putExtra("string", getStateText(state));
        intent.putExtra("string_2", serialNumber);
        // In onCreate the first broadcast runs before clientConnection is built, so that broadcast
        // has no int extra. Every later one has it, carrying the ProxyConnection state.
        if (clientConnection != null) {
            intent.putExtra("int", clientConnection.getState());
        }
        // LocalBroadcastManager keeps the update inside this app's process, so the state is not
        // sent as a system-wide broadcast.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Once the active flag has been cleared through setServiceActive, each state broadcast
        // schedules message 13 one second later. handleMessage turns 13 into an
        // IllegalStateException, and its catch calls terminate. If stopping is already true by
        // then, handleMessage returns first and the message is ignored, which is what happens to
        // the broadcast from onDestroy.
        if (!serviceActive) {
            handler.sendEmptyMessageDelayed(13, 1000L);
        }
    }

    /**
     * Static access to the log tag for code outside this class.
     */
    public static String getTag() {
        return logTag;
    }

    /**
     * Runs the stop task and stops listening for idle mode changes.
     */
    private void stopBackground() {
        // AsyncTask.execute runs StopTask on AsyncTask's default serial executor, so onDestroy
        // does not wait for it on the calling thread. The idle receiver is unregistered right away
        // on the calling thread.
        AsyncTask.execute(new StopTask(this));
        unregisterConnectivityReceiver();
    }

    /**
     * Binds to the Taximeter service.
     */
    private void bindTaximeter() {
        // The explicit package and class name make the bind target that single component, and
        // BIND_AUTO_CREATE starts the Taximeter service if it isn't running. taximeterService is
        // only filled through setTaximeterService, so until then handleApiRequest answers every
        // request with the not-bound error.
        Intent intent = new Intent();
        intent.setClassName("com.welbenix.android.taximeter", "com.welbenix.android.taximeter.TaximeterService");
        bindService(intent, taximeterConnection, BIND_AUTO_CREATE);
    }

    /**
     * Terminates this instance in a safe manner.
     */
    private synchronized void terminate() {
        // stopping is set first, so handleMessage drops every later message and restart does
        // nothing. setState(3) then marks finishing, which onDestroy checks to choose the full
        // shutdown path with StopTask over the reset path. Being synchronized, this can't
        // interleave with restart on the same object.
        stopping = true;
        setState(3);
        stopSelf();
    }

    /**
     * Starts listening for idle mode changes while the device is idle.
     *
     * @see #connectivityReceiver
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void registerConnectivityReceiver() {
        // Below API 23 this does nothing, because the device idle APIs used here start at that
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The receiver is only registered when the device is already in deep or light idle at
            // the time of the call. If it is in neither, nothing is registered, and a later change
            // to idle is not picked up by this method.
            if (((PowerManager) getSystemService(POWER_SERVICE)).isDeviceIdleMode()) {
                // The null check sits inside the lock so that two concurrent callers can't
                // register two receivers. unregisterConnectivityReceiver clears the field under
                // the same lock.
                synchronized (this) {
                    if (connectivityReceiver == null) {
                        connectivityReceiver = new ConnectivityReceiver();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED");
                        registerReceiver(connectivityReceiver, filter);
                    }
                }
            } else if (DeviceIdleChecker.isLightDeviceIdle(this)) {
                synchronized (this) {
                    if (connectivityReceiver == null) {
                        connectivityReceiver = new ConnectivityReceiver();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED");
                        filter.addAction("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED");
                        registerReceiver(connectivityReceiver, filter);
                    }
                }
            }
        }
    }

    /**
     * Stops listening for idle mode changes.
     *
     * @see #connectivityReceiver
     */
    private void unregisterConnectivityReceiver() {
        // Uses the same API check as registration, since the receiver is only ever created on API
        // 23 and up. Clearing the field under the lock makes a second call find null and do
        // nothing, so unregisterReceiver is never called twice for one registration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            synchronized (this) {
                if (connectivityReceiver != null) {
                    unregisterReceiver(connectivityReceiver);
                    connectivityReceiver = null;
                }
            }
        }
    }

    /**
     * Restarts this service.
     */
    public synchronized void restart() {
        // Skipped once terminate or onDestroy has set stopping, so a restart can't revive a
        // service that is shutting down. setState(0) only takes effect while the state is below 3.
        // Because the state is not 3, this instance's onDestroy takes the reset branch and logs a
        // reset. The following startService asks for the service to run again.
        if (!stopping) {
            setState(0);

            stopSelf();
            startService(new Intent(this, TaximeterProxyService.class));
        }
    }

    /**
     * Setup order matters here: the state and the connection objects must exist before the
     * mode-specific tasks start, and the foreground notification comes first.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // The static instance is replaced on every creation and is not cleared in onDestroy. It
        // therefore keeps pointing at the newest object, even after that object has been
        // destroyed.
        instance = this;
        // Start time for hasElapsed and isTimedOut. elapsedRealtime counts from boot, including
        // deep sleep, and is not affected by wall-clock changes, so the two-minute window of
        // message 5 is measured from this point.
        startedAtMillis = SystemClock.elapsedRealtime();
        // When the application is built debuggable, the process sends itself signal 9 and ends at
        // once, before the foreground notification, preferences or bindings are set up.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Process.sendSignal(Process.myPid(), 9);     // 9 == SIGKILL
        }

        // Android expects a started foreground service to call startForeground soon after start,
        // so this comes before the slower setup. stopForeground(true) in onDestroy removes the
        // notification again.
        startForeground(1108, createForegroundNotification());

        // serverMode is true only when PackageChecker accepts the Taximeter package together with
        // the given string; otherwise this instance runs in client mode. The mode never changes
        // during the life of the instance, and every branch below and in onDestroy depends on it.
        serverMode = PackageChecker.checkPackage(this, "com.welbenix.android.taximeter",
                "521023214d370dca77d5ee19a5a247b40daa24a4");
        logger = PackageChecker.createLogger(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both values survive restarts in the default shared preferences. hireSequence falls back
        // to -1 when no event was stored, and serialNumber falls back to the wait text until a
        // value is stored under SERIAL_NUMBER.
        hireSequence = preferences.getLong("HIRE_SEQUENCE", -1L);
        serialNumber = preferences.getString("SERIAL_NUMBER",
                getString(R.string.wait));

        // The partial wake lock keeps the CPU on while the screen may be off. It is acquired
        // without a timeout and is released only in onDestroy, after an isHeld check.
        if (serverMode) {
            // Keep the CPU running while in server mode.
            wakeLock = ((PowerManager) getSystemService(POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, logTag);
            wakeLock.acquire();
        }

        // -1 passes setState's guard even when the static state still holds 3 or 4 from a previous
        // instance, so every creation starts from the starting state and can later move to 0, 1 or
        // 2.
        setState(-1);
        broadcastState();

        // Runs ConnectivityReceiverEnabler in the background and registers the idle receiver if
        // the device is idle at this moment.
        startConnectivityMonitoring();

        // Both objects are created before any task starts below, because handler messages 1, 2 and
        // 10 read serviceDiscovery and message 7 reads clientConnection.
        clientConnection = new ProxyConnection(handler);
        serviceDiscovery = new MdnsDiscovery(this, handler);

        // Each started task is kept in runningTasks so that onDestroy can cancel it if it is still
        // running; tasks use the thread pool so they don't wait on one another.
        if (serverMode) {
            runningTasks.add(new RegistrationTask(this).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR));
            // Binding and the receiver for the four Taximeter actions exist only in server mode.
            // onDestroy undoes both inside the same serverMode check.
            bindTaximeter();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.welbenix.intent.action.TAXIMETER");
            filter.addAction("com.welbenix.intent.action.TAXIMETER_CHARGE");
            filter.addAction("com.welbenix.intent.action.TAXIMETER_MESSAGE");
            filter.addAction("com.welbenix.intent.action.TAXIMETER_PAYMENT");
            registerReceiver(taximeterReceiver, filter);
        } else {
            // Client mode starts ClientStartupTask instead; nothing is bound and no Taximeter
            // receiver is registered.
            runningTasks.add(new ClientStartupTask(this).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR));
        }

        // Logs the start with the mode name filled into the service_started format.
        logger.info(String.format(
                getString(R.string.service_started),
                getString(serverMode ? R.string.server : R.string.client)));
    }

    @Override
    public void onDestroy() {
        // Set first so that handleMessage ignores messages still queued and restart does nothing
        // during teardown.
        stopping = true;

        // State 3 means terminate ran, so this is a final shutdown: StopTask runs and a shutdown
        // is logged. Any other state means the instance stopped for a restart. Then only the idle
        // receiver is dropped and a reset is logged.
        if (state == 3) {
            stopBackground();
            logger.info(getString(R.string.service_shutdown));
        } else {
            unregisterConnectivityReceiver();
            logger.info(getString(R.string.service_reset));
        }

        // Mirrors the server-only setup in onCreate. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so this has to stay
        // inside the serverMode check.
        if (serverMode) {
            unregisterReceiver(taximeterReceiver);
            disconnectTaximeter();
            // Releasing a wake lock that is not held throws, so isHeld is checked first.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }

        // Passing true also removes the ongoing notification shown by startForeground.
        stopForeground(true);

        // Interrupt active worker threads.
        for (AsyncTask task : (List<AsyncTask>) runningTasks) {
            // cancel(true) interrupts tasks that are still pending or running, and finished tasks
            // are skipped. The list is only ever added to, so it holds every task this instance
            // started.
            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }

        // CleanupTask runs on the thread pool after the workers have been asked to stop.
        new CleanupTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Assigned directly because setState rejects 4 once terminate has set 3. Listeners then
        // see the finished text in the broadcast below.
        state = 4;
        broadcastState();

        super.onDestroy();
    }

    /**
     * Binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind request fails with this exception; the service runs as a started service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Sets the current service state. Once the finishing state has been reached, only
     * negative values are accepted.
     *
     * @param value the new service state
     */
    public static void setState(int value) {
        // Any negative value is accepted. Other values are accepted only while the state is below
        // 3. Example: after terminate sets 3, setState(0) from restart or setState(2) from message
        // 3 is ignored, while setState(-1) in the next onCreate still resets the state.
        if (value < 0 || state < 3) {
            state = value;
        }
    }

    public static void terminateService(TaximeterProxyService service) {
        // Static entry point to the private terminate, which sets stopping and the finishing state
        // before stopSelf.
        service.terminate();
    }

    /**
     * Indicates if the current service instance is active.
     * @return true if the current instance is active, otherwise false
     */
    public static boolean isServiceActive() {
        // Reads the static active flag. When setServiceActive clears it, the next broadcastState
        // schedules message 13, which shuts the current instance down.
        return serviceActive;
    }

    /**
     * These static accessors give code outside this class access to private members by taking the
     * service as an argument. Each setter returns the value it stored.
     */
    public static long getHireSequence(TaximeterProxyService service) {
        return service.hireSequence;
    }

    public static boolean setMeterOwned(boolean meterOwned) {
        // meterOwned is static, so ownership outlives the instance that set it.
        // disconnectTaximeter clears it only when a shutdown call returns true.
        return TaximeterProxyService.meterOwned = meterOwned;
    }

    public static long setHireSequence(TaximeterProxyService service, long hireSequence) {
        return service.hireSequence = hireSequence;
    }

    public int getConnectionState() {
        // Returns 0 while no ProxyConnection exists yet, as in the first part of onCreate.
        return clientConnection == null ? 0 : clientConnection.getState();
    }

    public static SharedPreferences getPreferences(TaximeterProxyService service) {
        return service.preferences;
    }

    public static Handler getHandler(TaximeterProxyService service) {
        return service.handler;
    }

    /**
     * Shuts Taximeter down if required and unbinds from it.
     */
    private void disconnectTaximeter() {
        // Taximeter is shut down only when this service owns it and a binding is present.
        // meterOwned stays true if shutdown returns false or throws, so a later disconnect tries
        // again.
        if (meterOwned) {
            // The local copy makes the null check and the call use the same reference, even if
            // setTaximeterService changes the field in between.
            ITaximeterService taximeterService = this.taximeterService;
            if (taximeterService != null) {
                try {
                    meterOwned = !taximeterService.shutdown();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        // Unbinds whether or not a shutdown was attempted. onDestroy calls this only in server
        // mode, where bindTaximeter ran in onCreate.
        unbindService(taximeterConnection);
    }

    public static ITaximeterService getTaximeterService(TaximeterProxyService service) {
        return service.taximeterService;
    }

    public static ITaximeterService setTaximeterService(TaximeterProxyService service, ITaximeterService taximeterService) {
        return service.taximeterService = taximeterService;
    }

    public static RotatingFileAppender getLogger(TaximeterProxyService service) {
        return service.logger;
    }

    public static ResultMessage invokeRequest(TaximeterProxyService service, String method, JSONArray params) {
        // Blocks the caller for up to 15 seconds through sendApiRequest. In server mode the
        // request is handled as message 4 on the handler's thread, so calling this on that same
        // thread would keep message 4 from running until the wait times out.
        return service.sendApiRequest(method, params);
    }

    public static String getSerialNumberOf(TaximeterProxyService service) {
        return service.serialNumber;
    }

    public static String setSerialNumber(TaximeterProxyService service, String serialNumber) {
        // Changes only the in-memory value; the stored SERIAL_NUMBER preference read in onCreate
        // is not written here.
        return service.serialNumber = serialNumber;
    }

    public static ProxyConnection getClientConnection(TaximeterProxyService service) {
        return service.clientConnection;
    }

    public static MdnsDiscovery getServiceDiscovery(TaximeterProxyService service) {
        return service.serviceDiscovery;
    }

    public static void broadcastStateOf(TaximeterProxyService service) {
        // Lets code outside this class push the current state to listeners, for example after
        // changing the serial number.
        service.broadcastState();
    }

    public static void showAlertFor(TaximeterProxyService service, int titleResId, int messageResId, Class<?> linkActivity) {
        // Routes to the synchronized showAlert, which shows at most one alert per instance.
        service.showAlert(titleResId, messageResId, linkActivity);
    }

    public static void dispatchMessage(TaximeterProxyService service, Message message) {
        // Feeds a handler Message into handleMessage, where each what code selects a branch.
        service.handleMessage(message);
    }

    public static boolean isStopping(TaximeterProxyService service) {
        // True from terminate or onDestroy onward; every handler message is ignored from then on.
        return service.stopping;
    }

    public static boolean setForwardingEnabled(TaximeterProxyService service, boolean forwardingEnabled) {
        // With forwarding disabled, message 6 rebroadcasts received Taximeter intents and tracks
        // the hire sequence. With it enabled, message 6 does nothing, and messages 3 and 12 may
        // start RecoveryTask in client mode.
        return service.forwardingEnabled = forwardingEnabled;
    }

    public static boolean setServiceActive(boolean serviceActive) {
        // The flag is static and shared across instances; see broadcastState for the shutdown it
        // triggers when false.
        return TaximeterProxyService.serviceActive = serviceActive;
    }

    @SuppressLint("ApplySharedPref")
    private void handleMessage(Message msg) {
        try {
            // Once stopping is set, every message is dropped, including 13, so a stopping instance
            // never enters terminate again from here.
            if (stopping) return;
            switch (msg.what) {
                case 13:
                    // Turned into an exception so that the IllegalStateException catch below runs
                    // terminate.
                    throw new IllegalStateException();
                case 1:
                    // Message 1 uses the last proxy event seen by MdnsDiscovery. A null event
                    // means nothing was discovered, and only a log entry is written.
                    ServiceEvent proxyInfo = serviceDiscovery.getLastProxyEvent();
                    if (proxyInfo != null) {
                        InetAddress address = proxyInfo.getInfo().getAddress();
                        int port = proxyInfo.getInfo().getPort();
                        String host = address.getHostAddress();
                        // Don't pretend that resolving a cached host is news to anybody.
                        if (!discoveryTimedOut) {
                            logger.info(String.format(Locale.US, getString(R.string.proxy_resolved), host, port));
                        }
                        if (resolvedHost != null && !resolvedHost.equals(host)) {
                            logger.info(getString(R.string.host_mismatch));
                            handler.sendEmptyMessage(7);
                            return;
                        }
                        resolvedHost = host;
                        // hostResolved and broadcastResolved together end the discovery timeout
                        // below, and hostResolved keeps message 10 from posting message 1 again.
                        hostResolved = true;
                        setState(1);
                        // State 1 is set just before, so the broadcast at the end reports
                        // connecting while SocketConnectTask uses the resolved address and port.
                        runningTasks.add(new SocketConnectTask(this, address, port).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR));
                    } else {
                        Log.wtf(logTag, "No service to connect to!");
                    }
                    break;
                case 2:
                    // Message 2 mirrors message 1 for the broadcast service. It doesn't change the
                    // state and starts ConnectTask instead of SocketConnectTask.
                    ServiceEvent broadcastInfo = serviceDiscovery.getLastBroadcastEvent();
                    if (broadcastInfo != null) {
                        InetAddress address = broadcastInfo.getInfo().getAddress();
                        int port = broadcastInfo.getInfo().getPort();
                        String host = address.getHostAddress();
                        // Don't pretend that resolving a cached host is news to anybody.
                        if (!discoveryTimedOut) {
                            logger.info(String.format(Locale.US, getString(R.string.broadcast_resolved), host, port));
                        }
                        if (resolvedHost != null && !resolvedHost.equals(host)) {
                            logger.info(getString(R.string.host_mismatch));
                            handler.sendEmptyMessage(7);
                            return;
                        }
                        resolvedHost = host;
                        broadcastResolved = true;
                        runningTasks.add(new ConnectTask(this, address, port).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR));
                    } else {
                        Log.wtf(logTag, "No service to connect to!");
                    }
                    break;
                case 3:
                    // Message 3 sets connected and then falls through into the message 12 logic,
                    // so a new connection can also start RecoveryTask.
                    setState(2);
                    // No break
                case 12:
                    // RecoveryTask starts only in client mode and only while forwarding is
                    // enabled.
                    if (forwardingEnabled && !serverMode) {
                        runningTasks.add(new RecoveryTask(this).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR));
                    }
                    break;
                case 5:
                    // In proxy mode 0, local results are dropped once two minutes have passed
                    // since the service started.
                    if (ProxyMode.mode == 0 && isTimedOut()) {
                        // Example: a result arriving 130000 ms after onCreate exceeds the 120000
                        // ms of two minutes and is dropped. The matching awaitResult then runs
                        // into its timeout and returns null.
                        return;
                    }
                    // Hands the result to the queue registered for its id. Returning here, as
                    // messages 4 and 6 also do, skips the state broadcast at the end.
                    deliverResult((ResultMessage) msg.obj);
                    return;
                case 4:
                    // forwardRequest posts message 4 in server mode. It carries a request to run
                    // against the bound Taximeter service.
                    handleApiRequest((RequestMessage) msg.obj);
                    return;
                case 6:
                    // Message 6 carries a received Taximeter intent and is acted on only while
                    // forwarding is disabled.
                    if (!forwardingEnabled) {
                        Intent intent = (Intent) msg.obj;
                        String action = intent.getAction();
                        // The intent is sent again unchanged before its extras are read.
                        sendBroadcast(intent);
                        if ("com.welbenix.intent.action.TAXIMETER".equals(action)) {
                            // A TAXIMETER intent without the extra yields -1. The preference is
                            // only written when the value changed, and apply writes it
                            // asynchronously.
                            long newHireSequence = intent.getLongExtra("hire_sequence", -1L);
                            if (newHireSequence != hireSequence) {
                                hireSequence = newHireSequence;
                                preferences.edit().putLong("HIRE_SEQUENCE", hireSequence).apply();
                            }
                        } else if ("com.welbenix.intent.action.TAXIMETER_CHARGE".equals(intent.getAction())) {
                            // A charge resets the stored hire sequence to -1. commit writes
                            // synchronously, which the ApplySharedPref suppression on this method
                            // allows.
                            hireSequence = -1L;
                            preferences.edit().putLong("HIRE_SEQUENCE", hireSequence).commit();
                        }
                    }
                    return;
                case 7:
                    // In server mode, message 7 adds an optional peer address to the connection
                    // and drops back to listening when the connection is no longer active. In
                    // client mode, every message 7, a host mismatch included, restarts the
                    // service.
                    if (serverMode) {
                        if (msg.obj != null) {
                            clientConnection.addAddress((InetAddress) msg.obj);
                        }
                        if (!clientConnection.isActive()) {
                            setState(0);
                        }
                    } else {
                        restart();
                    }
                    break;
                case 8:
                    // Message 8 always calls restart, which does nothing only when stopping is
                    // set.
                    restart();
                    break;
                case 9:
                    // Message 9 acts only when the static timeout flag is set and this instance is
                    // a client. The flag is not reset here, so it stays set across the restart
                    // until setBroadcastTimedOut changes it.
                    if (broadcastTimedOut) {
                        if (!serverMode) {
                            logger.info(getString(R.string.broadcast_receiver_timed_out));
                            restart();
                        }
                    }
                    break;
                case 10:
                    // Message 10 marks the discovery timeout, which also silences the resolved log
                    // lines of messages 1 and 2, and drops to state 0.
                    discoveryTimedOut = true;
                    logger.info(getString(R.string.discovery_timed_out));
                    setState(0);

                    // Retry with the last known services if both are known and the network is up.
                    if (PackageChecker.hasConnectivity(this, true) &&
                            serviceDiscovery.getLastProxyEvent() != null &&
                            serviceDiscovery.getLastBroadcastEvent() != null) {
                        // Only the side that has not resolved yet is posted again. Example: with
                        // the proxy resolved and the broadcast not, only message 2 is posted. If
                        // there is no connectivity or either cached event is missing, the service
                        // restarts instead.
                        logger.info(getString(R.string.trying_last_known_services));
                        if (!hostResolved) {
                            handler.sendEmptyMessage(1);
                        }
                        if (!broadcastResolved) {
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        restart();
                    }
                    break;
                case 11:
                    setState(0);
                    // Message 11 reports the two listening ports, taken from arg1 and arg2, and
                    // sets state 0.
                    logger.info(String.format(Locale.US, getString(R.string.listening_on_ports), msg.arg1, msg.arg2));
                    break;
            }
            // Server mode never sets the resolved flags, so this block only matters in client
            // mode.
            if (!serverMode) {
                // Once both services are resolved, the discovery timeout is no longer needed.
                if (!discoveryDone && hostResolved && broadcastResolved) {
                    // discoveryDone makes this run once. removeMessages(10) cancels a pending
                    // discovery timeout, so that a timeout can't restart a client whose host and
                    // broadcast both resolved.
                    discoveryDone = true;
                    handler.removeMessages(10);
                }
            }
            // Notify of program state
            broadcastState();

        } catch (IllegalStateException ise) {
            // Shut the service down through stopSelf(), so that onDestroy() is called.
            terminate();
        } catch (Throwable t) {
            // Any other failure is logged and the handler keeps running; the message that caused
            // it has no further effect.
            Log.e(logTag, "Message handler caught throwable: " + t.getMessage(), t);
        }
    }

    private Notification createForegroundNotification() {
        // Tapping the ongoing notification opens MainActivity. CLEAR_TOP closes activities above
        // an existing MainActivity in its task instead of stacking a new copy.
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_IMMUTABLE keeps the receiver of the PendingIntent from filling in or changing the
        // intent, and newer Android versions require a mutability flag.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent,
                        PendingIntent.FLAG_IMMUTABLE);

        // From Android 8.0 on, a notification needs a channel. The channel is created only when
        // getNotificationChannel finds none, and it has low importance for the ongoing notice. The
        // accent color is set only on this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mgr = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            assert mgr != null;
            if (mgr.getNotificationChannel("taximeter_proxy_ongoing") == null) {
                mgr.createNotificationChannel(new NotificationChannel("taximeter_proxy_ongoing",
                        getString(R.string.ongoing_channel_name), NotificationManager.IMPORTANCE_LOW));
            }
            return new NotificationCompat.Builder(this, "taximeter_proxy_ongoing")
                    .setOngoing(true)
                    .setContentTitle(getText(R.string.notification_title))
                    .setContentText(getText(R.string.notification_message))
                    .setSmallIcon(R.drawable.ic_status_swap)
                    .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .setContentIntent(pendingIntent)
                    .build();
        } else {
            return new NotificationCompat.Builder(this)
                    .setOngoing(true)
                    .setContentTitle(getText(R.string.notification_title))
                    .setContentText(getText(R.string.notification_message))
                    .setSmallIcon(R.drawable.ic_status_swap)
                    .setContentIntent(pendingIntent)
                    .build();
        }
    }

    /**
     * Runs the connectivity receiver enabler and starts listening for idle mode changes.
     */
    private void startConnectivityMonitoring() {
        // The enabler runs on AsyncTask's serial executor, while the idle receiver is registered
        // on the calling thread.
        AsyncTask.execute(new ConnectivityReceiverEnabler(this));
        registerConnectivityReceiver();
    }

    public String getStateText(int state) {
        // Unknown codes fall back to the disconnected text, and so does 0 in client mode; 0 reads
        // as listening only in server mode.
        switch (state) {
            case 0:
                return serverMode ?
                        getString(R.string.state_listening) :
                        getString(R.string.state_disconnected);
            case 1:
                return getString(R.string.state_connecting);
            case 2:
                return getString(R.string.state_connected);
            case 3:
                return getString(R.string.state_finishing);
            case -1:
                return getString(R.string.state_starting);
            case 4:
                return getString(R.string.state_finished);
            default:
                return getString(R.string.state_disconnected);
        }
    }

    /**
     * Executes an API request against the bound Taximeter service and sends back the result.
     */
    private void handleApiRequest(RequestMessage request) {
        // Each request gets one reply with the request id: the method's value, a RemoteException
        // from the call or from parameter checks, or the error built below. Replies go through
        // sendResult, so a request without an address is answered locally through message 5, and
        // one with an address is answered over clientConnection.
        String method = request.getMethod();
        JSONArray params = request.getParams();
        int id = request.getId();

        String error = null;

        // Requests are refused while nothing is bound or once the state reaches 3 or 4, so nothing
        // runs against Taximeter during shutdown. The PIN is checked only after that.
        if (!(taximeterService != null && state < 3)) {
            error = "The proxy server is not bound to Taximeter.";
        } else if (!request.hasValidPin()) {
            error = "Invalid PIN";
        } else {

            // Getters send back the returned value, and calls that return nothing send true once
            // they return without throwing. Parameter checks throw RemoteException inside each
            // try, so a wrong count or type is answered through the same catch as a failed remote
            // call.
            switch (method) {
                case "getWorkingFolderUri":
                    try {
                        String workingFolderUri = taximeterService.getWorkingFolderUri();
                        sendResult(request.getAddress(), new ResultMessage(workingFolderUri, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                case "getSubstate":
                    try {
                        int substate = taximeterService.getSubstate();
                        sendResult(request.getAddress(), new ResultMessage(substate, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                case "getTaxType": {
                    try {
                        int taxType = taximeterService.getTaxType();
                        sendResult(request.getAddress(), new ResultMessage(taxType, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getTaxRate": {
                    try {
                        double taxRate = taximeterService.getTaxRate();
                        sendResult(request.getAddress(), new ResultMessage(taxRate, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getTotalFare": {
                    try {
                        double totalFare = taximeterService.getTotalFare();
                        sendResult(request.getAddress(), new ResultMessage(totalFare, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getTax": {
                    try {
                        double tax = taximeterService.getTax();
                        sendResult(request.getAddress(), new ResultMessage(tax, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getTip": {
                    try {
                        double tip = taximeterService.getTip();
                        sendResult(request.getAddress(), new ResultMessage(tip, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getExtras": {
                    try {
                        double extras = taximeterService.getExtras();
                        sendResult(request.getAddress(), new ResultMessage(extras, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getFare": {
                    try {
                        double fare = taximeterService.getFare();
                        sendResult(request.getAddress(), new ResultMessage(fare, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getFlatRateFare": {
                    try {
                        double fare = taximeterService.getFlatRateFare();
                        sendResult(request.getAddress(), new ResultMessage(fare, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getDisplayedFare": {
                    try {
                        double fare = taximeterService.getDisplayedFare();
                        sendResult(request.getAddress(), new ResultMessage(fare, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "isAppRunning": {
                    try {
                        boolean isAppRunning = taximeterService.isAppRunning();
                        sendResult(request.getAddress(), new ResultMessage(isAppRunning, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "isAPIEnabled": {
                    try {
                        boolean apiEnabled = taximeterService.isAPIEnabled();
                        sendResult(request.getAddress(), new ResultMessage(apiEnabled, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "isTotalFare": {
                    try {
                        boolean totalFare = taximeterService.isTotalFare();
                        sendResult(request.getAddress(), new ResultMessage(totalFare, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "isMeterReady": {
                    try {
                        boolean meterReady = taximeterService.isMeterReady();
                        sendResult(request.getAddress(), new ResultMessage(meterReady, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "isRoofLightEnabled": {
                    try {
                        boolean roofLightEnabled = taximeterService.isRoofLightEnabled();
                        sendResult(request.getAddress(), new ResultMessage(roofLightEnabled, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "isSilenced": {
                    try {
                        boolean silenced = taximeterService.isSilenced();
                        sendResult(request.getAddress(), new ResultMessage(silenced, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "isTaxInclusive": {
                    try {
                        boolean taxInclusive = taximeterService.isTaxInclusive();
                        sendResult(request.getAddress(), new ResultMessage(taxInclusive, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "isSuspended": {
                    try {
                        boolean suspended = taximeterService.isSuspended();
                        sendResult(request.getAddress(), new ResultMessage(suspended, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "isMeterReadOnly": {
                    try {
                        boolean meterReadOnly = taximeterService.isMeterReadOnly();
                        sendResult(request.getAddress(), new ResultMessage(meterReadOnly, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "isOBDEnabled": {
                    try {
                        boolean obdEnabled = taximeterService.isOBDEnabled();
                        sendResult(request.getAddress(), new ResultMessage(obdEnabled, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "isPresetLocked": {
                    try {
                        boolean presetLocked = taximeterService.isPresetLocked();
                        sendResult(request.getAddress(), new ResultMessage(presetLocked, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "hasRequiredPermissions": {
                    try {
                        boolean hasRequiredPermissions = taximeterService.hasRequiredPermissions();
                        sendResult(request.getAddress(), new ResultMessage(hasRequiredPermissions, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "areSettingsLocked": {
                    try {
                        boolean areSettingsLocked = taximeterService.areSettingsLocked();
                        sendResult(request.getAddress(), new ResultMessage(areSettingsLocked, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "enableRoofLight": {
                    try {
                        taximeterService.enableRoofLight();
                        // true only confirms that the remote call returned without throwing; the
                        // remote call itself gives back no result.
                        sendResult(request.getAddress(), new ResultMessage(true, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "disableRoofLight": {
                    try {
                        taximeterService.disableRoofLight();
                        sendResult(request.getAddress(), new ResultMessage(true, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "disableOBD": {
                    try {
                        boolean disableOBD = taximeterService.disableOBD();
                        sendResult(request.getAddress(), new ResultMessage(disableOBD, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "enableOBD": {
                    try {
                        taximeterService.enableOBD();
                        sendResult(request.getAddress(), new ResultMessage(true, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "bringToFront": {
                    try {
                        taximeterService.bringToFront();
                        sendResult(request.getAddress(), new ResultMessage(true, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "sendToBack": {
                    try {
                        taximeterService.sendToBack();
                        sendResult(request.getAddress(), new ResultMessage(true, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "lockPreset": {
                    try {
                        boolean lockPreset = taximeterService.lockPreset();
                        sendResult(request.getAddress(), new ResultMessage(lockPreset, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "unlockPreset": {
                    try {
                        boolean unlockPreset = taximeterService.unlockPreset();
                        sendResult(request.getAddress(), new ResultMessage(unlockPreset, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setPreset": {
                    try {
                        // Exactly one parameter is expected. A null params array and any other
                        // count get the same error.
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String preset = parseStringParam(method, params, 0);
                        boolean setPreset = taximeterService.setPreset(preset);
                        sendResult(request.getAddress(), new ResultMessage(setPreset, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "resetPreset": {
                    try {
                        boolean resetPreset = taximeterService.resetPreset();
                        sendResult(request.getAddress(), new ResultMessage(resetPreset, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "lockSettings": {
                    try {
                        boolean lockSettings = taximeterService.lockSettings();
                        sendResult(request.getAddress(), new ResultMessage(lockSettings, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "unlockSettings": {
                    try {
                        boolean unlockSettings = taximeterService.unlockSettings();
                        sendResult(request.getAddress(), new ResultMessage(unlockSettings, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setMeterReadOnly": {
                    try {
                        boolean setMeterReadOnly = taximeterService.setMeterReadOnly();
                        sendResult(request.getAddress(), new ResultMessage(setMeterReadOnly, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setMeterReadOnlyWithPassword": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String password = parseStringParam(method, params, 0);
                        boolean setMeterReadOnly = taximeterService.setMeterReadOnlyWithPassword(password);
                        sendResult(request.getAddress(), new ResultMessage(setMeterReadOnly, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setMeterUpdateable": {
                    try {
                        boolean setMeterUpdateable = taximeterService.setMeterUpdateable();
                        sendResult(request.getAddress(), new ResultMessage(setMeterUpdateable, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setMeterUpdateableWithPassword": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String password = parseStringParam(method, params, 0);
                        boolean setMeterUpdateable = taximeterService.setMeterUpdateableWithPassword(password);
                        sendResult(request.getAddress(), new ResultMessage(setMeterUpdateable, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "backupPreferences": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        // getBoolean accepts JSON booleans and, through org.json coercion, also
                        // the strings true and false in any letter case.
                        boolean confirm = parseBooleanParam(method, params, 0);
                        boolean backupPreferences = taximeterService.backupPreferences(confirm);
                        sendResult(request.getAddress(), new ResultMessage(backupPreferences, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "restorePreferences": {
                    try {
                        boolean restorePreferences = taximeterService.restorePreferences();
                        sendResult(request.getAddress(), new ResultMessage(restorePreferences, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "downloadPreferences": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String preferencesUrl = parseStringParam(method, params, 0);
                        boolean downloadPreferences = taximeterService.downloadPreferences(preferencesUrl);
                        sendResult(request.getAddress(), new ResultMessage(downloadPreferences, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setLicenseKey": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String licenceKey = parseStringParam(method, params, 0);
                        taximeterService.setLicenseKey(licenceKey);
                        sendResult(request.getAddress(), new ResultMessage(true, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setLicenseKeyWithData": {
                    try {
                        // The two strings are read inline, not through parseStringParam, so that
                        // the error names which parameter failed, 1 or 2.
                        if (params == null || params.length() != 2) {
                            throw new RemoteException(method + ": expecting two parameters");
                        }
                        String licenceKey;
                        try {
                            licenceKey = params.getString(0);
                        } catch (JSONException e) {
                            throw new RemoteException(method + ": expecting String parameter 1");
                        }
                        String licenceData;
                        try {
                            licenceData = params.getString(1);
                        } catch (JSONException e) {
                            throw new RemoteException(method + ": expecting String parameter 2");
                        }
                        taximeterService.setLicenseKeyWithData(licenceKey, licenceData);
                        sendResult(request.getAddress(), new ResultMessage(true, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setPOSPrintLicenseKey": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String licenceKey = parseStringParam(method, params, 0);
                        taximeterService.setPOSPrintLicenseKey(licenceKey);
                        sendResult(request.getAddress(), new ResultMessage(true, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setExtras": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        // getDouble also coerces numeric strings, so "2.5" and 2.5 both yield 2.5.
                        double value = parseDoubleParam(method, params, 0);
                        boolean setExtras = taximeterService.setExtras(value);
                        sendResult(request.getAddress(), new ResultMessage(setExtras, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setFlatRateFare": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        double fare = parseDoubleParam(method, params, 0);
                        boolean setFlatRateFare = taximeterService.setFlatRateFare(fare);
                        sendResult(request.getAddress(), new ResultMessage(setFlatRateFare, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "clearFlatRateFare": {
                    try {
                        boolean clearFlatRateFare = taximeterService.clearFlatRateFare();
                        sendResult(request.getAddress(), new ResultMessage(clearFlatRateFare, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "incExtras": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        double value = parseDoubleParam(method, params, 0);
                        boolean incExtras = taximeterService.incExtras(value);
                        sendResult(request.getAddress(), new ResultMessage(incExtras, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setItemizedExtra": {
                    try {
                        if (params == null || params.length() != 3) {
                            throw new RemoteException(method + ": expecting three parameters");
                        }
                        String key = parseStringParam(method, params, 0);
                        // The order is fixed: key string, int index, double value. getInt
                        // truncates a double, so 1.9 arrives as 1.
                        int index = parseIntParam(method, params, 1);
                        double value = parseDoubleParam(method, params, 2);
                        boolean setItemizedExtra = taximeterService.setItemizedExtra(key, index, value);
                        sendResult(request.getAddress(), new ResultMessage(setItemizedExtra, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getItemizedExtra": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String extraName = parseStringParam(method, params, 0);
                        double itemizedExtra = taximeterService.getItemizedExtra(extraName);
                        sendResult(request.getAddress(), new ResultMessage(itemizedExtra, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "downloadPresets": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String presetsUrl = parseStringParam(method, params, 0);
                        boolean downloadPresets = taximeterService.downloadPresets(presetsUrl);
                        sendResult(request.getAddress(), new ResultMessage(downloadPresets, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getPreset": {
                    try {
                        String preset = taximeterService.getPreset();
                        sendResult(request.getAddress(), new ResultMessage(preset, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getCurrency": {
                    try {
                        String currency = taximeterService.getCurrency();
                        sendResult(request.getAddress(), new ResultMessage(currency, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getCharge": {
                    try {
                        String charge = taximeterService.getCharge();
                        sendResult(request.getAddress(), new ResultMessage(charge, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setTariff": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String tariffDescription = parseStringParam(method, params, 0);
                        boolean setTariff = taximeterService.setTariff(tariffDescription);
                        sendResult(request.getAddress(), new ResultMessage(setTariff, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getTariff": {
                    try {
                        String tariff = taximeterService.getTariff();
                        sendResult(request.getAddress(), new ResultMessage(tariff, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getTariffDescription": {
                    try {
                        String tariffDescription = taximeterService.getTariffDescription();
                        sendResult(request.getAddress(), new ResultMessage(tariffDescription, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getTariffs": {
                    try {
                        List<String> tariffData = taximeterService.getTariffs();
                        // The list from Taximeter is wrapped in a JSONArray before it is sent.
                        sendResult(request.getAddress(), new ResultMessage(new JSONArray(tariffData), id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getItemizedExtraDescriptions": {
                    try {
                        List<String> descriptions = taximeterService.getItemizedExtraDescriptions();
                        sendResult(request.getAddress(), new ResultMessage(new JSONArray(descriptions), id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getSystemTotals": {
                    try {
                        // The totals map is sent as Java serialization of the HashMap, encoded as
                        // Base64 without line breaks, so the receiver must read it back with Java
                        // object streams. A serialization failure is answered with the IOException
                        // instead of the map.
                        HashMap systemTotals = (HashMap) taximeterService.getSystemTotals();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        ObjectOutputStream oos = null;
                        try {
                            oos = new ObjectOutputStream(bos);
                            oos.writeObject(systemTotals);
                            byte[] bytes = bos.toByteArray();
                            sendResult(request.getAddress(), new ResultMessage(Base64.encodeToString(bytes, Base64.NO_WRAP), id));
                        } catch (IOException ioe) {
                            Log.e(logTag, "IOException during serialization", ioe);
                            sendResult(request.getAddress(), new ResultMessage(ioe, id));
                        } finally {
                            try {
                                if (oos != null) {
                                    // Closing is best effort; a failure here is ignored because
                                    // the reply has already been sent.
                                    oos.close();
                                }
                            } catch (IOException ignored) {
                            }
                        }
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getUserTotals": {
                    try {
                        // Uses the same encoding as getSystemTotals: a serialized HashMap in
                        // Base64 without line breaks.
                        HashMap userTotals = (HashMap) taximeterService.getUserTotals();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        ObjectOutputStream oos = null;
                        try {
                            oos = new ObjectOutputStream(bos);
                            oos.writeObject(userTotals);
                            byte[] bytes = bos.toByteArray();
                            sendResult(request.getAddress(), new ResultMessage(Base64.encodeToString(bytes, Base64.NO_WRAP), id));
                        } catch (IOException ioe) {
                            Log.e(logTag, "IOException during serialization", ioe);
                            sendResult(request.getAddress(), new ResultMessage(ioe, id));
                        } finally {
                            try {
                                if (oos != null) {
                                    oos.close();
                                }
                            } catch (IOException ignored) {
                            }
                        }
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "toggleTotalFare": {
                    try {
                        boolean toggleTotalFare = taximeterService.toggleTotalFare();
                        sendResult(request.getAddress(), new ResultMessage(toggleTotalFare, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setSilenced": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        boolean mute = parseBooleanParam(method, params, 0);
                        boolean setSilenced = taximeterService.setSilenced(mute);
                        sendResult(request.getAddress(), new ResultMessage(setSilenced, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setCustomerFeedback": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        List<String> rating = parseList(method, params, 0);
                        boolean setCustomerFeedback = taximeterService.setCustomerFeedback(rating);
                        sendResult(request.getAddress(), new ResultMessage(setCustomerFeedback, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setPaymentResult": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        List<String> result = parseList(method, params, 0);
                        boolean setPaymentResult = taximeterService.setPaymentResult(result);
                        sendResult(request.getAddress(), new ResultMessage(setPaymentResult, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setState": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        // The parsed int shadows the static state field here. This call sets
                        // Taximeter's own state and leaves the proxy's state unchanged.
                        int state = parseIntParam(method, params, 0);
                        boolean setState = taximeterService.setState(state);
                        sendResult(request.getAddress(), new ResultMessage(setState, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getState": {
                    try {
                        // This is Taximeter's state, which is separate from this class's getState.
                        int meterState = taximeterService.getState();
                        sendResult(request.getAddress(), new ResultMessage(meterState, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getLastError": {
                    try {
                        String lastError = taximeterService.getLastError();
                        sendResult(request.getAddress(), new ResultMessage(lastError, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getDiscount": {
                    try {
                        double result = taximeterService.getDiscount();
                        sendResult(request.getAddress(), new ResultMessage(result, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setDiscount": {
                    try {
                        if (params == null || params.length() != 3) {
                            throw new RemoteException(method + ": expecting three parameters");
                        }
                        String discountName = parseStringParam(method, params, 0);
                        int discountType = parseIntParam(method, params, 1);
                        double discountValue = parseDoubleParam(method, params, 2);
                        taximeterService.setDiscount(discountName, discountType, discountValue);
                        sendResult(request.getAddress(), new ResultMessage(true, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "startup": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String argument = parseStringParam(method, params, 0);
                        boolean result = taximeterService.startup(argument);
                        sendResult(request.getAddress(), new ResultMessage(result, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "suspend": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String argument = parseStringParam(method, params, 0);
                        boolean result = taximeterService.suspend(argument);
                        sendResult(request.getAddress(), new ResultMessage(result, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "resume": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String argument = parseStringParam(method, params, 0);
                        boolean result = taximeterService.resume(argument);
                        sendResult(request.getAddress(), new ResultMessage(result, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "shutdown": {
                    try {
                        // This shutdown is independent of meterOwned and doesn't change it.
                        boolean result = taximeterService.shutdown();
                        sendResult(request.getAddress(), new ResultMessage(result, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getOBDSpeed": {
                    try {
                        int speed = taximeterService.getOBDSpeed();
                        sendResult(request.getAddress(), new ResultMessage(speed, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getOBDFuelLevel": {
                    try {
                        double fuel = taximeterService.getOBDFuelLevel();
                        sendResult(request.getAddress(), new ResultMessage(fuel, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getSerialNumber": {
                    try {
                        String serial = taximeterService.getSerialNumber();
                        sendResult(request.getAddress(), new ResultMessage(serial, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getDownloadURL": {
                    try {
                        String downloadUrl = taximeterService.getDownloadURL();
                        sendResult(request.getAddress(), new ResultMessage(downloadUrl, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getCurrencyCode": {
                    try {
                        String currencyCode = taximeterService.getCurrencyCode();
                        sendResult(request.getAddress(), new ResultMessage(currencyCode, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getPresetVersion": {
                    try {
                        String presetVersion = taximeterService.getPresetVersion();
                        sendResult(request.getAddress(), new ResultMessage(presetVersion, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getAPIVersion":
                    try {
                        String apiVersion = taximeterService.getAPIVersion();
                        // The reported version is capped. When PackageChecker.compareVersions
                        // ranks 1.1.19 below the version from Taximeter, 1.1.19 is sent instead.
                        // Null or empty versions pass through unchanged.
                        if (!TextUtils.isEmpty(apiVersion) && PackageChecker.compareVersions("1.1.19", apiVersion) < 0) {
                            apiVersion = "1.1.19";
                        }
                        sendResult(request.getAddress(), new ResultMessage(apiVersion, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                case "getPresetXML": {
                    try {
                        String presetXml = taximeterService.getPresetXML();
                        sendResult(request.getAddress(), new ResultMessage(presetXml, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "setPresetXML": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String presetXml = parseStringParam(method, params, 0);
                        boolean result = taximeterService.setPresetXML(presetXml);
                        sendResult(request.getAddress(), new ResultMessage(result, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                case "getSystemProperty": {
                    try {
                        if (params == null || params.length() != 1) {
                            throw new RemoteException(method + ": expecting one parameter");
                        }
                        String propertyName = parseStringParam(method, params, 0);
                        String propertyValue = taximeterService.getSystemProperty(propertyName);
                        sendResult(request.getAddress(), new ResultMessage(propertyValue, id));
                    } catch (RemoteException e) {
                        Log.e(logTag, "RemoteException", e);
                        sendResult(request.getAddress(), new ResultMessage(e, id));
                    }
                    break;
                }
                default:
                    // Unknown method names land here and are answered by the shared error reply
                    // below.
                    error = "The API method \"" + method + "\" is not supported";
                    break;
            }
        }

        // Only the not-bound, PIN and unknown-method cases get here with an error; every other
        // path has already replied inside its case.
        if (error != null) {
            sendResult(request.getAddress(), new ResultMessage(new RemoteException(error), request.getId()));
        }
    }

    /**
     * Wraps JSONException in a RemoteException that names the method, so the caller's catch
     * answers it like a failed remote call. getString turns numbers and booleans into their text,
     * and an index past the end throws.
     */
    private static String parseStringParam(String method, JSONArray params, int index) throws RemoteException {
        try {
            return params.getString(index);
        } catch (JSONException e) {
            throw new RemoteException(method + ": expecting String parameter");
        }
    }

    /**
     * Same wrapping as parseStringParam, for a boolean at the given index.
     */
    private static boolean parseBooleanParam(String method, JSONArray params, int index) throws RemoteException {
        try {
            return params.getBoolean(index);
        } catch (JSONException e) {
            throw new RemoteException(method + ": expecting boolean parameter");
        }
    }

    /**
     * Same wrapping, for an int. Doubles are truncated and numeric strings are parsed by org.json.
     */
    private static int parseIntParam(String method, JSONArray params, int index) throws RemoteException {
        try {
            return params.getInt(index);
        } catch (JSONException e) {
            throw new RemoteException(method + ": expecting int parameter");
        }
    }

    /**
     * Same wrapping, for a double. Numeric strings are accepted.
     */
    private static double parseDoubleParam(String method, JSONArray params, int index) throws RemoteException {
        try {
            return params.getDouble(index);
        } catch (JSONException e) {
            throw new RemoteException(method + ": expecting double parameter");
        }
    }

    private static List<String> parseList(String method, JSONArray params, int index) throws RemoteException {
        // Each element of the nested array is read with getString. Example: [4, "good"] becomes
        // the list "4", "good". A parameter that is not an array fails the whole call, and an
        // empty array gives an empty list.
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = params.getJSONArray(index);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            }
        } catch (JSONException e) {
            throw new RemoteException(method + ": expecting List<String> parameter");
        }
        return list;
    }

    public String getSerialNumber() {
        // Reads the same volatile field as the static getSerialNumberOf.
        return serialNumber;
    }

    public ResultMessage awaitResult(int messageId, long timeoutMillis) {
        // Reuses the queue that forwardRequest registered in server mode, or creates one
        // otherwise. A capacity of 1 matches the single reply each request gets.
        BlockingQueue<ResultMessage> queue = (BlockingQueue<ResultMessage>) pendingResults.get(messageId);
        if (queue == null) {
            queue = new ArrayBlockingQueue(1);
            pendingResults.put(messageId, queue);
        }
        try {
            // poll waits up to the timeout and returns null if nothing arrives. The entry is
            // removed either way, so a late result for this id is discarded by completeResult with
            // a warning.
            ResultMessage response = queue.poll(timeoutMillis, TimeUnit.MILLISECONDS);
            pendingResults.remove(messageId);
            // An Invalid PIN reply ends this instance. It is logged, an alert opens the security
            // settings, and terminate runs; the response is still returned to the caller.
            if (response != null && response.getError() != null &&
                    "Invalid PIN".equals(response.getError().getMessage())) {
                logger.info(getString(R.string.invalid_pin));
                showAlert(R.string.notification_title, R.string.invalid_pin, UserPreferences.class);
                terminate();
            }
            return response;
        } catch (InterruptedException e) {
            // Restores the interrupt flag and falls through to return null, the same as a timeout.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    private ResultMessage sendApiRequest(String method, JSONArray params) {
        // Example: in client mode with no connection, forwardRequest returns false and the call
        // fails at once. If the reply takes longer than 15000 ms, the call fails with a timeout.
        // An error in the reply is rethrown as the cause of an IllegalStateException.
        RequestMessage request = new RequestMessage(method, params);
        if (!forwardRequest(request)) {
            throw new IllegalStateException("Not connected: " + method);
        } else {
            ResultMessage response = awaitResult(request.getId(), 15000L);
            if (response == null) {
                throw new IllegalStateException("Timed out waiting for response: " + method);
            } else if (response.getError() != null) {
                throw new IllegalStateException(response.getError());
            } else {
                return response;
            }
        }
    }

    private void deliverResult(ResultMessage result) {
        // Matches the result to its waiting awaitResult call by the id the result carries.
        completeResult(result, result.getId());
    }

    public boolean forwardRequest(RequestMessage request) {
        if (serverMode) {
            // In server mode forwarding cannot fail. The request is posted to the handler as
            // message 4 and true is returned. The result queue is registered first, so a result
            // that the handler delivers before awaitResult starts still finds it.
            pendingResults.putIfAbsent(request.getId(), new ArrayBlockingQueue(1));
            handler.obtainMessage(4, request).sendToTarget();
        } else {
            // In client mode the request goes over the network. The result is false if no
            // connection exists or send reports failure, which sendApiRequest turns into a Not
            // connected error.
            return clientConnection != null && clientConnection.send(request);
        }
        return true;
    }

    private static boolean hasElapsed(long minutes) {
        // Example: for 2 minutes the limit is 2 × 60 × 1000 = 120000 ms after startedAtMillis. The
        // comparison is strict, so at exactly 120000 ms the time has not yet elapsed.
        return SystemClock.elapsedRealtime() - startedAtMillis > minutes * 60 * 1000;
    }

    private void sendResult(InetAddress address, ResultMessage result) {
        // A null address marks a request made on this device. Its result is posted as message 5,
        // which the handler passes to the waiting queue. Otherwise the result goes back to the
        // peer at that address.
        if (address == null) {
            handler.obtainMessage(5, result).sendToTarget();
        } else {
            clientConnection.sendResult(address, result);
        }
    }

    private void completeResult(ResultMessage result, int messageId) {

        BlockingQueue blockingQueue = (BlockingQueue) pendingResults.get(messageId);
        // offer never blocks. If the queue already holds a result, a second result for the same id
        // is dropped without a log entry.
        if (blockingQueue != null) {
            blockingQueue.offer(result);
        } else {
            Log.w(logTag, "Discarded unexpected result with message id: " + messageId);
        }
    }

    private synchronized void showAlert(int titleResId, int messageResId, Class<?> linkActivity) {
        // The alert is shown at most once per service instance; later calls do nothing until a new
        // instance is created.
        if (!notificationShown) {
            notificationShown = true;
            Intent intent = new Intent(this, linkActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // The extra asks the target preference screen to open the security fragment, whatever
            // linkActivity is.
            intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, UserPreferences.SecurityPreferenceFragment.class.getName());
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            // With request code 0 and FLAG_UPDATE_CURRENT, a later alert with an equal intent
            // updates this PendingIntent's extras instead of creating a new one.
            PendingIntent pi = PendingIntent.getActivity(this, 0, intent, flags);

            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            assert notificationManager != null;
            // The alert channel has default importance, unlike the low-importance ongoing channel,
            // so DEFAULT_ALL can play sound and vibration for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notificationManager.getNotificationChannel("taximeter_proxy_alert") == null) {
                    notificationManager.createNotificationChannel(
                            new NotificationChannel("taximeter_proxy_alert",
                                    getString(R.string.alert_channel_name),
                                    NotificationManager.IMPORTANCE_DEFAULT));
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(
                        this, "taximeter_proxy_alert")
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.ic_status_swap)
                        .setTicker(getString(titleResId))
                        .setContentTitle(getString(titleResId))
                        .setContentText(getString(messageResId))
                        .setContentIntent(pi);
                Notification notification = builder.build();
                // The alert uses id 1, which differs from the foreground notification's id, so it
                // does not replace the ongoing notice.
                notificationManager.notify(1, notification);
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(
                        this)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.ic_status_swap)
                        .setTicker(getString(titleResId))
                        .setContentTitle(getString(titleResId))
                        .setContentText(getString(messageResId))
                        .setContentIntent(pi);
                Notification notification = builder.build();
                notificationManager.notify(1, notification);
            }
        }
    }

    public void setBroadcastTimedOut(boolean broadcastTimedOut) {
        // Writes the static flag that message 9 reads. Because it is static, it carries over to
        // the next instance after a restart.
        TaximeterProxyService.broadcastTimedOut = broadcastTimedOut;
    }

    /**
     * Gets a value indicating if result delivery has timed out,
     * i.e. if two minutes have passed since starting up.
     *
     * @return true if two minutes have passed since starting up
     */
    private static boolean isTimedOut() {
        // The two minutes are counted from the last onCreate. Only message 5 checks this, and only
        // when ProxyMode.mode is 0.
        return hasElapsed(2L);
    }
}
