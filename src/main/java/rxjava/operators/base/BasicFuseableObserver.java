package rxjava.operators.base;

import bc.e_2;

import be.c_2;

import app.collection.d_2;

import rc.f_2;

/**
 * Base class for Subscribers that need to support fusing and thus will receive a QueueSubscription from upstream.
 * @param <T> the input value type
 * @param <R> the output value type
 */
public abstract class BasicFuseableObserver<T, R> implements e_2<T>, d_2<R> {

    /** The downstream subscriber. */
    protected final be.b_2<? super R> downstream;

    /** The upstream subscription. */
    protected c_2 upstream;

    /** The upstream QueueSubscription if not null. */
    protected d_2<T> queueSubscription;

    /** Flag indicating the sequence has terminated. */
    protected boolean done;

    /** Holds the established fusion mode of the upstream. */
    protected int sourceMode;

    /**
     * Construct a FuseableSubscriber by wrapping the given actual Subscriber.
     * @param downstream the subscriber to wrap, not null (not verified)
     */
    public BasicFuseableObserver(be.b_2<? super R> downstream) {
        this.downstream = downstream;
    }


    @Override
    public final void d(c_2 s) {
        // Only a subscription that f_2.y accepts is stored and forwarded; otherwise this call does
        // nothing more.
        if (f_2.y(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof d_2) {
                // Kept for fusion only when upstream is also a d_2; otherwise queueSubscription
                // stays null and requestFusion returns 0.
                this.queueSubscription = (d_2<T>)s;
            }

            if (canForwardSubscribe()) {
                // Downstream receives this wrapper rather than the upstream, so its requests and
                // cancels pass through e and cancel here.
                downstream.d(this);

                // Runs only after downstream.d has returned, and only when forwarding was allowed.
                afterSubscribe();
            }
        }
    }

    /**
     * Override this hook method to prevent forwarding of the call to {@link #d(c_2)}, default is true.
     * @return true to afterwards call {@link #afterSubscribe()}
     */
    protected boolean canForwardSubscribe() {
        return true;
    }

    /**
     * Override this hook method to do some initializations after the downstream calls d() on this instance
     * but before requested the first item from it or dropping the upstream.
     */
    protected void afterSubscribe() {
        // default is no-op
    }

    @Override
    public final boolean i(R item) {
        // Values are never offered through this method; calling it always throws.
        throw new UnsupportedOperationException("Should not be called!");
    }


    @Override
    public void c(Throwable t) {
        // A second error is not forwarded but passed to uc.a_2.p, so downstream gets at most one
        // of c or a from this class.
        if (done) {
            uc.a_2.p(t);
            return;
        }
        done = true;
        downstream.c(t);
    }

    @Override
    public void a() {
        if (done) {
            return;
        }
        done = true;
        downstream.a();
    }

    /**
     * Helper method to fail the sequence: cancels the upstream and signals the error.
     * @param e the exception encountering while trying to making the request call
     */
    protected final void fail(Throwable e) {
        fc.b_2.b(e);
        // Upstream is cancelled before the error is signalled; if already done, the error goes to
        // uc.a_2.p instead.
        upstream.cancel();
        c(e);
    }

    /**
     * Helper method to request fusion from the upstream queue.
     * @param mode the fusion modes to request
     * @return the established fusion mode
     */
    protected final int requestFusion(int mode) {
        d_2<T> qs = queueSubscription;
        if (qs != null) {
            // no fusion is requested when bit 4 of the mode is set
            if ((mode & 4) == 0) {
                int m = qs.j(mode);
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
    public void e(long n) {
            // Request amounts pass straight to upstream with no check on n.
            upstream.e(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void clear() {
        // Requires a stored d_2 upstream; with a plain subscription queueSubscription is null and
        // this throws NullPointerException.
        queueSubscription.clear();
    }

    @Override
    public boolean isEmpty() {
        return queueSubscription.isEmpty();
    }
}
