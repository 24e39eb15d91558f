package app.util2;

/**
 * Strategy interface for trimming {@link StackTraceElement} arrays.
 */
public interface StackTraceTrimmer {

    /**
     * @return a (possibly shorter) {@link StackTraceElement} array; the implementation
     *         may return a new array or return {@code elements} unchanged
     */
    StackTraceElement[] trim(StackTraceElement[] elements);
}
