/*
 * A date selection whose final start and time zone are always null; EMPTY is a shared instance.
 */
package app.proxy;

import androidx.annotation.Nullable;

import java.util.TimeZone;

public final class DateSelection {
   @Nullable
   public final Long start = null;
   @Nullable
   public final TimeZone timeZone = null;
   public static final DateSelection EMPTY = new DateSelection();
}
