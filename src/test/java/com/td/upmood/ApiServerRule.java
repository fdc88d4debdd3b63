package com.td.upmood;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import apiserver.ApiServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Runs the API stand-in on the port of R.string.api_base_url for one test, and waits for the app's
 * background calls by running the main looper until a condition holds.
 */
public class ApiServerRule extends ExternalResource {

    public static final int PORT = 8089;

    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer(PORT);
        server.start();
    }

    @Override
    protected void after() {
        // Runs what the test left posted (ButterKnife re-enables clicks through a post); the port is
        // freed even when that throws, so one failure doesn't fail the tests after it.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
            forgetLocalBroadcasts();
            settle();
        }
    }

    /**
     * Answers already on their way to this test's screens land in the main looper's queue while it
     * is still this test's, which Robolectric clears before the next test.
     */
    private static void settle() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * LocalBroadcastManager keeps one instance for the process, and with it the receivers of every
     * screen a test left open; the next test starts with none, as a new process would.
     */
    private static void forgetLocalBroadcasts() {
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
