package app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Base type for operators that wrap an upstream source.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
abstract class UpstreamOperator<T, R> extends Observable<R> {

    /** The upstream source. */
    protected final ObservableSource<T> source;

    /**
     * Stores the upstream source.
     * @param source the upstream source
     */
    UpstreamOperator(ObservableSource<T> source) {
        // Shared by every subscription to this operator; each subclass subscribes to it once per
        // downstream observer.
        this.source = source;
    }
}
