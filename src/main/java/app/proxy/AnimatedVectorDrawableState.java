/*
 * Holds the mutable state of one animated drawable in public fields; finishAnimation only clears
 * running and leaves the drawable and callback in place.
 */
package app.proxy;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * The animation state of an animated drawable: the drawable, the optional callback told when the
 * animation ends, and whether it is still running.
 */
public final class AnimatedVectorDrawableState {
    public Drawable drawable;
    public Animatable2Compat.AnimationCallback animationCallback;
    public boolean running;

    public final void finishAnimation() {
        running = false;
    }
}
