/*
 * Context element that schedules continuations and can cancel them, looked up under the singleton
 * SchedulerKey; BEGIN is a static constant set to 0 by defaultBegin.
 */
package app.proxy;

public interface Scheduler extends CoroutineContext.Element {
    <T> Continuation<T> schedule(Continuation<? super T> continuation);
    void cancel(Continuation<?> continuation);
    int BEGIN = defaultBegin();


    static int defaultBegin(){
        return 0;
    }

    final class SchedulerKey implements CoroutineContext.Key<Scheduler>{
        public static final SchedulerKey INSTANCE = new SchedulerKey();
    }
}
