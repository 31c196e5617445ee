/*
 * Mutable record pairing the originating LogContext with its recorded values.
 */
package app.proxy;

/**
 * One recorded log call: the channel it was made on and its values.
 */
public final class ChannelMessage {
	public LogContext queueContext;
	public Object[] key;
}
