/*
 * Wraps an android.graphics.Path so outline code can start it, extend it with lines and add arcs.
 * Callers read the finished path from the public field after building.
 */
package app.proxy;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Builds an outline as an Android {@link Path}.
 */
public final class PathBuilder {
    public final Path path = new Path();

    /**
     * Starts over at (startX, startY). The two angles give the direction a shadow would be cast in,
     * which this path does not draw.
     */
    public final void reset(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
        path.reset();
        path.moveTo(startX, startY);
    }

    public final void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    /**
     * Adds part of the oval inside the bounds, from startAngle through sweepAngle degrees, joined
     * to the path by a line.
     */
    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        // With forceMoveTo false, arcTo joins the arc to the current point with a line instead of
        // starting a new contour. A new RectF is made on each call.
        path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, false);
    }
}
