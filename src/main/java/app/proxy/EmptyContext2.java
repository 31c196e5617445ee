/*
 * Exposes one shared INSTANCE of an AbstractPlaceholder subclass that adds no members.
 */
package app.proxy;

public final class EmptyContext2 extends AbstractPlaceholder {
    public static final EmptyContext2 INSTANCE = new EmptyContext2();
}
