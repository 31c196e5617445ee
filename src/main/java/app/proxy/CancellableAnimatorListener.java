/*
 * Forwards animator events to a MotionCallback and separates a normal end from a cancelled one:
 * onEnded fires on every end, but onCompleted fires only when no cancel came after the last start.
 */
package app.proxy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CancellableAnimatorListener extends AnimatorListenerAdapter {

    public final MotionCallback callback;

    public boolean cancelled;

    public CancellableAnimatorListener(MotionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
        this.callback.onCancelled();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.callback.onEnded();
        // Android calls cancel before end, so the flag set there suppresses onCompleted.
        if (!this.cancelled) {
            this.callback.onCompleted();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.callback.onAnimationStart(animator);
        this.cancelled = false;
    }
}
