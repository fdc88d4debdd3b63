/*
 * Joins the indexed queue contract with the Reactive Streams Subscription calls request and
 * cancel.
 */
package app.collection;

import org.reactivestreams.Subscription;

public interface Cache<T> extends IndexedQueue<T>, Subscription {
}
