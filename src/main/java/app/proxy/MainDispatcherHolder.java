/*
 * Resolves the main coroutine dispatcher once, during class initialization, and keeps it in a
 * static constant. The candidate factories are collected into a list. The one with the highest
 * load priority builds the dispatcher from that whole list. A failing factory, or no dispatcher at
 * all, makes class initialization throw an IllegalStateException.
 */
package app.proxy;

import java.util.Iterator;
import java.util.List;

public final class MainDispatcherHolder {
    public static final CoroutineContextBase mainDispatcher;

    static {
        PropertyReader.getBoolean(
                "kotlinx.coroutines.fast.service.loader",
                true);
        CoroutineContextBase dispatcher;
        try {
            // The factories are turned into a list because it is iterated here and then passed
            // whole to the chosen factory.
            final List factories = SequencesKt.toList(
                    SequenceFactory.asSequence(
                            MessageFormatter.dispatcherFactories()));
            Iterator iterator = factories.iterator();
            dispatcher = null;
            // pick the factory with the highest load priority
            Object best;
            if (!iterator.hasNext()) {
                best = null;
            } else {
                best = iterator.next();
                if (iterator.hasNext()) {
                    int maxPriority = ((DispatcherFactory) best).getLoadPriority();
                    do {
                        Object next = iterator.next();
                        int priority = ((DispatcherFactory) next).getLoadPriority();
                        // The strict comparison keeps the earliest factory on ties: priorities 1,
                        // 3, 3 select the second entry.
                        if (maxPriority < priority) {
                            best = next;
                            maxPriority = priority;
                        }
                    } while (iterator.hasNext());
                }
            }

            DispatcherFactory factory = (DispatcherFactory) best;

            if (factory != null) {
                try {
                    dispatcher = factory.createDispatcher(factories);
                } catch (Throwable e) {
                    // A failed factory's error is thrown with its hint, not as a missing module.
                    throw new IllegalStateException(factory.hintOnError(), e);
                }
            }

            // Null here covers both cases: no factory was found, or the chosen factory returned
            // null.
            if (dispatcher == null) {
                throw new IllegalStateException(
                        "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
            }
        } catch (Throwable e) {
            throw e;
        }

        mainDispatcher = dispatcher;
    }
}
