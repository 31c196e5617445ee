package app.proxy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class BarAnimationEndListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    @Override
    public void onAnimationEnd(Animator animator) {
        this.bar.ʻ();
    }

    public BarAnimationEndListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }
}
