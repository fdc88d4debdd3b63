/*
 * Moves the upstream subscribe call onto a given scheduler and passes every signal straight
 * through to the downstream observer. subscribeActual hands a SubscribeOnObserver to the
 * downstream first, then schedules a SubscribeTask that subscribes the source with that same
 * observer. The observer holds two handles, the upstream's disposable and the scheduled task's
 * disposable, and dispose cancels both.
 */
package app.rx;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.ObservableSource;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a source so that the subscribe() call happens on the specified scheduler.
 * 
 * @param <T> the value type of the source.
 */
public final class SubscribeOnObservable<T> extends UpstreamOperator<T, T> {
    final Scheduler scheduler;

    public SubscribeOnObservable(ObservableSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final Observer<? super T> observer) {

        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);

        // The downstream gets its handle before scheduling, so it can dispose while the task is
        // still waiting on the scheduler.
        observer.onSubscribe(parent);

        // Storing the task's disposable lets dispose cancel the subscription before it runs. The
        // source is given parent, not the downstream, so the upstream disposable is captured too.
        parent.upstreamDisposable.replace(scheduler.scheduleDirect(new SubscribeTask<>(parent, source)));
    }

    static final class SubscribeOnObserver<T>
    extends AtomicReference<Disposable> implements Observer<T>, Disposable {

        final Observer<? super T> downstream;

        final SequentialDisposable upstreamDisposable;

        SubscribeOnObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
            this.upstreamDisposable = new SequentialDisposable();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable throwable) {
            downstream.onError(throwable);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // setOnce keeps only the first upstream disposable. Signals are forwarded on whatever
            // thread the source emits on.
            DisposableHelper.setOnce(this, disposable);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            upstreamDisposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }

    static final class SubscribeTask<T> implements Runnable {
        final Observer<? super T> downstream;

        final ObservableSource<T> source;

        SubscribeTask(Observer<? super T> downstream, ObservableSource<T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void run() {
            source.subscribe(downstream);
        }
    }
}
