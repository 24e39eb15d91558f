package okio;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Destination of bytes. write consumes bytes from the source buffer, and close may be called
 * repeatedly without further effect.
 */
public interface Sink extends Closeable, Flushable {
    /**
     * Removes {@code byteCount} bytes from {@code source} and appends them to this sink.
     */
    void write(long byteCount, Buffer source) throws IOException;

    /**
     * Pushes all buffered bytes to their final destination.
     */
    @Override
    void flush() throws IOException;

    /**
     * Returns the timeout for this sink.
     */
    Timeout timeout();

    /**
     * Pushes any remaining buffered bytes and releases the resources this sink is holding.
     * Failing to call {@code close} may silently drop buffered data or leak resources.
     * It is safe to call {@code close} more than once; repeat calls have no effect.
     */
    @Override
    void close() throws IOException;
}
