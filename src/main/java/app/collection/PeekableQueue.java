/*
 * Declares ObjectQueue's peek again with the same signature and adds no members.
 */
package app.collection;

public interface PeekableQueue<T> extends ObjectQueue<T> {
  @Override
  T peek();
}
