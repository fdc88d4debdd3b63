package app.collection;

import java.util.concurrent.Callable;

/**
 * Narrows Callable so callers need no checked-exception handling around call.
 */
public interface ValueCallable<T> extends Callable<T> {
  /** Computes a result without throwing a checked exception. */
  @Override
  T call();
}
