/*
 * A java.util.logging FileHandler that moves to the next file once one reaches limit bytes and
 * keeps count files. With append true it continues an existing file instead of starting fresh.
 */
package app.proxy;

import java.io.IOException;
import java.util.logging.FileHandler;

/**
 * Log file handler that rotates over count files of at most limit bytes each.
 */
public final class RotatingFileHandler extends FileHandler {
    public RotatingFileHandler(String pattern, int limit, int count, boolean append) throws IOException {
        super(pattern, limit, count, append);
    }
}
