/*
 * Formats epoch milliseconds as localized date text in UTC, so the calendar day does not shift
 * with the device's time zone. On API 24 and up it uses ICU skeletons, which the locale reorders;
 * older devices fall back to java.text's FULL date style.
 */
package app.proxy;

import android.icu.text.DateFormat;
import android.icu.util.TimeZone;
import android.os.Build;

import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    public static String formatFullDate(final long timeInMillis) {
        final Locale locale = Locale.getDefault();
        if (Build.VERSION.SDK_INT >= 24) {
            // Skeleton yMMMEd asks for year, abbreviated month, day and weekday; with an English
            // US locale, 0L gives Thu, Jan 1, 1970.
            final DateFormat instanceForSkeleton = DateFormat.getInstanceForSkeleton("yMMMEd", locale);
            instanceForSkeleton.setTimeZone(TimeZone.getTimeZone("UTC"));
            return instanceForSkeleton.format(new Date(timeInMillis));
        }
        // FULL includes the weekday and the year.
        final java.text.DateFormat dateInstance = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL, locale);
        dateInstance.setTimeZone(UtcTime.getTimeZone());
        return dateInstance.format(new Date(timeInMillis));
    }

    public static String formatShortDate(final long timeInMillis) {
        final Locale locale = Locale.getDefault();
        if (Build.VERSION.SDK_INT >= 24) {
            // Same fields as the full form, minus the year.
            final DateFormat instanceForSkeleton = DateFormat.getInstanceForSkeleton("MMMEd", locale);
            instanceForSkeleton.setTimeZone(TimeZone.getTimeZone("UTC"));
            return instanceForSkeleton.format(new Date(timeInMillis));
        }
        final java.text.DateFormat dateInstance = java.text.DateFormat.getDateInstance(java.text.DateFormat.FULL, locale);
        dateInstance.setTimeZone(UtcTime.getTimeZone());
        return dateInstance.format(new Date(timeInMillis));
    }
}
