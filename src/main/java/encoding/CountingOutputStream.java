/*
 * Throws every written byte away and only counts it, so a caller can measure output size without
 * buffering the output.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count = 0;

    @Override
    public final void write(int i) {
        count++;
    }

    @Override
    public final void write(byte[] buffer) {
        count += buffer.length;
    }

    @Override
    public final void write(@NonNull byte[] buffer, int offset, int length) {
        // The offset+length<0 test catches int overflow: with offset 10 and length
        // Integer.MAX_VALUE the sum wraps negative and passes the other checks.
        if (((offset < 0) || (offset > buffer.length)) || (length < 0)
                || ((offset + length) > buffer.length)
                || ((offset + length) < 0)) {
            throw new IndexOutOfBoundsException();
        }
        count += length;
    }
}
