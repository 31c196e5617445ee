/*
 * Base shape class whose drawing methods subclasses override: buildEdgePath draws a plain line
 * that ignores centre and interpolation, and getCornerPath draws nothing. Static helpers share the
 * class: a sentinel for unset lazy values, a Runnable factory and a list shrinker.
 */
package app.proxy;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * How one edge or one corner of a shape's outline is drawn. By default an edge is a straight line
 * and a corner adds nothing. The class also holds a few shared helpers that the sequence and lazy
 * code call under this name.
 */
public class EdgeShape {
    /**
     * Marks a lazy value that has not been computed yet.
     */
    public static final Object UNINITIALIZED = new Object();

    /**
     * Draws an edge of the given width from (0, 0) to (width, 0); negative y is outside the shape.
     * centerX is where the edge's middle lies, interpolation scales any cut-out from 0 to 1.
     */
    public void buildEdgePath(float width, float centerX, float interpolation, @NonNull PathBuilder pathBuilder) {
        pathBuilder.lineTo(width, 0);
    }

    /**
     * Draws a corner of the given radius, scaled by interpolation.
     */
    public void getCornerPath(@NonNull PathBuilder pathBuilder, float radius, float interpolation) {
    }

    /**
     * The step that runs block with the given receiver and completion.
     */
    public static Runnable createIterator(final BlockFunction<Object, Object, ?> block, final Object receiver, final Object completion) {
        // Each run calls block again with the same receiver and completion; a caller that wants a
        // single run must drop the Runnable afterwards, as CoroutineIterator does.
        return new Runnable() {
            @Override
            public void run() {
                block.invoke(receiver, completion);
            }
        };
    }

    /**
     * An empty list becomes the shared empty list and a single element a singleton list; longer
     * lists come back as they are.
     */
    public static <T> List<T> optimizeReadOnlyList(List<T> list) {
        // Only sizes 0 and 1 are replaced by new immutable lists; a longer list is returned as the
        // same instance, so later changes to it stay visible to the caller.
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }
}
