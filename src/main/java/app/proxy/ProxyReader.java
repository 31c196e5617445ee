/*
 * Runs on its own thread for one link, reading with MessageReader.readMessage until the link
 * stops, the reader returns null, or a read fails. Requests get the link's host attached before
 * they reach the handler, so a server can route the result back with ProxyConnection.sendResult.
 * However the loop ends, the finally block stops the link.
 */
package app.proxy;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.welbenix.android.taximeterproxyservice.message.RequestMessage;
import com.welbenix.android.taximeterproxyservice.message.ResultMessage;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Reads the messages of one connection and hands them to the service's handler: requests as
 * message 4, results as 5 and broadcast intents as 6. On a connection that carries broadcasts, a
 * read timeout is reported as message 9.
 */
public final class ProxyReader implements Runnable {
    public final ProxyService owner;

    public ProxyReader(ProxyService owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Handler handler = ProxyConnection.getHandler(owner.controller);
        // Set on the first broadcast message, so timeouts before any broadcast arrives are
        // ignored.
        boolean broadcasts = false;
        try {
            DataInputStream in = new DataInputStream(ProxyService.getSocket(owner).getInputStream());
            while (ProxyService.isRunning(owner)) {
                ProxyMessage message;
                try {
                    message = MessageReader.readMessage(in);
                } catch (SocketTimeoutException e) {
                    if (broadcasts) {
                        handler.sendEmptyMessage(9);
                    }
                    // A timeout does not end the link; the loop reads again while the link is
                    // running.
                    continue;
                }
                if (message == null) {
                    // A null from readMessage ends the loop.
                    break;
                }
                if (message instanceof RequestMessage) {
                    ((RequestMessage) message).setAddress(ProxyService.getHost(owner));
                    handler.obtainMessage(4, message).sendToTarget();
                } else if (message instanceof ResultMessage) {
                    handler.obtainMessage(5, message).sendToTarget();
                } else {
                    // Any other type is cast to BroadcastRequest, and a null intent from
                    // parseIntent is dropped.
                    broadcasts = true;
                    Intent intent = ((BroadcastRequest) message).parseIntent();
                    if (intent != null) {
                        handler.obtainMessage(6, intent).sendToTarget();
                    }
                }
            }
        } catch (IOException e) {
            // After stop, the socket close makes the read fail as expected, so only failures while
            // running are logged.
            if (ProxyService.isRunning(owner)) {
                Log.e(ProxyConnection.getTag(), "Socket read failed: ", e);
            }
        } finally {
            // The writer's cleanup closes the socket and reports the lost connection.
            owner.stop();
        }
    }
}
