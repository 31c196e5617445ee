package app.proxy;

import androidx.activity.ComponentActivity;
import androidx.core.widget.ContentLoadingProgressBar;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Arguments arrive as target then kind.
     */
    public ViewActionRunnable(Object obj, int index) {
        kind = index;
        target = obj;
    }

    @Override
    public void run() {
        // Any kind other than 0 or 1 casts target to ComponentActivity; any other target throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ContentLoadingProgressBar.ˊ((ContentLoadingProgressBar) target);
                break;
            case 1:
                ContentLoadingProgressBar.ˋ((ContentLoadingProgressBar) target);
                break;
            default:
                ((ComponentActivity) target).invalidateMenu();
                break;
        }
    }
}
