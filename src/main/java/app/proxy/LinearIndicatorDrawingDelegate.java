package app.proxy;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

/**
 * Draws a horizontal track centred on the canvas origin. drawIndicator must run before drawTrack
 * and drawFrame, because it sets containerWidth, trackHeight and trackCornerRadius, which they
 * read.
 */
public final class LinearIndicatorDrawingDelegate extends IndicatorPainter<LinearProgressIndicatorSpec> {
    public float containerWidth = 300.0F;
    public float trackHeight;
    public float trackCornerRadius;

    public LinearIndicatorDrawingDelegate(@NonNull LinearProgressIndicatorSpec spec) {
        super(spec);
    }

    @Override
    public void drawTrack(@NonNull Canvas canvas, @NonNull Paint paint) {
        int trackColor = ColorHelper.applyAlpha(((LinearProgressIndicatorSpec)this.spec).ˎ, this.drawable.alpha);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);
        RectF trackRect = new RectF(-this.containerWidth / 2.0F, -this.trackHeight / 2.0F, this.containerWidth / 2.0F, this.trackHeight / 2.0F);
        canvas.drawRoundRect(trackRect, this.trackCornerRadius, this.trackCornerRadius, paint);
    }

    @Override
    public void drawIndicator(@NonNull Canvas canvas, @FloatRange(from = 0.0D,to = 1.0D,fromInclusive = true,toInclusive = true) float fraction) {
        Rect clipRect = canvas.getClipBounds();
        this.containerWidth = (float)clipRect.width();
        float trackWidth = (float)((LinearProgressIndicatorSpec)this.spec).ॱ;
        // Moves the origin to the clip centre, then down by half of any clip height beyond the
        // spec's ॱ value, so the bar rests on the clip's bottom edge.
        canvas.translate((float)clipRect.left + (float)clipRect.width() / 2.0F, (float)clipRect.top + (float)clipRect.height() / 2.0F + Math.max(0.0F, (clipRect.height() - ((LinearProgressIndicatorSpec)this.spec).ॱ) / 2.0F));
        if (((LinearProgressIndicatorSpec)this.spec).ʽ) {
            canvas.scale(-1.0F, 1.0F);
        }

        // The vertical flip decides which edge the bar grows from or shrinks toward during the
        // shift below.
        if (this.drawable.isShowing() && ((LinearProgressIndicatorSpec)this.spec).ˏ == 1 || this.drawable.isHiding() && ((LinearProgressIndicatorSpec)this.spec).ᐝ == 2) {
            canvas.scale(1.0F, -1.0F);
        }

        if (this.drawable.isShowing() || this.drawable.isHiding()) {
            // At fraction 1 there is no shift. At 0 the bar moves by half of ॱ, so it grows out of
            // one edge while showing or hiding.
            canvas.translate(0.0F, (fraction - 1.0F) * (float)((LinearProgressIndicatorSpec)this.spec).ॱ / 2.0F);
        }

        canvas.clipRect(-this.containerWidth / 2.0F, -trackWidth / 2.0F, this.containerWidth / 2.0F, trackWidth / 2.0F);
        this.trackHeight = fraction * (float)((LinearProgressIndicatorSpec)this.spec).ॱ;
        this.trackCornerRadius = fraction * ((LinearProgressIndicatorSpec)this.spec).ˊ;
    }

    @Override
    public void drawFrame(@NonNull Canvas canvas, @NonNull Paint paint, @FloatRange(
            from = 0.0D,
            to = 1.0D,
            fromInclusive = true,
            toInclusive = true
    ) float startFraction, @FloatRange(
            from = 0.0D,
            to = 1.0D,
            fromInclusive = true,
            toInclusive = true
    ) float endFraction, @ColorInt int color) {
        // Equal fractions draw nothing.
        if (startFraction != endFraction) {
            // Both corners are left out of the span that the fractions map over, then added back
            // on the right. Width 300 and radius 4 give 292; start 0 puts left at -150 and end 1
            // puts right at 150.
            float maxDrawableWidth = this.containerWidth - this.trackCornerRadius * 2.0F;
            float left = -this.containerWidth / 2.0F + maxDrawableWidth * startFraction;
            float right = this.trackCornerRadius * 2.0F + (maxDrawableWidth * endFraction + -this.containerWidth / 2.0F);
            float top = -this.trackHeight / 2.0F;
            float bottom = this.trackHeight / 2.0F;
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(color);
            RectF rect = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(rect, this.trackCornerRadius, this.trackCornerRadius, paint);
        }
    }

    @Override
    public int getPreferredHeight() {
        return -1;
    }

    @Override
    public int getPreferredWidth() {
        return ((LinearProgressIndicatorSpec)this.spec).ॱ;
    }
}
