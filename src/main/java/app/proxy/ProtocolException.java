/*
 * Because it is an IOException, it ends a connection's read loop like any other read failure.
 */
package app.proxy;

import java.io.IOException;

/**
 * A stream between the proxy peers that does not follow the message format.
 */
public final class ProtocolException extends IOException {
    public ProtocolException(String message) {
        super(message);
    }
}
