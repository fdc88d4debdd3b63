/*
 * Exposes an okio Source to read from, plus a close() call.
 */
package app.io;

import okio.Source;

public interface BodySource {
    Source source();
    void close();
}
