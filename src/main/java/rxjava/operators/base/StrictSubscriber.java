package rxjava.operators.base;

import bc.e_2;

import be.c_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import sc.f_2;

/**
 * Ensures against concurrent invocation of onSubscribe, onNext, onError or onComplete.
 * @param <T> the value type received by this subscriber
 */
public class StrictSubscriber<T> extends AtomicInteger implements e_2<T>, c_2 {

    final be.b_2<? super T> downstream;

    final sc.b_2 errors;

    final AtomicLong requested;

    final AtomicReference<c_2> subscription;

    final AtomicBoolean once;

    volatile boolean done;

    /**
     * Constructs a StrictSubscriber by wrapping the given downstream consumer.
     * @param downstream the downstream consumer of items
     */
    public StrictSubscriber(be.b_2<? super T> downstream) {
        this.downstream = downstream;
        this.errors = new sc.b_2();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference<>();
        this.once = new AtomicBoolean();
    }

    @Override
    public void e(long n) {
        // A zero or negative request is never forwarded: upstream is cancelled and an
        // IllegalArgumentException is signalled downstream.
        if (n <= 0L) {
            cancel();
            c(new IllegalArgumentException("§3.9 violated: positive request amount required but it was " + n));
        } else {
            rc.f_2.c(subscription, requested, n);
        }
    }

    @Override
    public void cancel() {
        // After c or a has set done, cancel does nothing.
        if (!done) {
            rc.f_2.a(subscription);
        }
    }

    @Override
    public void d(c_2 subscription) {
        // Only the first subscription is accepted; a later one is cancelled, the current one is
        // cancelled too, and an IllegalStateException is signalled.
        if (once.compareAndSet(false, true)) {

            // Downstream receives this wrapper before the upstream subscription is stored in the
            // field.
            downstream.d(this);

            rc.f_2.g(this.subscription, requested, subscription);
        } else {
            subscription.cancel();
            cancel();
            c(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void b(T item) {
        f_2.c(downstream, item, this, errors);
    }

    @Override
    public void c(Throwable e) {
        // Set before forwarding, so a cancel arriving during or after the error does nothing.
        done = true;

        f_2.b(downstream, e, this, errors);
    }

    @Override
    public void a() {
        done = true;

        f_2.a(downstream, this, errors);
    }
}
