/*
 * Wraps a downstream Subscriber and hands itself to it as the Subscription. Requests go through
 * SubscriptionHelper.deferredRequest, so amounts asked for before the upstream arrives pile up in
 * requested and are passed on once deferredSetOnce stores the upstream. Items and terminal signals
 * go through HalfSerializer, which uses this object's own integer value and the errors holder to
 * keep onNext from overlapping onError or onComplete.
 */
package rxjava.operators.base;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.HalfSerializer;

/**
 * Ensures against concurrent invocation of onSubscribe, onNext, onError or onComplete.
 * @param <T> the value type received by this subscriber
 */
public class StrictSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {

    final Subscriber<? super T> downstream;

    /**
     * Shared with HalfSerializer, which keeps the terminal error here so a late error is not lost
     * between concurrent signals.
     */
    final AtomicThrowable errors;

    /**
     * Running total of requests made before the upstream subscription is set; deferredSetOnce
     * forwards it upstream.
     */
    final AtomicLong requested;

    final AtomicReference<Subscription> subscription;

    /**
     * Lets only the first onSubscribe through; later calls take the error branch.
     */
    final AtomicBoolean once;

    volatile boolean done;

    /**
     * Constructs a StrictSubscriber by wrapping the given downstream consumer.
     * @param downstream the downstream consumer of items
     */
    public StrictSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
        this.errors = new AtomicThrowable();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference<>();
        this.once = new AtomicBoolean();
    }

    @Override
    public void request(long n) {
        // A zero or negative amount, e.g. request(0), cancels and signals IllegalArgumentException
        // instead of requesting.
        if (n <= 0L) {
            cancel();
            onError(new IllegalArgumentException("§3.9 violated: positive request amount required but it was " + n));
        } else {
            SubscriptionHelper.deferredRequest(subscription, requested, n);
        }
    }

    @Override
    public void cancel() {
        // After onError or onComplete has set done, cancel does nothing.
        if (!done) {
            SubscriptionHelper.cancel(subscription);
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        if (once.compareAndSet(false, true)) {

            // Downstream is subscribed first, so requests it makes inside its onSubscribe are
            // counted in requested and replayed by the next line.
            downstream.onSubscribe(this);

            SubscriptionHelper.deferredSetOnce(this.subscription, requested, subscription);
        } else {
            // The second subscription is cancelled, then cancel() drops the stored one, and only
            // then is the error signalled.
            subscription.cancel();
            cancel();
            onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
        }
    }

    @Override
    public void onNext(T item) {
        HalfSerializer.onNext(downstream, item, this, errors);
    }

    @Override
    public void onError(Throwable e) {
        // Set before signalling, so a cancel() that comes afterwards does nothing.
        done = true;

        HalfSerializer.onError(downstream, e, this, errors);
    }

    @Override
    public void onComplete() {
        done = true;

        HalfSerializer.onComplete(downstream, this, errors);
    }
}
