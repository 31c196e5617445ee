/*
 * Reads theme colours and judges their brightness. resolveColor asks the theme with reference
 * resolving on; when the result still names a resource, such as a colour state list, the colour is
 * loaded through ContextCompat, otherwise the packed value in data is the colour itself.
 */
package app.proxy;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Colour helpers.
 */
public final class ColorHelper {
    /**
     * The colour the theme gives the attribute, or defaultValue when the theme has none.
     */
    @ColorInt
    public static int resolveColor(@NonNull Context context, @AttrRes int colorAttr, @ColorInt int defaultValue) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(colorAttr, value, true)) {
            return defaultValue;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    /**
     * True for a colour with luminance above 0.5; transparent counts as not light.
     */
    public static boolean isLightColor(@ColorInt int color) {
        // For example, white has luminance 1.0 and counts as light, and black has 0.0 and does
        // not.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5;
    }
}
