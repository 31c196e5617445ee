/*
 * Logging interface with trace, debug, info, warn and error levels; only trace and debug have
 * enabled checks, so only there can callers skip building arguments. The Args methods take one
 * varargs array holding the tag followed by its values.
 */
package app.proxy;

/**
 * A named log channel. Each level takes a message, a message with one or two values, a message
 * with many values, or a message with a throwable.
 */
public interface Channel {
	boolean isTraceEnabled();

	void traceValue(String tag, Object params);

	void tracePair(String tag, Object key, Object value);

	void traceArgs(Object... tagAndParams);

	boolean isDebugEnabled();

	void debugValue(String tag, Object params);

	void debugPair(String tag, Object key, Object value);

	void debugArgs(Object... tagAndParams);

	void infoValue(String tag, Object params);

	void infoPair(String tag, Object key, Object value);

	void logFormat(String tag, Object... params);

	void warnMessage(String tag);

	void warnWithCause(String tag, Throwable error);

	void errorMessage(String tag);

	void errorWithCause(String tag, Throwable error);

	void logThrowable(Throwable error);
}
