/*
 * Subclasses get each Runnable with its DispatchContext and choose how to run it.
 */
package app.proxy;

/**
 * Decides on which thread a block of work runs.
 */
public abstract class TaskDispatcher {
    public abstract void dispatch(DispatchContext context, Runnable block);
}
