/*
 * Pairs a context with a resource id so both travel together; both fields are final and set once
 * by the constructor.
 */
package app.proxy;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A resource named by its id, with the context to load it from.
 */
public final class AnimatedResource {
    @NonNull public final Context context;
    public final int resourceId;

    public AnimatedResource(@NonNull Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }
}
