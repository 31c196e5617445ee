package app.proxy;

/**
 * How a progress indicator looks.
 */
public class IndicatorSpec {
    /**
     * The indicator colours, packed ARGB; an animation cycle uses the next one.
     */
    public int[] indicatorColors = new int[0];
}
