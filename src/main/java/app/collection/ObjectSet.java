package app.collection;

/**
 * Adds a membership test on top of the extended interface.
 */
public interface ObjectSet<T> extends bc.e_2<T> {

  boolean contains(T object);
}
