/*
 * Draws the top edge of a shape with a circular cutout, the cradle, around the fab. It draws a
 * line to the left intersection point, then a small rounding arc, then either one cradle arc or
 * two corner arcs joined by a line, then a mirrored rounding arc and a line to the full width.
 * interpolation scales the rounding radius, vertical offset and corner radius, so the cutout grows
 * as it rises. The public fields are read fresh on each buildEdgePath call.
 */
package app.proxy;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public final class CradleShape extends EdgeShape implements Cloneable {
    public float roundingRadius;
    public float fabRadius;
    public float cradleVerticalOffset;
    public float horizontalOffset;
    public float cradleWidth;
    public float cornerRadius = -1;

    public CradleShape(float fabRadius, float roundingRadius, float cradleVerticalOffset) {
        this.fabRadius = fabRadius;
        this.roundingRadius = roundingRadius;
        setCradleVerticalOffset(cradleVerticalOffset);
        this.horizontalOffset = 0;
    }

    @Override
    public final void buildEdgePath(
            float width,
            float centerX,
            float interpolation,
            @NonNull PathBuilder pathBuilder) {
        // A zero cradleWidth means there is no cutout, so the edge is a single straight line.
        if (cradleWidth == 0) {
            pathBuilder.lineTo(width, 0);
            return;
        }

        // Radius of the cutout circle, the average of the fab diameter and cradleWidth; for
        // example, fabRadius 10 and cradleWidth 20 give (20 + 20) / 2 = 20.
        float cradleDepth = (fabRadius * 2 + cradleWidth) / 2;
        float roundingRadius = this.roundingRadius * interpolation;
        float centerFab = centerX + horizontalOffset;
        float verticalOffset = interpolation * cradleVerticalOffset;
        float halfEmbedWidth = roundingRadius + cradleDepth;
        float maxDepth = 1f;

        float verticalIntersection = Outlines.interpolate(maxDepth, interpolation, cradleDepth, verticalOffset);

        if (verticalIntersection / cradleDepth >= 1) {
            // The fab will be all the way in the cradle; just return a regular path.
            pathBuilder.lineTo(width, 0);
            return;
        }

        float cornerRadiusScaled = interpolation * cornerRadius;
        // The default cornerRadius of -1, or a cornerRadius that is about half of cradleWidth (for
        // example, 10 with width 20), selects a single circular arc; otherwise the two corner arcs
        // are drawn flush with the top (verticalIntersection 0).
        boolean roundedEdgesFAB = cornerRadius == -1 || Math.abs(cornerRadius * 2 - cradleWidth) < 0.1f;
        float extraDegreeOffset = 0;
        if (!roundedEdgesFAB) {
            extraDegreeOffset = 1.75f;
            verticalIntersection = 0;
        }

        // halfEmbedWidth is squared so the next lines can solve a right triangle whose hypotenuse
        // is the rounding radius plus the cradle depth. Example: roundingRadius 4, cradleDepth 20,
        // verticalIntersection 0 give embedHeight 4 and horizontalIntersection sqrt(576 - 16) ≈
        // 23.66. That makes cradleAngle = atan(23.66 / 4) ≈ 80.4°, and offsetAngle ≈ 90 - 80.4 +
        // 1.75 = 11.35° in the non-rounded case.
        halfEmbedWidth *= halfEmbedWidth;
        float embedHeight = verticalIntersection + roundingRadius;
        float horizontalIntersection = (float) Math.sqrt(halfEmbedWidth - embedHeight * embedHeight);
        float leftInt = centerFab - horizontalIntersection;
        float rightInt = centerFab + horizontalIntersection;
        float cradleAngle = (float) Math.toDegrees(Math.atan(horizontalIntersection / embedHeight));
        float offsetAngle = 90 - cradleAngle + extraDegreeOffset;
        float topY = 0;

        pathBuilder.lineTo(leftInt, topY);

        float roundingDia = roundingRadius * 2;
        // The rounding arc starts at 270 degrees (the top of its circle) and sweeps cradleAngle,
        // so it ends tangent to the cradle circle.
        pathBuilder.addArc(leftInt - roundingRadius, topY, leftInt + roundingRadius, topY + roundingDia, 270, cradleAngle);

        if (roundedEdgesFAB) {
            pathBuilder.addArc(
                    centerFab - cradleDepth,
                    -cradleDepth - verticalIntersection,
                    centerFab + cradleDepth,
                    cradleDepth - verticalIntersection,
                    180 - offsetAngle,
                    offsetAngle * 2 - 180);
        } else {
            // In the corner case, two arcs of diameter fabRadius plus twice the scaled corner
            // radius sit at each side of the cradle, joined by a straight segment.
            float dia = cornerRadiusScaled * 2;
            float left = centerFab - cradleDepth;
            pathBuilder.addArc(
                    left,
                    -(cornerRadiusScaled + fabRadius),
                    left + (fabRadius + dia),
                    cornerRadiusScaled + fabRadius,
                    180 - offsetAngle,
                    ((offsetAngle * 2) - 180) / 2);
            float right = centerFab + cradleDepth;
            pathBuilder.lineTo(
                    right - (fabRadius / 2 + cornerRadiusScaled),
                    fabRadius + cornerRadiusScaled);
            pathBuilder.addArc(
                    right - (dia + fabRadius),
                    -(cornerRadiusScaled + fabRadius),
                    right,
                    cornerRadiusScaled + fabRadius,
                    90,
                    -90 + offsetAngle);
        }

        pathBuilder.addArc(rightInt - roundingRadius, topY, roundingRadius + rightInt, roundingDia, 270 - cradleAngle, cradleAngle);
        pathBuilder.lineTo(width, topY);
    }

    /**
     * Rejects negative offsets; zero is accepted despite the wording of the message.
     */
    public final void setCradleVerticalOffset(@FloatRange(from = 0) float offset) {
        if (offset < 0) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = offset;
    }
}
