package com.prinolor.newsreader.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's event bus: every posted object reaches the observers of its type; the last one of each
 * type is also kept for sticky observers.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        stickyEvents.put(event.getClass(), event);
        bus.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * The last event of this type posted so far, if any, then each one posted later.
     */
    public <T> Observable<T> observeSticky(final Class<T> eventType) {
        Object last = stickyEvents.get(eventType);
        Observable<T> events = bus.ofType(eventType);
        return last == null ? events : events.startWith(eventType.cast(last));
    }

    public <T> Observable<T> observeEvents(Class<T> eventType) {
        return observeSticky(eventType);
    }
}
