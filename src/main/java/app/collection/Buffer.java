/*
 * Joins the indexed queue contract with RxJava's Disposable, which adds dispose and isDisposed.
 */
package app.collection;

import io.reactivex.disposables.Disposable;

public interface Buffer<T> extends IndexedQueue<T>, Disposable {
}
