package app.proxy;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * Utils class for animator-related stuffs.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AnimatorUtils {

    /**
     * Play the specified animators together at different offsets, and the offsets are not the real
     * start delays but just the relative delays compared with the starter animator.
     */
    public static void playTogetherAligned(
            @NonNull AnimatorSet animSet, @NonNull List<Animator> animators) {
        // We need to use an empty ValueAnimator as a starter to play animators.
        long duration = 0;
        // An empty list still gets a starter, with duration 0.
        int animatorCount = animators.size();

        for (int i = 0; i < animatorCount; ++i) {
            Animator curAnimator = animators.get(i);
            // For example, delay 100 plus duration 300 gives 400; the starter lasts as long as the
            // longest such sum.
            long curTotalPlaytime = curAnimator.getStartDelay() + curAnimator.getDuration();
            duration = Math.max(duration, curTotalPlaytime);
        }
        // Animating 0 to 0 changes nothing; it only sets the set's length.
        Animator startAnimator = ValueAnimator.ofInt(0, 0);
        startAnimator.setDuration(duration);
        // Inserted at index 0 of the caller's list, which must be mutable.
        animators.add(0, startAnimator);
        animSet.playTogether(animators);
    }
}
