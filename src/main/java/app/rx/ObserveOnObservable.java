package app.rx;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.ObservableSource;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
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

        /** Values waiting for run(), in arrival order. */
        final Queue<T> queue = new ConcurrentLinkedQueue<>();
        /** Signals not yet seen by run(); only the one raising it from 0 schedules run(). */
        final AtomicInteger wip = new AtomicInteger();
        volatile boolean done;
        Throwable error;

        ObserveOnObserver(Observer<? super T> downstream, Scheduler scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public void onComplete() {
            done = true;
            schedule();
        }

        @Override
        public void onNext(T t) {
            queue.offer(t);
            schedule();
        }

        @Override
        public void onError(Throwable throwable) {
            error = throwable;
            done = true;
            schedule();
        }

        void schedule() {
            // The first pending signal schedules run() on the scheduler; later ones are
            // drained by the same run().
            if (wip.getAndIncrement() == 0) {
                scheduler.scheduleDirect(this);
            }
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
            // An error takes priority over pending values; after the terminal signal wip stays
            // above 0, so nothing is scheduled again.
            int missed = 1;
            do {
                boolean d = done;
                if (d && error != null) {
                    downstream.onError(error);
                    return;
                }
                for (T v = queue.poll(); v != null; v = queue.poll()) {
                    downstream.onNext(v);
                }
                if (d) {
                    downstream.onComplete();
                    return;
                }
                missed = wip.addAndGet(-missed);
            } while (missed != 0);
        }
    }
}
