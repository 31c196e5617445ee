package app.proxy;

import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Dates are shown in UTC.
 */
public final class UtcTime {
    /**
     * Holds the time source in use; empty means the system clock.
     */
    public static final AtomicReference<TimeSource> timeSourceRef = new AtomicReference<>();

    public static TimeZone getTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }
}
