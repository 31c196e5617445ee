/*
 * Draws an edge with a triangular notch outside the shape. For size 8, interpolation 0.5, width
 * 100 and centre 50 the path runs to (46, 0), (50, -4), (54, 0), then (100, 0); at interpolation 0
 * all three arrow points fall onto the centre.
 */
package app.proxy;

import androidx.annotation.NonNull;

/**
 * An edge with an arrow of the given size pointing out of the shape at the edge's centre.
 */
public final class ArrowCornerTreatment extends EdgeShape {
	public final float size;

	public ArrowCornerTreatment(float size) {
		this.size = size;
	}

	/**
	 * The arrow is size high and twice size wide, and grows with interpolation.
	 */
	@Override
	public final void buildEdgePath(float width, float centerX, float interpolation, @NonNull PathBuilder pathBuilder) {
		float arrow = size * interpolation;
		pathBuilder.lineTo(centerX - arrow, 0);
		pathBuilder.lineTo(centerX, -arrow);
		pathBuilder.lineTo(centerX + arrow, 0);
		pathBuilder.lineTo(width, 0);
	}
}
