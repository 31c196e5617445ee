/*
 * Relays an animator's end to an animated vector drawable state: the state finishes its animation,
 * then its callback, if any, gets the state's drawable.
 */
package app.proxy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class AnimatedVectorEndListener extends AnimatorListenerAdapter {
    public final AnimatedVectorDrawableState owner;

    public AnimatedVectorEndListener(AnimatedVectorDrawableState state) {
        super();
        owner = state;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.finishAnimation();

        // The callback is read only after finishing, so a null callback simply skips the
        // notification.
        Animatable2Compat.AnimationCallback callback = owner.animationCallback;
        if (callback != null) {
            callback.onAnimationEnd(owner.drawable);
        }
    }
}
