/*
 * Linear blend helper; for example, max 1, fraction 0.25, value 8 and offset 2 give 0.75 * 8 + 2 =
 * 8.
 */
package app.proxy;

/**
 * Interpolation for the outline shapes.
 */
public final class Outlines {
    /**
     * (max - fraction) * value + offset: with max 1 this moves from value + offset at fraction 0 to
     * offset at fraction 1.
     */
    public static float interpolate(float max, float fraction, float value, float offset) {
        return (max - fraction) * value + offset;
    }
}
