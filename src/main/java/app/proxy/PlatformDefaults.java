/*
 * Supplies a default IntSource, reached through the single INSTANCE.
 */
package app.proxy;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Defaults that depend on the platform.
 */
public final class PlatformDefaults {
    public static final PlatformDefaults INSTANCE = new PlatformDefaults();

    /**
     * Draws from the calling thread's own random generator.
     */
    public final IntSource defaultSource() {
        return new RandomBasedSource() {
            @Override
            public Random getRandom() {
                // The generator is looked up on every call rather than stored, so a source shared
                // between threads still uses each thread's own generator.
                return ThreadLocalRandom.current();
            }
        };
    }
}
