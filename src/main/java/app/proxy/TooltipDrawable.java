/*
 * Draws a shape with an arrow on its top edge and centered text, shifted sideways to stay inside
 * the visible window while the arrow keeps pointing at an anchor view. The layout listener must be
 * attached to the anchor so anchorX and windowFrame are current; getXOffset reads them both in
 * draw, which moves the whole drawable, and in createArrowEdge, which moves the arrow back by the
 * same amount. Bounds changes rebuild the arrow edge, and text metric changes trigger a redraw.
 */
package app.proxy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;

/**
 * A {@link ShapeDrawable} which draws a Tooltip around the text.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TooltipDrawable extends ShapeDrawable
		implements TextDrawableHelper.TextDrawableListener {

	public int horizontalPadding; // @Px
	public int minHeight; // @Px
	public int minWidth; // @Px

	@NonNull public final Context context;
	@Nullable public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
	@NonNull public final TextDrawableHelper textHelper = new TextDrawableHelper(this);

	@Nullable public CharSequence text;

	// Positioning of the Tooltip
	public int arrowSize; // @Px
	public int anchorOffset; // @Px
	public int anchorX; // @Px


	/**
	 * Only records the anchor's screen X and the visible frame; nothing here invalidates, so new
	 * values apply at the next draw or bounds change.
	 */
	@NonNull public final View.OnLayoutChangeListener layoutChangeListener =
			new View.OnLayoutChangeListener() {
				@Override
				public final void onLayoutChange(
						View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
						int oldRight, int oldBottom) {
					final int[] anchorXY = new int[2]; // Get the anchor's X on the screen.
					view.getLocationOnScreen(anchorXY);
					anchorX = anchorXY[0];

					// Get the visible window frame for constraining the Tooltip position.
					view.getWindowVisibleDisplayFrame(windowFrame);
				}
			};

	@NonNull public final Rect windowFrame = new Rect();

	public float scaleX = 1.0f;

	public float scaleY = 1.0f;

	/**
	 * Vertical scale pivot as a fraction of height; 0.5 is the center.
	 */
	public float pivotYRatio = 0.5f;

	public float textAlpha = 1.0f;

	public TooltipDrawable(@NonNull Context context, @StyleRes int themeResId) {
		super(context, null, 0, themeResId);
		this.context = context;
		textHelper.textPaint.density = context.getResources().getDisplayMetrics().density;
		textHelper.textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public final void draw(@NonNull Canvas canvas)
	{
		canvas.save();
		final float xOffset = getXOffset();
		// How far the arrow sticks out, arrowSize times (√2 − 1): about 4.14 px for arrowSize 10;
		// the drawable is lifted by that much.
		final float arrowHeight = (float) (arrowSize * Math.sqrt(2.0) - arrowSize);
		final float pivotX = getBounds().left + 0.5f * getBounds().width();
		final float pivotY = getBounds().top + getBounds().height() * pivotYRatio;
		canvas.scale(scaleX, scaleY, pivotX, pivotY);
		canvas.translate(xOffset, -arrowHeight);
		super.draw(canvas);
		if (text != null) {
			final Rect r = getBounds();
			final float y = r.centerY();
			textHelper.textPaint.getFontMetrics(fontMetrics);
			// Ascent is negative, so with centerY 50, ascent −12 and descent 4 the baseline is 50
			// + 4 = 54, centering the glyphs.
			final int baseline = (int) (y - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f));
			if (textHelper.textAppearance != null) {
				textHelper.textPaint.drawableState = getState();
				textHelper.textAppearance.updateDrawState(context, textHelper.textPaint, textHelper.fontCallback);
				// textAlpha takes effect only when a text appearance is set.
				textHelper.textPaint.setAlpha((int) (255.0f * textAlpha));
			}
			canvas.drawText(text, 0, text.length(), r.centerX(), baseline, textHelper.textPaint);
		}
		canvas.restore();
	}

	@Override
	public final int getIntrinsicHeight() {
		return (int) Math.max(textHelper.textPaint.getTextSize(), minHeight);
	}

	@Override
	public final int getIntrinsicWidth() {
		final float textWidth =
				text == null ? 0 : textHelper.getTextWidth(text.toString());
		// With padding 8, text width 40 and minWidth 50, the width is max(56, 50) = 56.
		return (int) Math.max(horizontalPadding * 2 + textWidth, minWidth);
	}

	@Override
	public final void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Change the location of the Tooltip arrow when the TooltipDrawable bounds changed.
		ShapeAppearanceModel borderedModel = drawableState.shapeAppearanceModel;
		ShapeAppearanceModel.ShapeAppearanceBuilder shapeAppearanceBuilder
				= new ShapeAppearanceModel.ShapeAppearanceBuilder(borderedModel);
		shapeAppearanceBuilder.topEdge = createArrowEdge();
		setShapeAppearanceModel(shapeAppearanceBuilder.build());
	}

	@Override
	public final boolean onStateChange(int[] stateSet) {
		return super.onStateChange(stateSet);
	}

	@Override
	public final void onTextMetricsChanged() {
		invalidateSelf();
	}

	public final float getXOffset() {
		int xOffset;
		// Window right 1080, bounds right 200, anchorX 900 and anchorOffset 0 give −20, so the
		// tooltip moves 20 px left; the left-side check runs only when this one does not apply.
		if ((windowFrame.right - getBounds().right - anchorX - anchorOffset) < 0) {
			xOffset = (windowFrame.right - getBounds().right - anchorX - anchorOffset);
		} else if ((windowFrame.left - getBounds().left - anchorX + anchorOffset) > 0) {
			xOffset = (windowFrame.left - getBounds().left - anchorX + anchorOffset);
		} else {
			xOffset = 0;
		}
		return xOffset;
	}

	@NonNull
	public final EdgeShape createArrowEdge() {
		float edgeOffset = -getXOffset();
		final double edgeWidth =
				getBounds().width() - (double) arrowSize * Math.sqrt(2.0);
		final float maxEdgeOffset = (float) edgeWidth / 2.0f;
		// Keeps the arrow on the straight part of the top edge: for width 100 and arrowSize 10
		// that part is about 85.86 px, so the offset is clamped to ±42.93.
		edgeOffset = Math.min(Math.max(edgeOffset, -maxEdgeOffset), maxEdgeOffset);
		return new ArrowEdgeTreatment(
				new ArrowCornerTreatment(arrowSize),
				edgeOffset);
	}

}
