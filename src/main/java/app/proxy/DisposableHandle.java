/*
 * One-method handle whose dispose undoes a registration.
 */
package app.proxy;

/**
 * A registration that can be undone.
 */
public interface DisposableHandle {
    void dispose();
}
