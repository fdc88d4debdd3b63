/*
 * Adds getPosition, which maps an int to an int, on top of ObjectQueue.
 */
package app.collection;

public interface IndexedQueue<T> extends ObjectQueue<T> {
  int getPosition(int value);
}
