package app.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers for the file store.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Closes the stream, ignoring a null stream and any IOException thrown while closing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do: the stream is being discarded
        }
    }
}
