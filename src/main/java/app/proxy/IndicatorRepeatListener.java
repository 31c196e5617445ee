package app.proxy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class IndicatorRepeatListener extends AnimatorListenerAdapter {
    public final IndicatorAnimator indicator;

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // Wraps around the number of indicator colours, so three give 0, 1, 2, 0. An empty array
        // throws ArithmeticException.
        this.indicator.cycleIndex = (this.indicator.cycleIndex + 1) % this.indicator.spec.indicatorColors.length;
        this.indicator.repeated = true;
    }

    public IndicatorRepeatListener(IndicatorAnimator indicator) {
        super();
        this.indicator = indicator;
    }
}
