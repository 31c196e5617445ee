/*
 * Keeps the TLS links between proxy peers and routes outgoing messages to them. On a server, bind
 * starts ProxyServer, whose listeners report back through registerServicePort,
 * registerBroadcastPort, onServiceConnection and onBroadcastConnection. On a client, connect opens
 * the links itself. Each link is a ProxyService that calls remove when its writer exits, which
 * also clears current and active if they pointed at it. The lists are copy-on-write so sends can
 * iterate while other threads add or remove links.
 */
package app.proxy;

import android.os.Handler;
import android.util.Log;

import com.welbenix.android.taximeterproxyservice.MyApplication;
import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.message.RequestMessage;
import com.welbenix.android.taximeterproxyservice.message.ResultMessage;

import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The network connection to the proxy peers. A server listens on a service and a broadcast port
 * and keeps a connection per client on each; a client connects to both ports of one server.
 * Every connection is TLS with the key that ships with the app.
 */
public final class ProxyConnection {
    private static final String tag = "ProxyConnection";
    private static final char[] keyStorePassword = "taximeterproxy".toCharArray();
    /**
     * Built once per process by getSslSocketFactory and shared by every instance.
     */
    private static SSLSocketFactory sslSocketFactory;

    private final Handler handler;
    private ProxyServer server;
    /**
     * Stays -1 until a listener registers the port it bound.
     */
    private int servicePort = -1;
    private int broadcastPort = -1;
    /** Service connections: on a server one per client, newest first; on a client the two to the server. */
    private final List<ProxyService> services = new CopyOnWriteArrayList<>();
    /** Server only: the clients' broadcast connections. */
    private final List<ProxyService> broadcasts = new CopyOnWriteArrayList<>();
    /** Server only: addresses of peers that have connected. */
    private final Set<InetAddress> peers = new CopyOnWriteArraySet<>();
    /** The connection that reports "connected" and, on a client, carries the requests. */
    private volatile ProxyService current;
    /** The connection made last by connect; it reads with a timeout. */
    private volatile ProxyService active;

    public ProxyConnection(Handler handler) {
        this.handler = handler;
    }

    /**
     * Server: opens both listeners on free ports.
     */
    public synchronized void bind() {
        server = new ProxyServer(this);
        server.start();
    }

    public int getServicePort() {
        return servicePort;
    }

    public int getBroadcastPort() {
        return broadcastPort;
    }

    /**
     * Client: connects to one port of the server. The first connection carries the requests.
     */
    public synchronized void connect(InetAddress address, int port) {
        // The null socket makes this link's writer open the connection itself through
        // ProxyService.connect.
        ProxyService service = new ProxyService(this, address, port, null);
        services.add(service);
        active = service;
        // Only the first connect sets current, so requests keep using the first port while active
        // moves to each newer link. Once that link is removed, current stays null and send returns
        // false until the next connect.
        if (current == null) {
            current = service;
        }
        service.start();
    }

    public boolean send(RequestMessage request) {
        ProxyService service = current;
        // Returns false when there is no current link or that link has stopped.
        return service != null && service.send(request);
    }

    /**
     * Server: sends a result back to the client at the address the request came from, on its newest
     * connection (a client that restarted in place may still have its old one open).
     */
    public void sendResult(InetAddress address, ResultMessage result) {
        // On a server the newest links come first, so the newest link from this address that still
        // accepts the message wins. An older link is used only when a newer one has stopped.
        for (ProxyService service : services) {
            if (address.equals(ProxyService.getHost(service)) && service.send(result)) {
                return;
            }
        }
        Log.w(tag, "No connection to send result to: " + address);
    }

    /**
     * Server: forwards a Taximeter broadcast to every connected client.
     */
    public void broadcast(BroadcastRequest request) {
        for (ProxyService service : broadcasts) {
            // A stopped link drops the request without any failure being reported.
            service.send(request);
        }
    }

    /**
     * The number of open connections.
     */
    public int getState() {
        // Both lists are counted, so on a server one client with both links counts as 2.
        return services.size() + broadcasts.size();
    }

    public boolean isActive() {
        return !services.isEmpty();
    }

    public void addAddress(InetAddress address) {
        // The set keeps each address once, however often that peer reconnects.
        peers.add(address);
    }

    public void remove(ProxyService service) {
        // The list removals need no lock because the lists are copy-on-write. The lock only guards
        // the checks on current and active.
        services.remove(service);
        broadcasts.remove(service);
        synchronized (this) {
            // Compared by reference, so removing an older link never clears a newer one.
            if (current == service) {
                current = null;
            }
            if (active == service) {
                active = null;
            }
        }
    }

    /**
     * Closes the listeners and every connection.
     */
    public synchronized void close() {
        if (server != null) {
            server.close();
            server = null;
        }
        // stop only ends each writer, and the writer's cleanup then calls remove, so the lists
        // empty as the threads exit. The loop walks a snapshot, so those removals do not disturb
        // it.
        for (ProxyService service : services) {
            service.stop();
        }
        for (ProxyService service : broadcasts) {
            service.stop();
        }
    }

    public static String getTag() {
        return tag;
    }

    public static Handler getHandler(ProxyConnection connection) {
        return connection.handler;
    }

    public static ProxyService getActive(ProxyConnection connection) {
        return connection.active;
    }

    public static ProxyService getCurrent(ProxyConnection connection) {
        return connection.current;
    }

    public static void registerServicePort(ProxyConnection connection, int port) {
        connection.servicePort = port;
    }

    public static void registerBroadcastPort(ProxyConnection connection, int port) {
        connection.broadcastPort = port;
    }

    public static void onServiceConnection(ProxyConnection connection, ProxyService service) {
        // Inserting at index 0 keeps the newest link first for sendResult, and current follows the
        // newest client link.
        connection.services.add(0, service);
        connection.current = service;
        service.start();
    }

    public static void onBroadcastConnection(ProxyConnection connection, ProxyService service) {
        connection.broadcasts.add(service);
        service.start();
    }

    /**
     * TLS for both sides: the key that ships with the app identifies the server, and the same
     * certificate is the only one a client trusts.
     */
    public static synchronized SSLSocketFactory getSslSocketFactory(ProxyConnection connection) {
        // A failure leaves the field null, so the next call tries again. The lock keeps two
        // threads from building the factory at once.
        if (sslSocketFactory == null) {
            try (InputStream in = MyApplication.getAppContext().getResources().openRawResource(R.raw.proxy_keystore)) {
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(in, keyStorePassword);
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keyStore, keyStorePassword);
                TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagers.init(keyStore);
                SSLContext context = SSLContext.getInstance("TLS");
                // A null SecureRandom lets SSLContext use its default source.
                context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
                sslSocketFactory = context.getSocketFactory();
            } catch (Exception e) {
                throw new IllegalStateException("TLS setup failed", e);
            }
        }
        return sslSocketFactory;
    }
}
