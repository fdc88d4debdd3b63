package app.rx;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.ObservableSource;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Specifies the scheduler to invoke Observer methods on.
 *
 * @param <T> the value type
 */
public final class ObserveOnObservable<T> extends UpstreamOperator<T, T> {
    final Scheduler scheduler;

    public ObserveOnObservable(ObservableSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ObserveOnObserver<>(observer, scheduler));
    }

    /**
     * Extends AtomicReference to hold the upstream disposable itself instead of allocating a
     * separate holder.
     */
    static final class ObserveOnObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, Runnable {

        final Observer<? super T> downstream;

        final Scheduler scheduler;

        /**
         * One pending slot, not a queue: a second onNext before run() executes overwrites the
         * first value.
         */
        T value;
        Throwable error;

        ObserveOnObserver(Observer<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onComplete() {
            // Each signal schedules run() on the scheduler and swaps the held disposable for that
            // scheduled task.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onNext(T t) {
            value = t;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onError(Throwable throwable) {
            error = throwable;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Downstream receives onSubscribe only when setOnce accepts this first upstream
            // disposable.
            if (DisposableHelper.setOnce(this, disposable)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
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
