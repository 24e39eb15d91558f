package androidx.browser.browseractions;

/**
 * Shared text helpers of the program (compiled into this package).
 */
public final class ThreeStringConcat {

    /** The capacity a builder needs for text plus extra characters. */
    public static int builderCapacity(int extra, String text) {
        return String.valueOf(text).length() + extra;
    }

    public static String concatPath(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
