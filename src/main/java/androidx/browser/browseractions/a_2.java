package androidx.browser.browseractions;

/**
 * Shared text helpers of the program (compiled into this package).
 */
public final class a_2 {

    /** The capacity a builder needs for text plus extra characters. */
    public static int e(int extra, String text) {
        return String.valueOf(text).length() + extra;
    }

    public static String f(String first, String second, String third) {
        return first + second + third;
    }

    public static String g(String first, String second, String third) {
        return first + second + third;
    }
}
