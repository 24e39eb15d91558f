package androidx.browser.trusted;

/**
 * The program's own string-joining helper that the shrinker placed in this library package.
 */
public final class StringConcat {

    /** Returns first followed by second. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
