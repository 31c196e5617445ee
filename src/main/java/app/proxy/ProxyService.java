/*
 * Owns the socket, thread handles and outgoing queue of one peer link. start launches the writer,
 * which connects when no socket was given. stop and cleanup both clear running, which send and the
 * reader loop check, and cleanup ends by calling controller.remove so ProxyConnection drops the
 * link. The static accessors expose the private fields to the reader, the writer and
 * ProxyConnection.
 */
package app.proxy;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One TLS connection to a proxy peer: a writer thread (SocketWriter) that sends the queued
 * messages and a reader thread (ProxyReader) that hands incoming ones to the service's handler.
 */
public final class ProxyService {
    public final ProxyConnection controller;
    /**
     * No capacity is given, so offer does not fail in practice and send's result turns on running.
     */
    public final BlockingQueue messages = new LinkedBlockingQueue();
    private final InetAddress host;
    private final int port;
    /**
     * Volatile because the writer thread may set it while the reader and cleanup read it.
     */
    private volatile Socket socket;
    /**
     * Starts true, so messages can be queued before start. It is only ever cleared, never set
     * back.
     */
    private volatile boolean running = true;
    private Thread reader;
    private Thread writer;

    public ProxyService(ProxyConnection controller, InetAddress host, int port, Socket socket) {
        this.controller = controller;
        this.host = host;
        this.port = port;
        this.socket = socket;
    }

    /**
     * Starts the writer, which connects first when there is no socket yet.
     */
    public void start() {
        writer = new Thread(new SocketWriter(this));
        writer.start();
    }

    public boolean send(ProxyMessage message) {
        return running && messages.offer(message);
    }

    /**
     * Ends the writer; its cleanup closes the socket, which ends the reader.
     */
    public void stop() {
        // Cleared before the interrupt so a writer woken from waiting on the queue sees it.
        running = false;
        if (writer != null) {
            // If start was never called there is no writer to interrupt, and send already returns
            // false.
            writer.interrupt();
        }
    }

    /**
     * Closes the socket and leaves the controller. Called by the writer on its way out.
     */
    public void cleanup() {
        running = false;
        try {
            // Null when the writer exited before it connected.
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.w(ProxyConnection.getTag(), "Socket close failed", e);
        }
        // Called last, so ProxyConnection drops the link only after its socket is closed.
        controller.remove(this);
    }

    public static Socket connect(ProxyService service, InetAddress host, int port) throws IOException {
        // Opens a TLS client socket to the peer with the shared factory.
        return ProxyConnection.getSslSocketFactory(service.controller).createSocket(host, port);
    }

    public static Socket getSocket(ProxyService service) {
        return service.socket;
    }

    public static void setSocket(ProxyService service, Socket socket) {
        service.socket = socket;
    }

    public static InetAddress getHost(ProxyService service) {
        return service.host;
    }

    public static int getPort(ProxyService service) {
        return service.port;
    }

    public static Thread getReader(ProxyService service) {
        return service.reader;
    }

    public static void setReader(ProxyService service, Thread reader) {
        service.reader = reader;
    }

    public static boolean isRunning(ProxyService service) {
        return service.running;
    }
}
