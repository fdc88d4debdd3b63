package app.io;

import okio.r_2;

/**
 * Exposes a body as a readable source together with a close operation.
 */
public interface BodySource {
    r_2 source();
    void close();
}
