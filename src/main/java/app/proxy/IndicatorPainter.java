package app.proxy;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * Base for indicator drawing. Float arguments marked FloatRange must be fractions from 0 to 1, and
 * colors are packed ARGB ints.
 */
public abstract class IndicatorPainter<S extends IndicatorSpec> {
    public IndicatorDrawable renderer;
    public S state;

    public IndicatorPainter(final S state) {
        this.state = state;
    }

    public abstract void drawFrame(@NonNull final Canvas p0, @NonNull final Paint p1, @FloatRange(from = 0.0, to = 1.0) final float p2, @FloatRange(from = 0.0, to = 1.0) final float p3, @ColorInt final int p4);

    public abstract int getPreferredHeight();

    public abstract int getPreferredWidth();

    public abstract void drawTrack(@NonNull final Canvas p0, @NonNull final Paint p1);

    public abstract void adjustCanvas(@NonNull final Canvas p0, @FloatRange(from = 0.0, to = 1.0) final float p1);
}
