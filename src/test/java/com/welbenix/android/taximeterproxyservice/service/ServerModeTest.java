/*
 * Runs TaximeterProxyService on a Device that has FakeTaximeter installed, then plays a network
 * client against it over TLS sockets to the service and broadcast ports. The test thread writes
 * RequestMessages and steps the device, while one background reader thread blocks on replies. Each
 * test starts from the Wi-Fi address and meter set in setUp, and brings the server up with
 * startServer, which waits for state 0. tearDown closes the latest socket before stopping the
 * reader, so a read still blocked on it fails instead of hanging. The tests cover mDNS
 * registration, results, error replies, reconnects from one address and forwarded broadcasts.
 */
package com.welbenix.android.taximeterproxyservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.welbenix.android.taximeter.stub.FakeTaximeter;
import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.device.Device;
import com.welbenix.android.taximeterproxyservice.device.ServerDevice;
import com.welbenix.android.taximeterproxyservice.message.RequestMessage;
import com.welbenix.android.taximeterproxyservice.message.ResultMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.net.ssl.SSLSocket;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.proxy.BroadcastRequest;
import app.proxy.MessageReader;
import app.proxy.PasswordCrypto;
import app.proxy.ProxyConnection;
import app.proxy.ProxyMessage;
import app.proxy.TaximeterServiceStub;

/**
 * Server mode: the device has the Taximeter stand-in and is on Wi-Fi as 127.0.0.1;
 * the test plays a client on the network over raw TLS sockets. Runs in a network namespace with
 * multicast on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.proxy", shadows = ServerDevice.GenuineTaximeter.class)
public class ServerModeTest {
    /**
     * The component whose loss refusesBadRequestsWithErrors reports to every bound connection.
     */
    private static final ComponentName TAXIMETER = new ComponentName(
            "com.welbenix.android.taximeter", "com.welbenix.android.taximeter.TaximeterService");

    /**
     * Reads run here so the test thread stays free to call device.runUntil, since the service only
     * makes progress while the device runs; one thread keeps reads on a socket in order.
     */
    private final ExecutorService reader = Executors.newSingleThreadExecutor();
    private Device device;
    private FakeTaximeter meter;
    /**
     * The latest socket from connect; each connect overwrites it, so tearDown closes only the
     * newest one.
     */
    private Socket socket;

    @Before
    public void setUp() throws Exception {
        device = new Device();
        device.connectWifi("127.0.0.1");
        meter = new FakeTaximeter("TX-7");
        // The meter goes in through remoteBinder, so every proxy call crosses a Parcel as it would
        // between processes.
        device.installTaximeter(meter.remoteBinder());
    }

    @After
    public void tearDown() throws Exception {
        // Stays null in tests that never connect, such as the mDNS test.
        if (socket != null) {
            socket.close();
        }
        reader.shutdownNow();
        device.shutdown();
    }

    /** The started service binds Taximeter, listens on two ports, registers both over mDNS. */
    @Test
    public void startsListeningAndRegistersBothServices() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // A separate mDNS responder on loopback that acts as another host on the network.
        JmDNS network = JmDNS.create(loopback, "ServerModeTest");
        try {
            // Concurrent because JmDNS calls the listener on its own threads while the test thread
            // polls the map in runUntil.
            Map<String, ServiceInfo> resolved = new ConcurrentHashMap<>();
            network.addServiceListener("_http._tcp.local.", new ServiceListener() {
                @Override
                public void serviceAdded(ServiceEvent event) {
                    // An added event does not carry a port or address yet, so resolution is
                    // requested (1000 ms timeout) and the result arrives in serviceResolved.
                    event.getDNS().requestServiceInfo(event.getType(), event.getName(), 1000);
                }

                @Override
                public void serviceRemoved(ServiceEvent event) {
                }

                @Override
                public void serviceResolved(ServiceEvent event) {
                    resolved.put(event.getName(), event.getInfo());
                }
            });

            TaximeterProxyService service = startServer();
            // getState is static and startServer already waited for state 0; that state must read
            // as the listening text.
            assertEquals(device.app().getString(R.string.state_listening),
                    service.getStateText(TaximeterProxyService.getState()));
            // Bound: the serial number came from the stand-in across its binder.
            assertNotNull(TaximeterProxyService.getTaximeterService(service));
            assertEquals("TX-7", service.getSerialNumber());
            ProxyConnection connection = TaximeterProxyService.getClientConnection(service);
            // Each advertised record must match the port the connection reports.
            int servicePort = connection.getServicePort();
            int broadcastPort = connection.getBroadcastPort();
            assertTrue(servicePort > 0 && broadcastPort > 0);
            // Distinct ports, because requests and broadcasts are served on separate listeners.
            assertNotEquals(servicePort, broadcastPort);

            // RegistrationTask waits 5 s before it registers.
            assertTrue("both services resolved over mDNS", device.runUntil(() ->
                    resolved.containsKey("TaximeterProxyService")
                            && resolved.containsKey("TaximeterProxyBroadcast"), 20000));
            // What mDNS advertises must be where the server actually listens.
            assertEquals(servicePort, resolved.get("TaximeterProxyService").getPort());
            assertEquals(broadcastPort, resolved.get("TaximeterProxyBroadcast").getPort());
            assertEquals("127.0.0.1", resolved.get("TaximeterProxyService").getHostAddresses()[0]);
        } finally {
            // Closed in finally so the responder's threads do not outlive a failed assertion.
            network.close();
        }
    }

    /** Requests from a client are run against Taximeter; results carry the meter's values. */
    @Test
    public void answersRequestsWithTheMetersValues() throws Exception {
        // Set before startup; the charge later adds this fare to the totals.
        meter.fare = 12.5;
        TaximeterProxyService service = startServer();
        connect(TaximeterProxyService.getClientConnection(service).getServicePort());

        // The meter's setExtras returns true and that value comes back as the result; getExtras
        // then reads 2.5 back across the binder.
        assertEquals(true, call(request("setExtras", 2.5)).getResult());
        assertEquals(2.5, ((Number) call(request("getExtras")).getResult()).doubleValue(), 0);
        // The meter's tariff list arrives as a JSON array; its text form is compared.
        assertEquals("[\"Day\",\"Night\"]", call(request("getTariffs")).getResult().toString());

        // The charge is sent after setExtras, so the total is 12.5 fare + 2.5 extras + 0 itemized
        // + 0 tip - 0 discount = 15.0, with hires 1.
        meter.sendBroadcast(device.app(), FakeTaximeter.ACTION_CHARGE, 1L);
        // The totals map travels as Base64 of a serialized HashMap, decoded as TaximeterBridge does.
        String encoded = (String) call(request("getSystemTotals")).getResult();
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            Map<?, ?> totals = (Map<?, ?>) in.readObject();
            assertEquals(1, totals.get("hires"));
            assertEquals(15.0, totals.get("total_fare"));
        }

        // A request made on this device, answered before its caller starts to wait.
        RequestMessage local = request("getTariff");
        // forwardRequest must accept a request made on this device and return true.
        assertTrue(service.forwardRequest(local));
        device.step();
        // awaitResult must still find a result that was stored before the wait began.
        assertEquals("Day", service.awaitResult(local.getId(), 1000).getResult());
    }

    /**
     * The request checks: the PIN (stored encrypted) must match, then the method, the parameter count
     * and type; without a Taximeter binding every request is refused. Each error answers its id.
     */
    @Test
    public void refusesBadRequestsWithErrors() throws Exception {
        // Made on a device without a PIN, which sends PIN 0.
        RequestMessage noPin = request("getTariff");
        // Written after noPin was built, so noPin keeps PIN 0, while every request built from here
        // on carries 1234.
        PreferenceManager.getDefaultSharedPreferences(device.app()).edit().putString("PREF_GENERAL_NIP",
                new PasswordCrypto(device.app()).encrypt("1234")).commit();
        TaximeterProxyService service = startServer();
        connect(TaximeterProxyService.getClientConnection(service).getServicePort());

        assertEquals("Day", call(request("getTariff")).getResult());
        // The wrong PIN is refused even though the method and parameters are valid.
        assertEquals("Invalid PIN", error(noPin));

        // Method name, then parameter count, then parameter type are checked; "lots" is not a
        // double.
        assertEquals("The API method \"launchRocket\" is not supported", error(request("launchRocket")));
        assertEquals("setExtras: expecting one parameter", error(request("setExtras")));
        assertEquals("setExtras: expecting double parameter", error(request("setExtras", "lots")));

        // A binder call fails with no message, as when Taximeter's process dies.
        TaximeterProxyService.setTaximeterService(service, TaximeterServiceStub.asInterface(new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                // No local interface, so asInterface wraps this binder in a proxy and the failure
                // surfaces from transact.
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Thrown without a message, so the refusal text is the exception's class name, as
                // checked below.
                throw new DeadObjectException();
            }
        }));
        assertEquals("android.os.DeadObjectException", error(request("getTariff")));

        // Taximeter's service goes away: the system reports the lost connection.
        for (ServiceConnection connection : shadowOf(device.app()).getBoundServiceConnections()) {
            // Acts as the system would when Taximeter's process dies; this also drops the failing
            // binder set above.
            connection.onServiceDisconnected(TAXIMETER);
        }
        assertEquals("The proxy server is not bound to Taximeter.", error(request("getTariff")));
    }

    /** A client that restarts in place keeps its address: results go to its newest connection. */
    @Test
    public void answersOnTheNewestConnectionFromAnAddress() throws Exception {
        ProxyConnection connection = TaximeterProxyService.getClientConnection(startServer());
        connect(connection.getServicePort());
        // The first connection stays open for the whole block, so a reply that reached any open
        // socket would not be enough.
        try (Socket first = socket) {
            ((SSLSocket) first).startHandshake();
            // Replaces socket; call below reads only from this newer connection.
            connect(connection.getServicePort());
            // The test waits for state 2 before sending, so both connections exist when the
            // request arrives.
            assertTrue(device.runUntil(() -> connection.getState() == 2, 5000));
            assertEquals("Day", call(request("getTariff")).getResult());
        }
    }

    /** Each of Taximeter's four broadcasts reaches a client on the broadcast port. */
    @Test
    public void forwardsTaximeterBroadcastsToClients() throws Exception {
        ProxyConnection connection = TaximeterProxyService.getClientConnection(startServer());
        // Broadcasts are forwarded only on the broadcast port, not the service port.
        connect(connection.getBroadcastPort());
        // Waits for state 1 before the meter sends, so the first broadcast cannot be missed.
        assertTrue(device.runUntil(() -> connection.getState() == 1, 5000));

        String[] actions = {FakeTaximeter.ACTION_TAXIMETER, FakeTaximeter.ACTION_CHARGE,
                FakeTaximeter.ACTION_MESSAGE, FakeTaximeter.ACTION_PAYMENT};
        for (int i = 0; i < actions.length; i++) {
            // Sequences 40 to 43 tell the four broadcasts apart; receive must return them in the
            // order they were sent.
            meter.sendBroadcast(device.app(), actions[i], 40L + i);
            Intent forwarded = ((BroadcastRequest) receive()).parseIntent();
            assertEquals(actions[i], forwarded.getAction());
            assertEquals(40L + i, forwarded.getLongExtra("hire_sequence", -1L));
        }
    }

    /** Starts the service as the app does and waits until it listens. */
    private TaximeterProxyService startServer() {
        device.app().startService(new Intent(device.app(), TaximeterProxyService.class));
        // Up to 10 s for the service instance to exist and its static state to reach 0, which the
        // mDNS test shows is the listening state.
        assertTrue("listening", device.runUntil(() -> device.service(TaximeterProxyService.class) != null
                && TaximeterProxyService.getState() == 0, 10000));
        return device.service(TaximeterProxyService.class);
    }

    private void connect(int port) throws Exception {
        // createSocket connects at once, but the TLS handshake waits for the first read or write.
        socket = ProxyConnection.getSslSocketFactory(null).createSocket(InetAddress.getByName("127.0.0.1"), port);
        // A missing reply ends the blocked read after 10 s instead of leaving the reader thread
        // stuck.
        socket.setSoTimeout(10000);
    }

    private static RequestMessage request(String method, Object... params) throws Exception {
        // The varargs become the JSON parameter list, and no arguments give an empty array; the
        // PIN is taken when the message is built.
        return new RequestMessage(method, new JSONArray(params));
    }

    /** Sends a request and waits for its result while the device runs. */
    private ResultMessage call(RequestMessage request) throws Exception {
        // Only written here; the device runs, and the reply is produced, while receive waits.
        request.write(new DataOutputStream(socket.getOutputStream()));
        return (ResultMessage) receive();
    }

    /** Sends a request that must be refused; its error, which must answer the request's id. */
    private String error(RequestMessage request) throws Exception {
        ResultMessage result = call(request);
        // The reply must carry an error, and its id must be the request's, so each refusal answers
        // the right request.
        assertNotNull(request.getMethod() + " refused", result.getError());
        assertEquals(request.getId(), result.getId());
        return result.getError().getMessage();
    }

    private ProxyMessage receive() throws Exception {
        // Wrapping afresh on each call loses nothing, because DataInputStream holds no bytes of
        // its own.
        DataInputStream in = new DataInputStream(socket.getInputStream());
        // The blocking read runs on the reader thread.
        Future<ProxyMessage> next = reader.submit(() -> MessageReader.readMessage(in));
        // Steps the device for up to 5 s until a whole message has been read.
        assertTrue("message received", device.runUntil(next::isDone, 5000));
        // A failure in the read is rethrown here, wrapped in an ExecutionException.
        return next.get();
    }
}
