package app.proxy;

/**
 * A child handle that always reports it cannot be cancelled.
 */
public class NoOpHandle extends ChildHandle {

    @Override
    public final boolean isCancellable() {
        return false;
    }
}
