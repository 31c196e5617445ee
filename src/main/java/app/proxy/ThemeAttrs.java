/*
 * Re-exports two attribute ids from the appcompat and material libraries under one class.
 */
package app.proxy;

/**
 * Ids of the library theme attributes.
 */
public final class ThemeAttrs {
    public static final int theme = androidx.appcompat.R.attr.theme;
    public static final int materialThemeOverlay = com.google.android.material.R.attr.materialThemeOverlay;
}
