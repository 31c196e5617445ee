/*
 * Keeps a list of state specs paired with ValueAnimators and tracks the running animator; a shared
 * listener clears runningAnimator when that animator ends.
 */
package app.proxy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class StateAnimatorController {

    public static final class StateAnimatorEntry {

        public final ValueAnimator animator;

        public final int[] stateSpec;

        public StateAnimatorEntry(int[] stateSpec, ValueAnimator animator) {
            this.stateSpec = stateSpec;
            this.animator = animator;
        }
    }

    public final ArrayList<StateAnimatorEntry> stateAnimators = new ArrayList<>();

    @Nullable
    public StateAnimatorEntry currentState = null;

    @Nullable
    public ValueAnimator runningAnimator = null;

    public final void addAnimator(int[] stateSpec, ValueAnimator valueAnimator) {
        final StateAnimatorEntry entry = new StateAnimatorEntry(stateSpec, valueAnimator);
        // Every registered animator shares one listener, and because it is a field initializer it
        // already exists when this runs, even though it is declared below.
        valueAnimator.addListener(animatorListener);
        this.stateAnimators.add(entry);
    }

    public final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator animator) {
            // Only the current animator clears the field, so a late end from a replaced animator
            // leaves the new one in place.
            if (StateAnimatorController.this.runningAnimator == animator) {
                StateAnimatorController.this.runningAnimator = null;
            }
        }

    };
}
