package app.proxy;

import android.graphics.drawable.Drawable;

/**
 * The drawable a progress indicator is drawn in.
 */
public abstract class IndicatorDrawable extends Drawable {
}
