/*
 * Runs the server's two listener threads for a ProxyConnection and turns accepted sockets into
 * ProxyService links. start and close act on both listeners together.
 */
package app.proxy;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The server side: a listener for the service port and one for the broadcast port.
 */
public final class ProxyServer {
    public final ProxyConnection service;
    private final ServerSocketThread serviceListener;
    private final ServerSocketThread broadcastListener;

    public ProxyServer(ProxyConnection service) {
        this.service = service;
        serviceListener = new ServerSocketThread(this, false);
        broadcastListener = new ServerSocketThread(this, true);
    }

    public void start() {
        new Thread(serviceListener).start();
        new Thread(broadcastListener).start();
    }

    public void close() {
        serviceListener.close();
        broadcastListener.close();
    }

    /**
     * Wraps an accepted socket in TLS as the server side.
     */
    public static ProxyService createConnection(ProxyServer server, SSLSocketFactory factory, Socket accepted) throws IOException {
        // The true flag makes closing the TLS socket also close the accepted socket under it.
        SSLSocket socket = (SSLSocket) factory.createSocket(accepted,
                accepted.getInetAddress().getHostAddress(), accepted.getPort(), true);
        // In server mode this side presents the key store's certificate during the handshake.
        socket.setUseClientMode(false);
        // Passing the socket means this link's writer does not connect again.
        return new ProxyService(server.service, accepted.getInetAddress(), accepted.getPort(), socket);
    }
}
