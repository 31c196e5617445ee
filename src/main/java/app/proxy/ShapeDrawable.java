/*
 * Draws a filled outline in its bounds from the ShapeAppearanceModel held in ShapeState. draw
 * rebuilds the path on every call, so a model set through setShapeAppearanceModel, or new bounds,
 * take effect at the next draw. Alpha and the colour filter both go to the single fill paint.
 */
package app.proxy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fills its bounds with the outline its {@link ShapeAppearanceModel} describes: a rectangle whose
 * top edge may be drawn by an {@link EdgeShape}.
 */
public class ShapeDrawable extends Drawable {

	/**
	 * The state of the drawable.
	 */
	public static final class ShapeState {
		public ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel();
	}

	public final ShapeState drawableState = new ShapeState();
	public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * The attributes and styles name no shape here, so the shape starts as a plain rectangle.
	 */
	public ShapeDrawable(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	}

	public final void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
		drawableState.shapeAppearanceModel = shapeAppearanceModel;
		invalidateSelf();
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		Rect bounds = getBounds();
		PathBuilder pathBuilder = new PathBuilder();
		// The path is built at the origin and moved onto the bounds at the end, so edge code works
		// in local coordinates.
		pathBuilder.reset(0, 0, 0, 0);
		EdgeShape topEdge = drawableState.shapeAppearanceModel.topEdge;
		if (topEdge != null) {
			// The edge gets the width, half the width and 1.0f. The right side below starts from
			// wherever the edge path ends.
			topEdge.buildEdgePath(bounds.width(), bounds.width() / 2.0f, 1.0f, pathBuilder);
		} else {
			pathBuilder.lineTo(bounds.width(), 0);
		}
		pathBuilder.lineTo(bounds.width(), bounds.height());
		pathBuilder.lineTo(0, bounds.height());
		pathBuilder.path.close();
		// For example, bounds (10, 20, 110, 70) give a path from (0, 0) to (100, 50), which is
		// then shifted by (10, 20) onto the bounds.
		pathBuilder.path.offset(bounds.left, bounds.top);
		canvas.drawPath(pathBuilder.path, fillPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		fillPaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(@Nullable ColorFilter colorFilter) {
		fillPaint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// The fill can take alpha and a colour filter, and an edge need not cover the whole
		// bounds, so the result is reported as translucent.
		return PixelFormat.TRANSLUCENT;
	}
}
