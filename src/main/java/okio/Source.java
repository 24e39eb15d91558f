package okio;

import java.io.Closeable;
import java.io.IOException;

/**
 * Supplies a stream of bytes.
 */
public interface Source extends Closeable {

    /**
     * Removes at least 1, and up to {@code byteCount} bytes from this source and appends them to
     * {@code sink}. Returns the number of bytes read, or -1 if this source is exhausted.
     */
    long read(long byteCount, Buffer sink) throws IOException;

    /**
     * Returns the timeout for this source.
     */
    Timeout timeout();
}
