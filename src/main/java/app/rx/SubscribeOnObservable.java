package app.rx;

import disposables.Disposable;

import disposal.DisposableRefs;
import disposal.ReplaceableDisposable;

import reactive.ApiObserver;
import reactive.TaskScheduler;
import reactive.ValueSource;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a source so that the subscribe() call happens on the specified scheduler.
 * 
 * @param <T> the value type of the source.
 */
public final class SubscribeOnObservable<T> extends UpstreamOperator<T, T> {
    final TaskScheduler scheduler;

    public SubscribeOnObservable(ValueSource<T> source, TaskScheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final ApiObserver<? super T> observer) {

        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(observer);

        // Downstream gets its disposable before the subscribe is scheduled, so it can dispose
        // before any signal arrives.
        observer.onSubscribe(parent);

        // Holding the scheduled task's disposable lets dispose cancel a subscribe that has not run
        // yet.
        parent.upstreamDisposable.replace(scheduler.schedule(new SubscribeTask<>(parent, source)));
    }

    static final class SubscribeOnObserver<T>
    extends AtomicReference<Disposable> implements ApiObserver<T>, Disposable {

        final ApiObserver<? super T> downstream;

        final ReplaceableDisposable upstreamDisposable;

        SubscribeOnObserver(ApiObserver<? super T> downstream) {
            this.downstream = downstream;
            this.upstreamDisposable = new ReplaceableDisposable();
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
            // The upstream disposable is stored but not forwarded, since downstream already
            // received parent.
            DisposableRefs.setOnce(this, disposable);
        }

        @Override
        public void dispose() {
            // Disposes both the upstream subscription and the scheduled subscribe task, covering
            // either side of the task running.
            DisposableRefs.dispose(this);
            upstreamDisposable.dispose();
        }
    }

    static final class SubscribeTask<T> implements Runnable {
        final ApiObserver<? super T> downstream;

        final ValueSource<T> source;

        SubscribeTask(ApiObserver<? super T> downstream, ValueSource<T> source) {
            this.downstream = downstream;
            this.source = source;
        }

        @Override
        public void run() {
            // Subscribes with parent, so the upstream disposable lands in parent's setOnce on the
            // scheduler's thread.
            source.subscribe(downstream);
        }
    }
}
