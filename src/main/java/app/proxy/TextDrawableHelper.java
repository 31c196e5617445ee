/*
 * Owns one anti-aliased TextPaint for a drawable, applies a TextAppearance to it and measures
 * strings with it. fontCallback forwards to the listener, so passing it as updateDrawState's
 * Runnable turns a typeface switch into onTextMetricsChanged; size and colour changes make no
 * callback. The colour depends on textPaint.drawableState, which must be set before the appearance
 * is applied.
 */
package app.proxy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the paint and text appearance a drawable draws its text with, and tells the drawable when
 * the text's size may have changed.
 */
public final class TextDrawableHelper {

	/**
	 * The drawable that draws the text.
	 */
	public interface TextDrawableListener {
		void onTextMetricsChanged();
	}

	/**
	 * Size, colour and typeface of text; an unset part leaves the paint as it is.
	 */
	public static final class TextAppearance {
		public float textSize;
		@Nullable public ColorStateList textColor;
		@Nullable public Typeface typeface;

		/**
		 * Applies the appearance to the paint, taking the colour for the paint's drawable state.
		 * onFontChanged runs when the typeface changes, as the text's size changes with it.
		 */
		public final void updateDrawState(@NonNull Context context, @NonNull TextPaint textPaint, @NonNull Runnable onFontChanged) {
			// A size of 0 or below, the field's default, keeps the paint's current size.
			if (textSize > 0) {
				textPaint.setTextSize(textSize);
			}
			if (textColor != null) {
				// When no state in the list matches the paint's drawableState, the list's default
				// colour is used.
				textPaint.setColor(textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()));
			}
			// Compared by reference, so applying the same Typeface object again changes nothing
			// and fires no callback.
			if (typeface != null && textPaint.getTypeface() != typeface) {
				textPaint.setTypeface(typeface);
				onFontChanged.run();
			}
		}
	}

	@NonNull public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	@Nullable public TextAppearance textAppearance;
	@NonNull public final TextDrawableListener listener;

	/**
	 * Tells the listener that the text metrics changed.
	 */
	@NonNull public final Runnable fontCallback = new Runnable() {
		@Override
		public void run() {
			listener.onTextMetricsChanged();
		}
	};

	public TextDrawableHelper(@NonNull TextDrawableListener listener) {
		this.listener = listener;
	}

	/**
	 * Null measures as 0 without touching the paint.
	 */
	public final float getTextWidth(@Nullable String text) {
		return text == null ? 0 : textPaint.measureText(text);
	}
}
