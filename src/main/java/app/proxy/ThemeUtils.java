package app.proxy;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeUtils {

    public static final int[] APP_COMPAT_THEME_ATTRS = {android.R.attr.theme, ThemeAttrs.theme};
    public static final int[] MATERIAL_THEME_OVERLAY_ATTRS = {ThemeAttrs.materialThemeOverlay};

    /**
     * Wraps the context in a {@link ContextThemeWrapper} with the material theme overlay found in
     * the given attributes or default style, unless there is none or the context already uses it.
     * An explicit {@code android:theme} or {@code theme} attribute is applied on top.
     */
    @NonNull
    public static Context createThemedContext(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        TypedArray a =
                    context.obtainStyledAttributes(
                            attrs, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // Zero means no overlay was found in the attributes or default style.
        int themeOverlay = a.getResourceId(/*index=*/ 0, /*defaultValue=*/ 0);
        a.recycle();
        // A context already wrapped with this same overlay is returned as is, so repeated calls do
        // not stack wrappers.
        boolean wrappedContext =
                context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == themeOverlay;

        if (themeOverlay == 0 || wrappedContext) {
            return context;
        }

        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeOverlay);
        // If the developer has set an explicit android:theme or app:theme attribute, apply it on
        // top.
        TypedArray ta = context.obtainStyledAttributes(attrs, APP_COMPAT_THEME_ATTRS);
        int androidThemeId = ta.getResourceId(/*index=*/ 0, /*defaultValue=*/ 0);
        int appThemeId = ta.getResourceId(/*index=*/ 1, /*defaultValue=*/ 0);
        ta.recycle();

        // An explicit android:theme wins; the app theme is used only when android:theme is absent.
        if (androidThemeId == 0) {
            androidThemeId = appThemeId;
        }
        if (androidThemeId != 0) {
            // force=true lets the explicit theme override values the overlay already set.
            wrapper.getTheme().applyStyle(androidThemeId, true);
        }
        return wrapper;
    }
}
