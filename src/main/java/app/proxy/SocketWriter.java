package app.proxy;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Writes the messages taken off the queue to the socket.
 * Also, start a thread for reading from the socket.
 */
public final class SocketWriter implements Runnable {

    public final ProxyService owner;

    public SocketWriter(final ProxyService service) {
        owner = service;
    }

    @Override
    public void run() {
        DataOutputStream out = null;
        try {
            // Create or re-use the socket
            Socket socket = ProxyService.getSocket(owner);
            // A socket that is already set is reused; only a null one is connected here.
            if (socket == null) {
                socket = ProxyService.connect(owner, ProxyService.getHost(owner), ProxyService.getPort(owner));
                ProxyService.setSocket(owner, socket);
                // Only the active service gets the read timeout.
                if (owner == ProxyConnection.getActive(owner.controller)) {
                    // 30 second read timeout
                    socket.setSoTimeout(30000);
                }
            }
            // Message 3 goes out only when this service is the current one.
            if (owner == ProxyConnection.getCurrent(owner.controller)) {
                // Tell the handler this connection is up
                ProxyConnection.getHandler(owner.controller).sendEmptyMessage(3);
            }

            // Start reader thread to process messages
            ProxyService.setReader(owner, new Thread(new ProxyReader(owner)));
            // The reader starts before the write loop, so replies are read while take blocks.
            ProxyService.getReader(owner).start();

            // Write and go over the queue
            out = new DataOutputStream(socket.getOutputStream());
            while (!Thread.currentThread().isInterrupted() && ProxyService.isRunning(owner)) {
                try {
                    // take blocks until a message arrives, so the running flag is rechecked only
                    // after a write or an interrupt.
                    ProxyMessage message = (ProxyMessage) owner.messages.take();
                    message.write(out);
                } catch (InterruptedException ignored) {
                    // Restore the interrupt flag so the loop ends.
                    Thread.currentThread().interrupt();
                }
            }
        } catch (IOException e) {
            // Also covers a failed connect; cleanup still runs below.
            Log.e(ProxyConnection.getTag(), "Socket exception: ", e);
        } finally {
            // out is null when the failure came before the stream was opened.
            if (out != null) {
                try {
                    // Closing the socket's output stream also closes the socket.
                    out.close();
                } catch (IOException ignored) {
                }
            }
            // Runs on every exit, including unchecked exceptions; message 7 then reports the host.
            owner.cleanup();
            ProxyConnection.getHandler(owner.controller).obtainMessage(
                    7, ProxyService.getHost(owner)).sendToTarget();
        }
    }
}
