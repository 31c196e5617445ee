package app.proxy;

import android.graphics.Typeface;
import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SwitchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kind 0 treats target as a ViewTransition with a View array argument. Any other kind
        // treats them as a font callback and a Typeface.
        switch (this.kind) {
            case 0:
                ViewTransition.ॱ((ViewTransition) target, (View[]) argument);
                break;
            default:
                ResourcesCompat.FontCallback.ˊ((ResourcesCompat.FontCallback) target, (Typeface) argument);
                break;
        }
    }
}
