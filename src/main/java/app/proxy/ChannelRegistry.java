/*
 * getChannel and clearAll share the instance lock, so each name maps to one cached LogContext
 * until clearAll also discards every queued message.
 */
package app.proxy;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

// Creates channels by name and caches them; all channels share one message queue
public final class ChannelRegistry implements ChannelProvider {
	public boolean enabled = false;
	public final HashMap map = new HashMap<>();
	public final LinkedBlockingQueue<ChannelMessage> messageQueue = new LinkedBlockingQueue<>();

	public final synchronized void clearAll() {
		this.map.clear();
		this.messageQueue.clear();
	}

	@Override
	public final synchronized Channel getChannel(final String channelName) {
		LogContext channel = (LogContext) this.map.get(channelName);
		if (channel == null) {
			// The enabled flag is read only when a channel is built, so changing it later does not
			// reach channels already cached.
			channel = new LogContext(
					channelName,
					this.messageQueue,
					this.enabled);
			this.map.put(channelName, channel);
		}
		return channel;
	}
}
