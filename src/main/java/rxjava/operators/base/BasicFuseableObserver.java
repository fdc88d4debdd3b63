package rxjava.operators.base;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.internal.fuseable.QueueSubscription;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base class for Subscribers that need to support fusing and thus will receive a QueueSubscription from upstream.
 * @param <T> the input value type
 * @param <R> the output value type
 */
public abstract class BasicFuseableObserver<T, R> implements FlowableSubscriber<T>, QueueSubscription<R> {

    /** The downstream subscriber. */
    protected final Subscriber<? super R> downstream;

    /** The upstream subscription. */
    protected Subscription upstream;

    /** The upstream QueueSubscription if not null. */
    protected QueueSubscription<T> queueSubscription;

    /** Flag indicating the sequence has terminated. */
    protected boolean done;

    /** Holds the established fusion mode of the upstream. */
    protected int sourceMode;

    /**
     * Construct a FuseableSubscriber by wrapping the given actual Subscriber.
     * @param downstream the subscriber to wrap, not null (not verified)
     */
    public BasicFuseableObserver(Subscriber<? super R> downstream) {
        this.downstream = downstream;
    }


    @Override
    public final void onSubscribe(Subscription s) {
        // Only a subscription that SubscriptionHelper.validate accepts is stored and forwarded; otherwise this call does
        // nothing more.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
                // Kept for fusion only when upstream is also a QueueSubscription; otherwise queueSubscription
                // stays null and transitiveBoundaryFusion returns 0.
                this.queueSubscription = (QueueSubscription<T>)s;
            }

            if (canForwardSubscribe()) {
                // Downstream receives this wrapper rather than the upstream, so its requests and
                // cancels pass through request and cancel here.
                downstream.onSubscribe(this);

                // Runs only after downstream.onSubscribe has returned, and only when forwarding was allowed.
                afterSubscribe();
            }
        }
    }

    /**
     * Override this hook method to prevent forwarding of the call to {@link #onSubscribe(Subscription)}, default is true.
     * @return true to afterwards call {@link #afterSubscribe()}
     */
    protected boolean canForwardSubscribe() {
        return true;
    }

    /**
     * Override this hook method to do some initializations after the downstream calls onSubscribe() on this instance
     * but before requested the first item from it or dropping the upstream.
     */
    protected void afterSubscribe() {
        // default is no-op
    }

    @Override
    public final boolean offer(R item) {
        // Values are never offered through this method; calling it always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }


    @Override
    public void onError(Throwable t) {
        // A second error is not forwarded but passed to RxJavaPlugins.onError, so downstream gets at most one
        // of onError or onComplete from this class.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /**
     * Helper method to fail the sequence: cancels the upstream and signals the error.
     * @param e the exception encountering while trying to making the request call
     */
    protected final void fail(Throwable e) {
        Exceptions.throwIfFatal(e);
        // Upstream is cancelled before the error is signalled; if already done, the error goes to
        // RxJavaPlugins.onError instead.
        upstream.cancel();
        onError(e);
    }

    /**
     * Helper method to request fusion from the upstream queue.
     * @param mode the fusion modes to request
     * @return the established fusion mode
     */
    protected final int transitiveBoundaryFusion(int mode) {
        QueueSubscription<T> qs = queueSubscription;
        if (qs != null) {
            // no fusion is requested when bit 4 of the mode is set
            if ((mode & 4) == 0) {
                int m = qs.requestFusion(mode);
                if (m != 0) {
                    // A refusal of 0 leaves sourceMode at its previous value, which starts at 0.
                    sourceMode = m;
                }
                return m;
            }
        }
        return 0;
    }

    @Override
    public void request(long n) {
            // Request amounts pass straight to upstream with no check on n.
            upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void clear() {
        // Requires a stored QueueSubscription upstream; with a plain subscription queueSubscription is null and
        // this throws NullPointerException.
        queueSubscription.clear();
    }

    @Override
    public boolean isEmpty() {
        return queueSubscription.isEmpty();
    }
}
