/*
 * Holds attribute arrays and the index constants used to read styled attributes.
 */
package app.proxy;

/**
 * Attribute sets to read from styles, each with the indexes of its attributes.
 */
public final class StyleableIds {
    public static final int[] TextAppearance = {android.R.attr.textSize};
    /**
     * This is the position of textSize in TextAppearance, so it must change whenever that array
     * changes.
     */
    public static final int TextAppearance_android_textSize = 0;
}
