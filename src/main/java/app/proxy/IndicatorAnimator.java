/*
 * Mutable animation state in public fields; cycleIndex selects into the spec's colour array.
 */
package app.proxy;

/**
 * The animation of a progress indicator: which colour of the spec the current cycle uses, and
 * whether the animation has repeated since it started.
 */
public final class IndicatorAnimator {
    public IndicatorSpec spec;
    public int cycleIndex;
    public boolean repeated;
}
