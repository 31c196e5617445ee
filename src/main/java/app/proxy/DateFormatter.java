package app.proxy;

import android.icu.text.DateFormat;
import android.icu.util.TimeZone;
import android.os.Build;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public final class DateFormatter {

    /**
     * Formats in UTC so the shown date does not shift with the device time zone.
     */
    public static String formatFullDate(final long timeInMillis) {
        final Locale locale = Locale.getDefault();
        // android.icu DateFormat skeletons need API 24. Older releases fall back to java.text.
        if (Build.VERSION.SDK_INT >= 24) {
            final AtomicReference<TimeSource> atomicReference = UtcTime.timeSourceRef;
            final DateFormat instanceForSkeleton = DateFormat.getInstanceForSkeleton("yMMMEd", locale);
            instanceForSkeleton.setTimeZone(TimeZone.getTimeZone("UTC"));
            final String format = instanceForSkeleton.format(new Date(timeInMillis));
            return format;
        }
        final AtomicReference<TimeSource> atomicReference2 = UtcTime.timeSourceRef;
        // FULL includes the weekday and the year.
        final java.text.DateFormat dateInstance = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL, locale);
        dateInstance.setTimeZone(UtcTime.getTimeZone());
        final String format2 = dateInstance.format(new Date(timeInMillis));
        return format2;
    }

    /**
     * Below API 24 this produces the same full-style text as formatFullDate, year included.
     */
    public static String formatShortDate(final long timeInMillis) {
        final Locale locale = Locale.getDefault();
        if (Build.VERSION.SDK_INT >= 24) {
            final AtomicReference<TimeSource> atomicReference = UtcTime.timeSourceRef;
            // A skeleton without y leaves out the year and keeps the weekday, abbreviated month
            // and day.
            final DateFormat instanceForSkeleton = DateFormat.getInstanceForSkeleton("MMMEd", locale);
            instanceForSkeleton.setTimeZone(TimeZone.getTimeZone("UTC"));
            final String format = instanceForSkeleton.format(new Date(timeInMillis));
            return format;
        }
        final AtomicReference<TimeSource> atomicReference2 = UtcTime.timeSourceRef;
        final java.text.DateFormat dateInstance = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL, locale);
        dateInstance.setTimeZone(UtcTime.getTimeZone());
        final String format2 = dateInstance.format(new Date(timeInMillis));
        return format2;
    }
}
