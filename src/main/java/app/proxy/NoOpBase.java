/*
 * Serializable Channel base whose toString prints the class name followed by (NOP).
 */
package app.proxy;

import java.io.Serializable;

public abstract class NoOpBase implements Channel, Serializable {

    @Override
    public final String toString() {
        return getClass().getName() + "(NOP)";
    }

}
