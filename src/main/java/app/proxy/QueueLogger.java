/*
 * Turns each Channel logging call into a ChannelMessage and appends it to the queue given to the
 * first constructor. Every logging method goes through enqueue, which pairs the LogContext with
 * the call's values; the tag argument is never recorded. Pair calls store a two-element key,
 * single-value calls a one-element key, and varargs calls their own array. Message-only and
 * throwable calls store a null key, so consumers must accept null.
 */
package app.proxy;

import java.util.Queue;

/**
 * {@link Channel} implementation that adds the arguments of each call to the specified queue.
 */
public final class QueueLogger implements Channel {

	/**
	 * Holds the LogContext; enqueue casts it back to LogContext, so assigning another type to this
	 * public field makes later logging calls throw ClassCastException.
	 */
	public Object context;
	public Object tag;
	/**
	 * Must hold a Queue for enqueue's cast; a bounded queue that rejects add makes the logging
	 * call itself throw.
	 */
	public Object queue;

	public QueueLogger(LogContext context, Queue queue) {
		this.context = context;
		this.tag = context.tag;
		this.queue = queue;
	}

	/**
	 * The args array becomes the key by reference, so a caller that reuses a varargs array later
	 * changes the queued message.
	 */
	public final void enqueue(Object[] args) {
		ChannelMessage message = new ChannelMessage();
		message.queueContext = (LogContext) context;
		message.key = args;
		((Queue) queue).add(message);
	}

	// Reuses the fields for a header check; every path ends in an exception
	public QueueLogger(EntryHeader header) throws DecryptionException {
		context = new byte[4];
		if (header == null) {
			throw new DecryptionException("one of more of the input parameters were null in StandardDecryptor");
		}
		tag = header;
		queue = new DecryptionEngine();
		byte[] crcBytes = ((EntryHeader) tag).crcBytes;
		byte[] buffer = (byte[]) context;
		buffer[3] = crcBytes[3];
		buffer[2] = crcBytes[2];
		buffer[1] = crcBytes[1];
		buffer[0] = crcBytes[0];
		if (buffer[2] <= 0 && buffer[1] <= 0 && buffer[0] <= 0) {
			throw new DecryptionException("Wrong password!", 5);
		}
		throw new IllegalStateException("Invalid CRC in File Header");
	}

	@Override
	public final void errorWithCause(String tag, Throwable error) {
		enqueue(null);
	}

	@Override
	public final void errorMessage(String tag) {
		enqueue(null);
	}

	@Override
	public final void debugPair(String tag, Object key, Object value) {
		enqueue(new Object[]{key, value});
	}

	@Override
	public final void logFormat(String tag, Object... params) {
		enqueue(params);
	}

	@Override
	public final void infoPair(String tag, Object key, Object value) {
		enqueue(new Object[]{key, value});
	}

	@Override
	public final void tracePair(String tag, Object key, Object value) {
		enqueue(new Object[]{key, value});
	}

	@Override
	public final void logThrowable(Throwable error) {
		enqueue(null);
	}

	@Override
	public final boolean isDebugEnabled() {
		return true;
	}

	@Override
	public final void warnWithCause(String tag, Throwable error) {
		enqueue(null);
	}

	@Override
	public final void warnMessage(String tag) {
		enqueue(null);
	}

	@Override
	public final boolean isTraceEnabled() {
		return true;
	}

	@Override
	public final void debugValue(String tag, Object params) {
		enqueue(new Object[]{params});
	}

	@Override
	public final void infoValue(String tag, Object params) {
		enqueue(new Object[]{params});
	}

	@Override
	public final void debugArgs(Object... tagAndParams) {
		enqueue(tagAndParams);
	}

	@Override
	public final void traceArgs(Object... tagAndParams) {
		enqueue(tagAndParams);
	}

	@Override
	public final void traceValue(String tag, Object params) {
		enqueue(new Object[]{params});
	}
}
