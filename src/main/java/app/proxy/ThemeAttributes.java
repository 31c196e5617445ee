/*
 * Static helpers that read colors, dimensions, drawables and text sizes from styled attribute
 * arrays and the context's theme. The color and drawable readers first resolve the attribute's
 * resource id through AppCompatResources and fall back to the array's own value when there is no
 * id or that lookup gives null.
 */
package app.proxy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

/**
 * Helpers for reading resources from typed arrays.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ThemeAttributes {

    @Nullable
    public static ColorStateList getTintColorStateList(@NonNull Context context, @NonNull TintTypedArray attributes,
                                                @StyleableRes int id) {
        // Same lookup as getColorStateListAttr, but over a TintTypedArray.
        if (attributes.hasValue(id)) {
            int resourceId = attributes.getResourceId(id, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributes.getColorStateList(id);
    }

    public static int getDimensionPixelSizeAttr(
            @NonNull Context context,
            @NonNull TypedArray attributes,
            @StyleableRes int index,
            int defaultValue) {
        TypedValue value = new TypedValue();
        // TYPE_ATTRIBUTE means the value points at a theme attribute, so it is resolved through
        // the context's theme and the temporary array is recycled before returning.
        if (attributes.getValue(index, value)
                && value.type == TypedValue.TYPE_ATTRIBUTE) {
            Resources.Theme theme = context.getTheme();
            int[] attrs = new int[] {value.data};
            TypedArray typedArray = theme.obtainStyledAttributes(attrs);
            int dimensionPixelSize = typedArray.getDimensionPixelSize(0, defaultValue);
            typedArray.recycle();
            return dimensionPixelSize;
        } else {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
    }

    @SuppressWarnings("UseCompatLoadingForDrawables")
    @Nullable
    public static Drawable getDrawableAttr(@NonNull Context context, @NonNull TypedArray attributes,
                                    @StyleableRes int id) {
        if (attributes.hasValue(id)) {
            int resourceId = attributes.getResourceId(id, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return attributes.getDrawable(id);
    }

    @Nullable
    public static AnimatedResource getResourceDrawable(@NonNull Context context, @NonNull TypedArray attributes,
                                              @StyleableRes int id) {
        // Unlike the other readers there is no fallback: without a nonzero resource id this
        // returns null.
        if (attributes.hasValue(id)) {
            int resourceId = attributes.getResourceId(id, 0);
            if (resourceId != 0) {
                return new AnimatedResource(context, resourceId);
            }
        }
        return null;
    }
    @SuppressWarnings("UseCompatLoadingForColorStateLists")
    @Nullable
    public static ColorStateList getColorStateListAttr(@NonNull Context context, @NonNull TypedArray attributes,
                                                @StyleableRes int id) {
        if (attributes.hasValue(id)) {
            int resourceId = attributes.getResourceId(id, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return attributes.getColorStateList(id);
    }

    public static int getTextAppearanceSize(
            @NonNull Context context, @StyleRes int textAppearanceId) {
        // 0 is the answer both for no text appearance and for one without a textSize.
        if (textAppearanceId == 0) {
            return 0;
        }
        TypedArray a =
                context.obtainStyledAttributes(textAppearanceId, StyleableIds.TextAppearance);
        TypedValue value = new TypedValue();
        boolean hasValue =
                a.getValue(StyleableIds.TextAppearance_android_textSize, value);
        a.recycle();
        if (!hasValue) {
            return 0;
        }
        int textSizeUnit;
        // getComplexUnit exists only from API 22, so older versions pull the unit from the data
        // bits with the same shift and mask.
        if (Build.VERSION.SDK_INT >= 22) {
            textSizeUnit = value.getComplexUnit();
        } else {
            textSizeUnit = (value.data >> TypedValue.COMPLEX_UNIT_SHIFT) & TypedValue.COMPLEX_UNIT_MASK;
        }
        // Sp sizes are multiplied by density rather than scaledDensity, so the user's font scale
        // is ignored: 14sp at density 2.0 gives 28 px at any font scale. Other units go through
        // complexToDimensionPixelSize.
        if (textSizeUnit == TypedValue.COMPLEX_UNIT_SP) {
            float textSizeFloat = TypedValue.complexToFloat(value.data);
            float displayScaledDensity = context.getResources().getDisplayMetrics().density;
            return Math.round(textSizeFloat * displayScaledDensity);
        } else {
            return TypedValue.complexToDimensionPixelSize(
                    value.data, context.getResources().getDisplayMetrics());
        }
    }

    public static boolean isLargeFontScale(@NonNull Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        float largeFontScale = 1.3f;
        // A font scale of 1.3 or more counts as large; 1.15 does not.
        return fontScale >= largeFontScale;
    }
}
