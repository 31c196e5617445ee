package app.proxy;

/**
 * The point at which a suspended computation carries on, with T the type of the value it resumes
 * with. The callers here only hand continuations on.
 */
public interface Continuation<T> {
}
