/*
 * A Channel that decides once, at construction, whether to record: enabled creates a QueueLogger
 * bound to this context and the shared queue, and disabled leaves recorder null. Every method then
 * either forwards its arguments unchanged to the recorder or does nothing. Both enabled checks
 * report that single choice, so trace and debug are on or off together.
 */
package app.proxy;

import java.util.Queue;

/**
 * A named channel that, when enabled, records every call as a {@link ChannelMessage} in the shared
 * queue, and otherwise drops it.
 */
public final class LogContext implements Channel {
	public final String tag;
	public final QueueLogger recorder;

	public LogContext(String tag, Queue<ChannelMessage> queue, boolean enabled) {
		this.tag = tag;
		// The field is final, so a context's enabled state is fixed for its lifetime; changing it
		// means creating a new LogContext.
		this.recorder = enabled ? new QueueLogger(this, queue) : null;
	}

	@Override
	public boolean isTraceEnabled() {
		return recorder != null;
	}

	@Override
	public void traceValue(String tag, Object params) {
		// When disabled, a call costs only this null test, though the caller has already evaluated
		// the arguments.
		if (recorder != null) {
			recorder.traceValue(tag, params);
		}
	}

	@Override
	public void tracePair(String tag, Object key, Object value) {
		if (recorder != null) {
			recorder.tracePair(tag, key, value);
		}
	}

	@Override
	public void traceArgs(Object... tagAndParams) {
		if (recorder != null) {
			// The varargs array is handed on as it is, without copying.
			recorder.traceArgs(tagAndParams);
		}
	}

	@Override
	public boolean isDebugEnabled() {
		return recorder != null;
	}

	@Override
	public void debugValue(String tag, Object params) {
		if (recorder != null) {
			recorder.debugValue(tag, params);
		}
	}

	@Override
	public void debugPair(String tag, Object key, Object value) {
		if (recorder != null) {
			recorder.debugPair(tag, key, value);
		}
	}

	@Override
	public void debugArgs(Object... tagAndParams) {
		if (recorder != null) {
			recorder.debugArgs(tagAndParams);
		}
	}

	@Override
	public void infoValue(String tag, Object params) {
		if (recorder != null) {
			recorder.infoValue(tag, params);
		}
	}

	@Override
	public void infoPair(String tag, Object key, Object value) {
		if (recorder != null) {
			recorder.infoPair(tag, key, value);
		}
	}

	@Override
	public void logFormat(String tag, Object... params) {
		if (recorder != null) {
			recorder.logFormat(tag, params);
		}
	}

	@Override
	public void warnMessage(String tag) {
		if (recorder != null) {
			recorder.warnMessage(tag);
		}
	}

	@Override
	public void warnWithCause(String tag, Throwable error) {
		if (recorder != null) {
			recorder.warnWithCause(tag, error);
		}
	}

	@Override
	public void errorMessage(String tag) {
		if (recorder != null) {
			recorder.errorMessage(tag);
		}
	}

	@Override
	public void errorWithCause(String tag, Throwable error) {
		if (recorder != null) {
			recorder.errorWithCause(tag, error);
		}
	}

	@Override
	public void logThrowable(Throwable error) {
		if (recorder != null) {
			recorder.logThrowable(error);
		}
	}
}
