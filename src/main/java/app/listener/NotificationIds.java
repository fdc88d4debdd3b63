package app.listener;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out notification ids, a new one per call, so notifications posted one after another don't
 * replace each other.
 */
public final class NotificationIds {

    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private NotificationIds() {
    }

    public static int next() {
        return NEXT.incrementAndGet() & 0x7fffffff;
    }
}
