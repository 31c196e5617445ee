/*
 * Reads one proxy message from a stream: a leading type byte chooses the message class, and that
 * object then reads its own body from the same stream. Null is returned when the proxy is disabled
 * or the stream is already at end, so callers must handle a null result as well as IOException.
 */
package app.proxy;

import android.util.Log;

import com.welbenix.android.taximeterproxyservice.message.RequestMessage;
import com.welbenix.android.taximeterproxyservice.message.ResultMessage;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

import java.io.DataInputStream;
import java.io.IOException;

final public class MessageReader {
	private static final String logTag = "la";

	public static ProxyMessage readMessage(DataInputStream dataInputStream) throws IOException {
		ProxyMessage message = null;
		int messageType;
		// When the service flag is off, nothing is read from the stream and null is returned.
		if (TaximeterProxyService.proxyEnabled) {
            if ((messageType = dataInputStream.read()) == -1) {
                Log.w(logTag, "EOF encountered on input stream");
            } else {
                // Type bytes 1, 2 and 3 map to request, result and broadcast-request messages; any
                // other byte throws ProtocolException with the value in its text.
                switch (messageType) {
                    case 1:
                        message = new RequestMessage();
                        break;
                    case 2:
                        message = new ResultMessage();
                        break;
                    case 3:
                        message = new BroadcastRequest();
                        break;
                    default:
                        throw new ProtocolException(MessageFormatter.format("Unknown message type byte: ", messageType));
                }
			}
		}
		// The body is read only after a type was recognized, using the same stream positioned just
		// past the type byte.
		if (message != null) {
			message.readFrom(dataInputStream);
		}
		return message;
	}
}
