/*
 * Every member, the constructor included, throws a RuntimeException, so no call here completes
 * normally.
 */
package app.stubs;

public class LegacyStubs {
    public static void initialize() {
        throw new RuntimeException("Stub!");
    }

    public static void shutdown() {
        throw new RuntimeException("Stub!");
    }

    public LegacyStubs() {
        throw new RuntimeException("Stub!");
    }
}
