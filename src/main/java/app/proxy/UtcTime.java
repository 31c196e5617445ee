/*
 * Gives a UTC TimeZone, looked up anew on each call.
 */
package app.proxy;

import java.util.TimeZone;

/**
 * Dates are shown in UTC.
 */
public final class UtcTime {
    public static TimeZone getTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }
}
