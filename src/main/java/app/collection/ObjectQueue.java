/*
 * A small queue contract with offer, peek, an emptiness test and clear, and no removal method.
 */
package app.collection;

/** A queue. */
public interface ObjectQueue<T> {
  boolean offer(T item);

  T peek();

  boolean isEmpty();

  void clear();
}
