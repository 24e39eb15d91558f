package okio;

import javax.annotation.Nullable;

/**
 * A collection of unused segments, necessary to avoid GC churn and zero-fill.
 */
public final class SegmentPool {

    /**
     * The maximum number of bytes to pool.
     */
    // 64 KiB.
    static final long MAX_SIZE = 64 * 1024;
    /**
     * Singly-linked list of segments.
     */
    @Nullable
    public static Segment head;
    /**
     * Total bytes in this pool.
     */
    public static long byteCount;

    /**
     * Only unlinked segments are accepted. Shared segments are dropped silently, and the pool
     * holds at most MAX_SIZE / SIZE = 8 segments.
     */
    public static void recycle(Segment segment) {
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        if (segment.shared) {
            return; // This segment cannot be recycled.
        }

        synchronized (SegmentPool.class) {
            if (byteCount + Segment.SIZE > MAX_SIZE) {
                return; // Pool is full.
            }
            byteCount += Segment.SIZE;
            segment.next = head;
            // Resetting pos and limit makes the segment empty for take. The array contents are not
            // zeroed.
            segment.limit = 0;
            segment.pos = 0;
            head = segment;
        }
    }

    public static Segment take() {
        synchronized (SegmentPool.class) {
            if (head != null) {
                Segment result = head;
                head = result.next;
                result.next = null;
                byteCount -= Segment.SIZE;
                return result;
            }
        }
        // Allocation happens outside the lock. A new segment is owning and unshared.
        return new Segment(); // Pool is empty.
    }
}
