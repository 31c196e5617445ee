package app.proxy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public final int code;

    public SnackbarAnimatorListener(BaseTransientBottomBar baseTransientBottomBar, int i) {
        this.bar = baseTransientBottomBar;
        this.code = i;
    }

    /**
     * Notifies the bar after its animation ends. This includes cancelled animations, because
     * onAnimationEnd also follows a cancel.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.ᐝ();
    }

}
