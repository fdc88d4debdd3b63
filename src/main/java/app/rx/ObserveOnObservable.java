package app.rx;

import disposables.Disposable;

import disposal.DisposableRefs;

import reactive.ApiObserver;
import reactive.TaskScheduler;
import reactive.ValueSource;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Specifies the scheduler to invoke ApiObserver methods on.
 *
 * @param <T> the value type
 */
public final class ObserveOnObservable<T> extends UpstreamOperator<T, T> {
    final TaskScheduler scheduler;

    public ObserveOnObservable(ValueSource<T> source, TaskScheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(ApiObserver<? super T> observer) {
        source.subscribe(new ObserveOnObserver<>(observer, scheduler));
    }

    /**
     * Extends AtomicReference to hold the upstream disposable itself instead of allocating a
     * separate holder.
     */
    static final class ObserveOnObserver<T> extends AtomicReference<Disposable>
            implements ApiObserver<T>, Disposable, Runnable {

        final ApiObserver<? super T> downstream;

        final TaskScheduler scheduler;

        /**
         * One pending slot, not a queue: a second onNext before run() executes overwrites the
         * first value.
         */
        T value;
        Throwable error;

        ObserveOnObserver(ApiObserver<? super T> downstream, TaskScheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onComplete() {
            // Each signal schedules run() on the scheduler and swaps the held disposable for that
            // scheduled task.
            DisposableRefs.replace(this, scheduler.schedule(this));
        }

        @Override
        public void onNext(T t) {
            value = t;
            DisposableRefs.replace(this, scheduler.schedule(this));
        }

        @Override
        public void onError(Throwable throwable) {
            error = throwable;
            DisposableRefs.replace(this, scheduler.schedule(this));
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Downstream receives onSubscribe only when setOnce accepts this first upstream
            // disposable.
            if (DisposableRefs.setOnce(this, disposable)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableRefs.dispose(this);
        }

        @Override
        public void run() {
            // An error takes priority over a pending value, and each field is cleared before
            // delivery so a later run does not repeat it.
            Throwable ex = error;
            if (ex != null) {
                error = null;
                downstream.onError(ex);
            } else {
                T v = value;
                // A null value means completion, so upstream values must never be null.
                if (v != null) {
                    value = null;
                    downstream.onNext(v);
                } else {
                    downstream.onComplete();
                }
            }
        }
    }
}
