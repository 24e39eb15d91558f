package androidx.browser.trusted;

/**
 * The program's own string-joining helper that the shrinker placed in this library package.
 */
public final class d {

    /** Returns first followed by second. */
    public static String a(String first, String second) {
        return first + second;
    }
}
