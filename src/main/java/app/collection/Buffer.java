package app.collection;

/**
 * Indexed queue that also extends a second interface; declares no members.
 */
public interface Buffer<T> extends IndexedQueue<T>, ec.c_2 {
}
