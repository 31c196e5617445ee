/*
 * Listens on an ephemeral TCP port for either the service side or the broadcast side of a
 * ProxyServer. The constructor binds port 0, records the port the system picked and registers it
 * with ProxyConnection. run then accepts sockets until the thread is interrupted or close makes
 * accept throw, wraps each socket with ProxyServer.createConnection and the service's SSL factory,
 * and hands it to the matching ProxyConnection handler.
 */
package app.proxy;

import android.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

public final class ServerSocketThread implements Runnable {
    /**
     * Port picked by the system, or -1 when the socket could not be created.
     */
    private int localPort;
    public final ProxyServer owner;
    private final boolean broadcast;
    private ServerSocket serverSocket;

    public ServerSocketThread(ProxyServer proxyServer, boolean broadcast) {
        this.owner = proxyServer;
        this.localPort = -1;
        this.broadcast = broadcast;
        try {
            this.serverSocket = new ServerSocket(0);
            this.localPort = this.serverSocket.getLocalPort();
        } catch (IOException e) {
            Log.e(ProxyConnection.getTag(), "Failed to create server socket", e);
        }
        if (broadcast) {
            ProxyConnection.registerBroadcastPort(proxyServer.service, this.localPort);
        } else {
            ProxyConnection.registerServicePort(proxyServer.service, this.localPort);
        }
    }

    @Override
    public void run() {
        try {
            // A value of -1 means the constructor failed, so there is no socket to accept on.
            if (this.localPort == -1) {
                Log.e(ProxyConnection.getTag(), "Failed to bind server socket to ephemeral port");
                return;
            }
            SSLSocketFactory sslSocketFactory = ProxyConnection.getSslSocketFactory(this.owner.service);
            if (this.broadcast) {
                // Before accepting, the broadcast listener posts message 11 with the service port
                // and broadcast port.
                ProxyConnection.getHandler(this.owner.service).obtainMessage(11, this.owner.service.getServicePort(), this.owner.service.getBroadcastPort()).sendToTarget();
            }
            // Interruption is only checked between accepts, because accept blocks until a client
            // connects.
            while (!Thread.currentThread().isInterrupted()) {
                Socket accepted = this.serverSocket.accept();
                if (this.broadcast) {
                    ProxyConnection.onBroadcastConnection(this.owner.service, ProxyServer.createConnection(this.owner, sslSocketFactory, accepted));
                } else {
                    ProxyConnection.onServiceConnection(this.owner.service, ProxyServer.createConnection(this.owner, sslSocketFactory, accepted));
                }
            }
        } catch (IOException e) {
            Log.e(ProxyConnection.getTag(), "ServerSocket (" + (this.broadcast ? "Broadcast" : "Service") + ") exception: ", e);
        } finally {
            // The broadcast listener sends message 8 on every exit, whether it returned early,
            // failed or was closed.
            if (this.broadcast) {
                ProxyConnection.getHandler(this.owner.service).sendEmptyMessage(8);
            }
        }
    }

    /**
     * Closes the server socket, which ends accept through an IOException.
     */
    public void close() {
        try {
            if (this.serverSocket != null) {
                this.serverSocket.close();
            }
        } catch (IOException ignored) {
        }
    }
}
