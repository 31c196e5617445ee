/*
 * Four callbacks; only onAnimationStart receives the Animator, and the others take no arguments.
 */
package app.proxy;

import android.animation.Animator;

/**
 * Told how an animation runs: when it starts, is cancelled, ends, and ends without a cancel.
 */
public interface MotionCallback {
    void onAnimationStart(Animator animator);

    void onCancelled();

    void onEnded();

    void onCompleted();
}
