package app.proxy;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The bar and offset are captured at construction; the fab callback uses both.
 */
public final class BottomAppBarFabListener extends FloatingActionButton.a {
    public final BottomAppBar bar;
    public final int offset;

    public BottomAppBarFabListener(BottomAppBar bab, int i) {
        super();
        bar = bab;
        offset = i;
    }

    @Override
    public void ॱ(@NonNull FloatingActionButton fab) {
        final BottomAppBar bab = bar;
        final int alignmentMode = BottomAppBar.ʾ;
        // Move the fab horizontally to the position the bar computes for the offset.
        fab.setTranslationX(bab.ʽ(offset));

        // Its callback reads bar from the enclosing listener, not from the fab.
        FloatingActionButton.a listener = new FloatingActionButton.a() {
            @Override
            public void ˊ() {
                BottomAppBar babInner = bar;
                final int alignmentMode = BottomAppBar.ʾ;
                babInner.getClass();
            }
        };
        fab.ॱˋ(listener, true);
    }
}
