/*
 * Base for painters that draw an indicator from a spec of type S. Subclasses report their
 * preferred size, draw the track, and draw frames between two fractions in one color.
 */
package app.proxy;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public abstract class IndicatorPainter<S extends IndicatorSpec> {
    /**
     * The drawable this painter serves; it is set from outside, not by the constructor.
     */
    public IndicatorDrawable renderer;
    public S state;

    public IndicatorPainter(final S state) {
        this.state = state;
    }

    public abstract void drawFrame(@NonNull final Canvas canvas, @NonNull final Paint paint, @FloatRange(from = 0.0, to = 1.0) final float startFraction, @FloatRange(from = 0.0, to = 1.0) final float endFraction, @ColorInt final int color);

    public abstract int getPreferredHeight();

    public abstract int getPreferredWidth();

    public abstract void drawTrack(@NonNull final Canvas canvas, @NonNull final Paint paint);

    public abstract void adjustCanvas(@NonNull final Canvas canvas, @FloatRange(from = 0.0, to = 1.0) final float trackThicknessFraction);
}
