package app.collection;

/**
 * Indexed queue combined with a second interface; declares no own members.
 */
public interface Cache<T> extends IndexedQueue<T>, be.c_2 {
}
