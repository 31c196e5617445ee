/*
 * Abstract integer-size provider. The static initializer creates DEFAULT first and then sets
 * SOURCE from PlatformDefaults. DEFAULT's size() reads SOURCE when it is called, not when it is
 * built, so that order does not matter for it.
 */
package app.proxy;

import java.io.Serializable;

public abstract class IntSource {
    public static final DefaultIntSource DEFAULT;
    public static final IntSource SOURCE;

    public static final class DefaultIntSource extends IntSource implements Serializable {
        @Override
        public final int size() {
            return IntSource.SOURCE.size();
        }
    }

    static {
        DEFAULT = new DefaultIntSource();
        SOURCE = PlatformDefaults.INSTANCE.defaultSource();
    }

    public abstract int size();
}
