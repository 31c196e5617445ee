/*
 * Looks up a Channel by name; a single method with no default behaviour.
 */
package app.proxy;

/**
 * Gives the log channel of a name.
 */
public interface ChannelProvider {
	Channel getChannel(String channelName);
}
