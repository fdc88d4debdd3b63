/*
 * An RxJava FlowableSubscriber that can also be asked whether it holds an object.
 */
package app.collection;

import io.reactivex.FlowableSubscriber;

public interface ObjectSet<T> extends FlowableSubscriber<T> {

  boolean contains(T object);
}
