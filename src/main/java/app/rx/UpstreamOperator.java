package app.rx;

import reactive.BaseValueSource;
import reactive.ValueSource;

/**
 * Base type for operators that wrap an upstream source.
 *
 * @param <T> the input value type
 * @param <R> the output value type
 */
abstract class UpstreamOperator<T, R> extends BaseValueSource<R> {

    /** The upstream source. */
    protected final ValueSource<T> source;

    /**
     * Stores the upstream source.
     * @param source the upstream source
     */
    UpstreamOperator(ValueSource<T> source) {
        // Shared by every subscription to this operator; each subclass subscribes to it once per
        // downstream observer.
        this.source = source;
    }
}
