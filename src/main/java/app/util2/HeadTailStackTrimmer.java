package app.util2;

/**
 * Keeps the first {@code maxFrames / 2} and last {@code maxFrames / 2} elements,
 * dropping the middle of oversized stack traces.
 */
public final class HeadTailStackTrimmer implements StackTraceTrimmer {

    public final int maxFrames;

    /** Creates a trimmer with the default maximum of 1024 frames. */
    public HeadTailStackTrimmer() {
        this.maxFrames = 1024;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= maxFrames) return elements;

        // With the default of 1024, head and half are both 512, so a 1500-frame trace keeps frames
        // 0-511 and 988-1499.
        int half = maxFrames / 2;
        int head = maxFrames - half;  // handles odd maxFrames correctly

        StackTraceElement[] result = new StackTraceElement[maxFrames];
        System.arraycopy(elements, 0,                   result, 0,    head);
        System.arraycopy(elements, elements.length - half, result, head, half);
        return result;
    }
}
