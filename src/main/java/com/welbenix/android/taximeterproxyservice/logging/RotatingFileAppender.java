/*
 * Writes timestamped log lines to a set of rotating files under the app's files directory and also
 * sends each formatted line as a local broadcast. The constructor builds a private anonymous
 * java.util.logging logger that does not pass records to parent handlers, attaches a
 * RotatingFileHandler with a custom formatter, and then info and log feed messages into that
 * logger. For each record the handler formats, format builds "time : message\r\n", broadcasts it
 * on the "log_update" action with a "message" extra, and returns the same text for the handler to
 * write.
 */
package com.welbenix.android.taximeterproxyservice.logging;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import app.proxy.RotatingFileHandler;

public final class RotatingFileAppender {
	/**
	 * One formatter is shared by every instance through getDateFormat, giving 24-hour local
	 * timestamps to the second.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
	private final LocalBroadcastManager broadcastManager;
	private final Logger logger = Logger.getAnonymousLogger();
	private RotatingFileHandler fileHandler;

	public RotatingFileAppender(Context context, String pattern, int limit, int count) throws IOException {
		// Without this, records would also reach the parent loggers' handlers and be output
		// outside the file as well.
		logger.setUseParentHandlers(false);
		// INFO lets both info and warning records through, and anything finer is discarded.
		logger.setLevel(Level.INFO);
		broadcastManager = LocalBroadcastManager.getInstance(context);
		// Out-of-range arguments are clamped rather than rejected, so a limit of 0 becomes 1 and a
		// count of 0 or 1 becomes 2.
		if (limit < 1) limit = 1;
		if (count < 2) count = 2;
		// pattern is a file name pattern relative to the app's files directory, with "%g" as the
		// generation number.
		pattern = context.getFilesDir().getAbsolutePath().replace('\\', '/') + "/" + pattern;
		// remove a stale lock file of the first log file
		final File file = new File(pattern.replace("%g", "0") + ".lck");
		// Only generation 0 is checked, so with pattern "log%g.txt" the file removed is
		// ".../log0.txt.lck".
		if (file.exists()) file.delete();
		fileHandler = new RotatingFileHandler(pattern, limit, count, true);
		fileHandler.setFormatter(new Formatter() {
			// Captures the enclosing appender so format can reach its broadcast manager through
			// the static broadcastMessage.
			private final RotatingFileAppender appender = RotatingFileAppender.this;
			@Override
			public String format(LogRecord logRecord) {
				StringBuilder stringBuilder = new StringBuilder(512);
				stringBuilder.append(formatTime(logRecord.getMillis()));
				stringBuilder.append(" : ");
				stringBuilder.append(this.formatMessage(logRecord));
				stringBuilder.append("\r\n");
				// The broadcast fires once per format call and carries exactly the text returned
				// for the file, including the trailing CRLF.
				broadcastMessage(appender, stringBuilder.toString());
				return stringBuilder.toString();
			}
			private String formatTime(long millis) {
				return getDateFormat().format(new Date(millis));
			}
		});
		logger.addHandler(fileHandler);
	}
	private void sendLogBroadcast(String message) {
		Intent intent = new Intent("log_update");
		intent.putExtra("message", message);
		broadcastManager.sendBroadcast(intent);
	}
	public void info(String message) {
		this.log(message, false);
	}
	/**
	 * A null message is dropped; warning selects WARNING, otherwise INFO.
	 */
	public void log(String message, boolean warning) {
		if (message == null) return;
		if (warning) {
			logger.warning(message);
		} else {
			logger.info(message);
		}
	}

	public static SimpleDateFormat getDateFormat() {
		return dateFormat;
	}

	/**
	 * Static bridge that lets the anonymous formatter call the private sendLogBroadcast on a given
	 * appender.
	 */
	public static void broadcastMessage(RotatingFileAppender appender, String message) {
		appender.sendLogBroadcast(message);
	}
}
