package com.welbenix.android.taximeterproxyservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbenix.android.taximeter.ITaximeterService;
import com.welbenix.android.taximeter.TaximeterService;
import com.welbenix.android.taximeter.stub.FakeTaximeter;
import com.welbenix.android.taximeterproxyservice.device.Device;
import com.welbenix.android.taximeterproxyservice.message.RequestMessage;
import com.welbenix.android.taximeterproxyservice.message.ResultMessage;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;
import javax.net.ssl.SSLSocket;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.proxy.BroadcastRequest;
import app.proxy.MdnsDiscovery;
import app.proxy.MessageReader;
import app.proxy.ProxyConnection;
import app.proxy.ProxyMessage;
import app.proxy.TaximeterServiceStub;

/**
 * Client mode: the proxy on a device without Taximeter finds a proxy server over
 * mDNS, connects, recovers, serves local apps' ITaximeterService calls and re-sends the server's
 * Taximeter broadcasts. The server of the other device is played here with the app's own protocol
 * classes and TLS key; its answers are the test's data. One server serves the whole class (mDNS
 * takes seconds to announce and withdraw a service); the discovery timeout test runs first, before
 * it exists.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClientModeTest {
    /**
     * The Taximeter broadcast actions the test listens for, as re-sent by the proxy.
     */
    private static final String TAXIMETER = "com.welbenix.intent.action.TAXIMETER";
    private static final String CHARGE = "com.welbenix.intent.action.TAXIMETER_CHARGE";

    private Device device;
    private SharedPreferences prefs;
    /**
     * Static so it outlives each test instance, since JUnit makes a new instance per test method.
     */
    private static FakeServer server;
    private final List<String> log = new ArrayList<>();
    private final List<Intent> received = new ArrayList<>();
    private final BroadcastReceiver logReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // trim drops the line ending, so logged can match each entry with endsWith.
            log.add(intent.getStringExtra("message").trim());
        }
    };
    /**
     * A single thread, so local-app calls run in the order submitted. shutdownNow in tearDown
     * interrupts any call still blocked.
     */
    private final ExecutorService localApp = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        device = new Device();
        // The client's own Wi-Fi address, the same loopback address the fake server binds to and
        // announces on.
        device.connectWifi("127.0.0.1");
        prefs = PreferenceManager.getDefaultSharedPreferences(device.app());
        LocalBroadcastManager.getInstance(device.app()).registerReceiver(logReceiver, new IntentFilter("log_update"));
        IntentFilter actions = new IntentFilter(TAXIMETER);
        actions.addAction(CHARGE);
        // Exported, so the re-sent broadcasts are received here as any app would receive them.
        device.app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, actions, Context.RECEIVER_EXPORTED);
    }

    @After
    public void tearDown() {
        localApp.shutdownNow();
        device.shutdown();
        LocalBroadcastManager.getInstance(device.app()).unregisterReceiver(logReceiver);
    }

    @AfterClass
    public static void closeServer() throws IOException {
        // Null when no test of the run called server().
        if (server != null) {
            server.close();
            server = null;
        }
    }

    /**
     * The client resolves both services, connects (state Connected, the discovery timeout
     * withdrawn) and recovers: it asks isAPIEnabled, getAPIVersion and getSerialNumber, logs a
     * newer API version as 1.1.19, and learns and stores the meter's serial number.
     */
    @Test
    public void startConnectsAndRecovers() throws Exception {
        // "2.0" is newer than 1.1.19, which is what the log line checked below expects.
        server().answerRecovery("2.0", "TX-1001");
        startProxy();

        assertTrue(device.runUntil(() -> logged("Recovery complete"), 20000));
        TaximeterProxyService proxy = device.service(TaximeterProxyService.class);
        // 2 is the state the test calls Connected.
        assertEquals(2, TaximeterProxyService.getState());
        // Message 10 is the discovery timeout on the service's handler; runUntil allows up to 5 s
        // for it to be removed.
        assertTrue(device.runUntil(() -> !TaximeterProxyService.getHandler(proxy).hasMessages(10), 5000));
        // Each request is recorded as method plus params; these three carry null params, in the
        // order recovery asks them.
        assertEquals(Arrays.asList("isAPIEnabled null", "getAPIVersion null", "getSerialNumber null"), server.requests);
        assertTrue(logged("Taximeter API version 1.1.19"));
        assertEquals("TX-1001", proxy.getSerialNumber());
        assertEquals("TX-1001", prefs.getString("SERIAL_NUMBER", null));
    }

    /**
     * Recovery branches: API disabled (alert, broadcasts not re-sent, recovery retried a
     * minute later); a different meter with the serial lock on (alert, service terminated, stored
     * serial kept); the same meter with a missed charge for the stored hire sequence (the charge
     * is broadcast once and the sequence reset, so a second recovery does not repeat it).
     */
    @Test
    public void recoveryBranches() throws Exception {
        server().answerRecovery("1.1.19", "TX-1001");
        NotificationManager notifications = (NotificationManager) device.app().getSystemService(Context.NOTIFICATION_SERVICE);

        // Overrides the true that answerRecovery set just above.
        server.answers.put("isAPIEnabled", false);
        startProxy();
        assertTrue(device.runUntil(() -> "The Taximeter API is not enabled".equals(alertText(notifications)), 20000));
        server.broadcast(new Intent(TAXIMETER).putExtra("hire_sequence", 5L));
        // The 500 ms wait gives the broadcast time to arrive, so the empty list shows it was
        // dropped rather than late.
        device.runUntil(() -> !received.isEmpty(), 500);
        assertTrue(received.isEmpty());
        server.answers.put("isAPIEnabled", true);
        // Advances the main-looper clock by 60 s, enough for the retry a minute later, which now
        // finds the API enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(device.runUntil(() -> logged("Recovery complete"), 20000));
        // Ends this run so the next part starts the service anew; received is still empty at this
        // point.
        device.shutdown();

        // Clears the earlier alert so alertText reads only the new one.
        notifications.cancelAll();
        // commit writes synchronously, so the service started next reads these values.
        prefs.edit().putString("SERIAL_NUMBER", "TX-0999").putBoolean("PREF_SECURITY_LOCK_SERIAL", true).commit();
        startProxy();
        // The service terminating itself shows as the device no longer holding an instance of it.
        assertTrue(device.runUntil(() -> device.service(TaximeterProxyService.class) == null, 20000));
        assertTrue(logged("Locked to meter serial number: TX-0999"));
        assertEquals("The meter serial number does not match the locked serial number", alertText(notifications));
        assertEquals("TX-0999", prefs.getString("SERIAL_NUMBER", null));

        log.clear();
        prefs.edit().putString("SERIAL_NUMBER", "TX-1001").putLong("HIRE_SEQUENCE", 7L).commit();
        // getCharge is answered with the charge intent in URI form, a string, carrying the same
        // hire sequence 7 as the stored one.
        server.answers.put("getCharge", new Intent(CHARGE).putExtra("hire_sequence", 7L).toUri(0));
        // The first start broadcasts the charge and sets the sequence to -1. The second then has
        // no matching sequence, so received must still hold exactly one intent.
        for (int start = 0; start < 2; start++) {
            startProxy();
            assertTrue(device.runUntil(() -> logged("Recovery complete"), 20000));
            device.shutdown();
            assertEquals(1, received.size());
            assertEquals(CHARGE, received.get(0).getAction());
            // A default of 0 tells a reset to -1 apart from a missing key.
            assertEquals(-1L, prefs.getLong("HIRE_SEQUENCE", 0L));
            log.clear();
        }
    }

    /**
     * Discovery timeout: ClientStartupTask arms message 10; with no server answering and
     * no service known from before, the timeout logs it and restarts the service.
     */
    @Test
    public void discoveryTimeoutRestarts() throws Exception {
        // Clears events cached by earlier starts, so the timeout cannot fall back to a last known
        // service.
        forgetKnownServices();
        startProxy();
        TaximeterProxyService first = device.service(TaximeterProxyService.class);
        // Waits until the timeout is armed, so advancing the clock next cannot pass it before it
        // exists.
        assertTrue(device.runUntil(() -> TaximeterProxyService.getHandler(first).hasMessages(10), 15000));

        // Advances the main looper by 30 s so the armed timeout fires; device.step then processes
        // the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30000));
        device.step();
        assertTrue(logged("Service discovery timed out"));
        assertFalse(logged("Trying the last known services"));
        assertNotNull(device.service(TaximeterProxyService.class));
        // A different instance shows the service was recreated, not merely kept.
        assertNotSame(first, device.service(TaximeterProxyService.class));
    }

    /**
     * A local app binds the proxy's TaximeterService and its calls are answered by the
     * remote meter; an error result surfaces through getLastError; a result with
     * another id is discarded; a request timeout set in the preferences applies at once.
     */
    @Test
    public void localAppCallsReachTheRemoteMeter() throws Exception {
        server().answerRecovery("1.1.19", "TX-1001");
        server.answers.put("setExtras", true);
        server.answers.put("getExtras", 3.0);
        server.answers.put("getTariff", new RemoteException("No tariff selected"));
        server.answers.put("getCurrency", "EUR");
        // getCurrency first gets a "stale" result with another id, and the call must still return
        // "EUR".
        server.staleFirst = "getCurrency";

        // No startProxy here: recovery completes after only the bound TaximeterService is created,
        // and local calls go through a TaximeterServiceProxy.
        TaximeterService bound = Robolectric.buildService(TaximeterService.class).create().get();
        ITaximeterService meter = TaximeterServiceStub.asInterface(FakeTaximeter.remoteBinder(bound.onBind(new Intent())));
        assertTrue(device.runUntil(() -> logged("Recovery complete"), 20000));

        assertTrue(call(() -> meter.setExtras(2.5)));
        // Params are recorded as a bracketed list, here "[2.5]".
        assertTrue(server.requests.contains("setExtras [2.5]"));
        assertEquals(3.0, call(meter::getExtras), 0.0);
        assertEquals("EUR", call(meter::getCurrency));

        // The RemoteException answer makes the call fail. Only what getLastError returns
        // afterwards is checked.
        failure(meter::getTariff);
        assertEquals("No tariff selected", call(meter::getLastError));
        // getLastError never reaches the server, so its text comes from the earlier failed call.
        assertFalse(server.requests.contains("getLastError null"));

        // getCurrencyCode has no answer, so the call ends only by timing out. A 1000 ms timeout
        // taking effect at once keeps it under the 3 s bound.
        prefs.edit().putString("PREF_COMMS_REQUEST_TIMEOUT", "1000").commit();
        long start = System.currentTimeMillis();
        failure(meter::getCurrencyCode);
        assertTrue(System.currentTimeMillis() - start < 3000);
        assertEquals("Timed out waiting for response: getCurrencyCode", call(meter::getLastError));
    }

    /**
     * After recovery the Taximeter broadcasts the server forwards are sent again on this
     * device; a hire stores its hire sequence and a charge resets it to -1.
     */
    @Test
    public void resentBroadcastsTrackTheHire() throws Exception {
        server().answerRecovery("1.1.19", "TX-1001");
        startProxy();
        assertTrue(device.runUntil(() -> logged("Recovery complete"), 20000));

        server.broadcast(new Intent(TAXIMETER).putExtra("hire_sequence", 42L));
        // runUntil keeps the device stepping so the message on the broadcast connection is read
        // and re-sent.
        assertTrue(device.runUntil(() -> received.size() == 1, 5000));
        assertEquals(TAXIMETER, received.get(0).getAction());
        assertEquals(42L, received.get(0).getLongExtra("hire_sequence", -1L));
        assertEquals(42L, prefs.getLong("HIRE_SEQUENCE", -1L));

        server.broadcast(new Intent(CHARGE).putExtra("hire_sequence", 42L));
        assertTrue(device.runUntil(() -> received.size() == 2, 5000));
        assertEquals(CHARGE, received.get(1).getAction());
        // The charge has the same sequence 42. A default of 0 tells the reset to -1 apart from a
        // missing key.
        assertEquals(-1L, prefs.getLong("HIRE_SEQUENCE", 0L));
    }

    /** The server of the other device, its answers and requests reset for this test. */
    private static FakeServer server() throws IOException {
        // Created lazily and kept for the whole class, so mDNS announces it only once.
        if (server == null) {
            server = new FakeServer();
        }
        server.answers.clear();
        server.requests.clear();
        server.staleFirst = null;
        // Drops broadcast connections of earlier tests' clients, so broadcast() waits for this
        // test's client.
        server.broadcastOuts.clear();
        return server;
    }

    private void startProxy() {
        device.app().startService(new Intent(device.app(), TaximeterProxyService.class));
        device.step();
    }

    private boolean logged(String line) {
        for (String entry : log) {
            // Entries carry a prefix before " : ", which matching the end ignores.
            if (entry.endsWith(" : " + line)) {
                return true;
            }
        }
        return false;
    }

    private static String alertText(NotificationManager notifications) {
        // Alerts are read from notification id 1; with none posted, this gives null rather than
        // throwing.
        Notification alert = shadowOf(notifications).getNotification(1);
        return alert == null ? null : String.valueOf(alert.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The mDNS events of services resolved by an earlier start are kept process-wide. */
    private static void forgetKnownServices() throws Exception {
        // The fields are private and static, so reflection sets them, and the null instance
        // argument is ignored.
        for (String name : new String[] {"lastProxyEvent", "lastBroadcastEvent"}) {
            Field field = MdnsDiscovery.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Makes a call as the local app does, off the main thread, while the device runs. */
    private <T> T call(Callable<T> call) throws Exception {
        Future<T> result = localApp.submit(call);
        // runUntil steps the device while waiting, so the request is sent and its result
        // delivered. A call not done within 20 s fails the assertion.
        assertTrue(device.runUntil(result::isDone, 20000));
        try {
            return result.get();
        } catch (ExecutionException e) {
            // Unwraps the executor's ExecutionException so the call's own exception becomes the
            // cause.
            throw new AssertionError("call failed", e.getCause());
        }
    }

    /**
     * Returns what the call threw; a call that returns normally fails with "call did not fail".
     */
    private Throwable failure(Callable<?> call) throws Exception {
        Future<?> result = localApp.submit(call);
        assertTrue(device.runUntil(result::isDone, 20000));
        try {
            result.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
        throw new AssertionError("call did not fail");
    }

    /**
     * The proxy server of the other device: both TLS listeners registered over mDNS under the
     * names the app looks for, answering each request from {@link #answers} (an Exception answers
     * with an error, a missing method not at all) and sending broadcasts on the broadcast
     * connection.
     */
    private static final class FakeServer implements Closeable {
        /**
         * Answers by method name. ConcurrentHashMap lets serving threads read while the test
         * writes, and it takes no null values, so absence alone means no answer.
         */
        final Map<String, Object> answers = new ConcurrentHashMap<>();
        /** "method params" of each request received. */
        final List<String> requests = new CopyOnWriteArrayList<>();
        /** A method whose answer is preceded by a result carrying another id. */
        volatile String staleFirst;
        /**
         * Port 0 picks a free port, which is then announced over mDNS. The listeners accept only
         * on loopback, with a backlog of 50.
         */
        private final ServerSocket serviceSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        private final ServerSocket broadcastSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        private final List<Socket> connections = new CopyOnWriteArrayList<>();
        /** Broadcast connections accepted since the last reset. */
        final List<DataOutputStream> broadcastOuts = new CopyOnWriteArrayList<>();
        private final JmDNS jmdns;

        FakeServer() throws IOException {
            accept(serviceSocket, false);
            accept(broadcastSocket, true);
            // JmDNS is bound to loopback, the same address the device uses as its Wi-Fi address.
            jmdns = JmDNS.create(InetAddress.getByName("127.0.0.1"), "fake-proxy-server");
            // Both services share the "_http._tcp.local." type and are told apart only by instance
            // name.
            jmdns.registerService(ServiceInfo.create("_http._tcp.local.", "TaximeterProxyService",
                    serviceSocket.getLocalPort(), "Taximeter Proxy Service"));
            jmdns.registerService(ServiceInfo.create("_http._tcp.local.", "TaximeterProxyBroadcast",
                    broadcastSocket.getLocalPort(), "Taximeter Proxy Service"));
        }

        void answerRecovery(String apiVersion, String serialNumber) {
            answers.put("isAPIEnabled", true);
            answers.put("getAPIVersion", apiVersion);
            answers.put("getSerialNumber", serialNumber);
        }

        /** Sends a Taximeter broadcast to every client, as the server does. */
        void broadcast(Intent intent) {
            // Waits up to 250 × 20 ms = 5 s for a client to open a broadcast connection; if none
            // does, nothing is sent.
            for (int wait = 0; broadcastOuts.isEmpty() && wait < 250; wait++) {
                Device.sleep(20);
            }
            for (DataOutputStream out : broadcastOuts) {
                // answer locks the same stream, so a broadcast never interleaves its bytes with a
                // result on that connection.
                synchronized (out) {
                    try {
                        new BroadcastRequest(intent).write(out);
                    } catch (IOException gone) {
                        // CopyOnWriteArrayList allows removal inside this loop, which goes on over
                        // its snapshot.
                        broadcastOuts.remove(out);
                    }
                }
            }
        }

        private void accept(ServerSocket listener, boolean broadcasts) {
            // Accepts until the listener is closed, which ends the loop through the IOException,
            // and starts one more thread per connection.
            Thread thread = new Thread(() -> {
                try {
                    while (true) {
                        Socket accepted = listener.accept();
                        new Thread(() -> serve(accepted, broadcasts)).start();
                    }
                } catch (IOException closed) {
                    // closed
                }
            });
            thread.setDaemon(true);
            thread.start();
        }

        private void serve(Socket accepted, boolean broadcasts) {
            try {
                // Wraps the accepted plain socket in TLS with the app's own factory. autoClose
                // true means closing the TLS socket also closes the plain one.
                SSLSocket socket = (SSLSocket) ProxyConnection.getSslSocketFactory(null).createSocket(
                        accepted, "127.0.0.1", accepted.getPort(), true);
                // Makes this side the TLS server of the handshake.
                socket.setUseClientMode(false);
                connections.add(socket);
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                if (broadcasts) {
                    broadcastOuts.add(out);
                }
                DataInputStream in = new DataInputStream(socket.getInputStream());
                ProxyMessage message;
                // readMessage returns null at end of stream, which ends this thread. Messages
                // other than requests are ignored.
                while ((message = MessageReader.readMessage(in)) != null) {
                    if (message instanceof RequestMessage) {
                        answer((RequestMessage) message, out);
                    }
                }
            } catch (IOException gone) {
                // the client went away
            }
        }

        private void answer(RequestMessage request, DataOutputStream out) throws IOException {
            String method = request.getMethod();
            // Recorded before the lookup, so unanswered requests still appear in requests.
            requests.add(method + " " + request.getParams());
            Object answer = answers.get(method);
            // Nothing is written, so the caller waits out its request timeout.
            if (answer == null) {
                return;
            }
            synchronized (out) {
                if (method.equals(staleFirst)) {
                    // Its id is 1000 above the request's, so the client receives a result it must
                    // discard before the real one.
                    new ResultMessage("stale", request.getId() + 1000).write(out);
                }
                if (answer instanceof Exception) {
                    // An Exception answer uses ResultMessage's exception form, which the client
                    // reports as an error result.
                    new ResultMessage((Exception) answer, request.getId()).write(out);
                } else {
                    new ResultMessage(answer, request.getId()).write(out);
                }
            }
        }

        @Override
        public void close() throws IOException {
            // Withdraws the mDNS records first. Closing the listeners then ends the accept
            // threads, and closing the connections ends the serve threads.
            jmdns.unregisterAllServices();
            jmdns.close();
            serviceSocket.close();
            broadcastSocket.close();
            for (Socket socket : connections) {
                socket.close();
            }
        }
    }
}
