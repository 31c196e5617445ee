/*
 * Wraps another edge shape and shifts only the centre it is given, leaving width and interpolation
 * unchanged; with centre 50 and offset -10 the wrapped edge draws its feature at 40.
 */
package app.proxy;

import androidx.annotation.NonNull;

/**
 * Draws another edge with its centre moved by offset; a positive offset moves it right.
 */
public final class ArrowEdgeTreatment extends EdgeShape {
	public final EdgeShape other;
	public final float offset;

	public ArrowEdgeTreatment(@NonNull EdgeShape other, float offset) {
		this.other = other;
		this.offset = offset;
	}

	@Override
	public final void buildEdgePath(float width, float centerX, float interpolation, @NonNull PathBuilder pathBuilder) {
		other.buildEdgePath(width, centerX + offset, interpolation, pathBuilder);
	}
}
