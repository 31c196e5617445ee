/*
 * Traces a rounded corner as a 90-degree arc starting at 180 degrees, with its radius scaled by
 * interpolation.
 */
package app.proxy;

import androidx.annotation.NonNull;

public final class ArcCornerShape extends EdgeShape {
    @Override
    public final void getCornerPath(@NonNull PathBuilder pathBuilder, float radius, float interpolation) {
        pathBuilder.reset(0.0f, radius * interpolation, 180.0f, 90.0f);
        pathBuilder.addArc(0.0f, 0.0f, radius * 2.0f * interpolation, radius * 2.0f * interpolation, 180.0f, 90.0f);
    }
}
