/*
 * An int source whose size() returns a fresh, possibly negative, random int on each call.
 */
package app.proxy;

import java.util.Random;

public abstract class RandomBasedSource extends IntSource {
    public abstract Random getRandom();

    @Override
    public final int size() {
        return this.getRandom().nextInt();
    }
}
