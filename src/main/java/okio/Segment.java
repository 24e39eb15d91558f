package okio;

import javax.annotation.Nullable;

/**
 * A segment of a buffer.
 *
 * <p>Each segment in a buffer is a circularly-linked list node referencing
 * the following and preceding segments in the buffer.
 *
 * <p>Each segment in the pool is a singly-linked list node referencing the rest of segments in the
 * pool.
 *
 * <p>The underlying byte arrays of segments may be shared between buffers and byte strings. When a
 * segment's byte array is shared the segment may not be recycled, nor may its byte data be changed.
 * The lone exception is that the owner segment is allowed to append to the segment, writing data at
 * {@code limit} and beyond. There is a single owning segment for each byte array. Positions,
 * limits, prev, and next references are not shared.
 */
public final class Segment {
    /**
     * The size of all segments in bytes.
     */
    static final int SIZE = 8192;
    /**
     * Backing array shared by every segment made from this one with sharedCopy; it is never
     * copied, only aliased.
     */
    public final byte[] data;
    /**
     * The next byte of application data byte to read in this segment.
     */
    public int pos;
    /**
     * The first byte of available data ready to be written to.
     */
    public int limit;
    /**
     * True if other segments or byte strings use the same byte array.
     */
    public boolean shared;
    /**
     * True if this segment owns the byte array and can append to it, extending {@code limit}.
     */
    public final boolean owner;

    /**
     * Next segment in a circularly-linked list.
     */
    public Segment next;

    /**
     * Previous segment in a circularly-linked list.
     */
    public Segment prev;

    /**
     * Creates an owning, unshared segment over a fresh array of SIZE bytes, with pos and limit
     * both 0.
     */
    public Segment() {
        data = new byte[SIZE];
        owner = true;
        shared = false;
    }

    /**
     * Creates a shared segment over {@code data} that does not own it.
     */
    public Segment(byte[] data, int pos, int limit) {
        // The array is aliased, not copied. As a non-owner this segment can never be a writeTo
        // sink.
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        shared = true;
        owner = false;
    }

    /**
     * Removes {@code this} from the circular list and returns its successor.
     * Returns null if the list is now empty.
     */
    @Nullable
    public final Segment pop() {
        // A segment whose next is itself is the only node, so the list becomes empty. This must be
        // read before the links are cleared.
        Segment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        // Cleared links are required by SegmentPool.recycle, which rejects any segment still
        // linked.
        next = null;
        prev = null;
        return result;
    }

    /**
     * Appends {@code segment} after this in the circular list.
     */
    public final void push(Segment segment) {
        // This segment must already be in a list, since next is dereferenced. Old next.prev is
        // updated before next is reassigned.
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
    }

    /**
     * Marks this segment as shared and returns a new segment over the same data.
     */
    public final Segment sharedCopy() {
        // Marking the original shared keeps it out of the pool and stops writeTo from shifting
        // bytes the copy still reads.
        shared = true;
        return new Segment(data, pos, limit);
    }

    /**
     * Moves {@code byteCount} bytes from this segment to sink
     *
     * @param sink      Segment to write the data to
     * @param byteCount Number of bytes to write
     */
    public final void writeTo(Segment sink, int byteCount) {
        if (!sink.owner) {
            throw new IllegalArgumentException();
        }

        // This is the end offset after the write, not a count. For example, limit 8000 plus
        // byteCount 500 gives 8500, past SIZE.
        final int itemsToCopy = sink.limit + byteCount;

        if (itemsToCopy > SIZE) {
            // Bytes of a shared sink cannot be moved, because other readers index them by their
            // own pos.
            if (sink.shared) {
                throw new IllegalArgumentException();
            } else if (sink.limit + byteCount - sink.pos > SIZE) {
                throw new IllegalArgumentException();
            }
            // Shifts unread bytes to offset 0. In the example, limit becomes 7600.
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }

        // The caller keeps byteCount within this segment's limit - pos.
        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }
}
