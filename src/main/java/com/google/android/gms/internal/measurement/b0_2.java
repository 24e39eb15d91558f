package com.google.android.gms.internal.measurement;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import geometry.Segment;

/**
 * Shared statics of the program (compiled into this package): the realm's nomads flags, the
 * encoding of device ids and passwords sent to the server, and a segment test.
 */
public final class b0_2 {
    /** Nomads invasion in the current realm. */
    public static boolean b;
    /** Nomads started in the current realm. */
    public static boolean d;

    /** Clears the realm's flags before another realm is entered. */
    public static void c() {
        b = false;
        d = false;
    }

    /** The MD5 digest of the text as 32 lower-case hex digits. */
    public static String n(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            String hex = new BigInteger(1, digest.digest(text.getBytes())).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether segment b touches or crosses the line through segment a. */
    public static boolean m(Segment a, Segment b) {
        double first = a.side(b.first);
        double second = a.side(b.second);
        return first == 0 || second == 0 || (first < 0) != (second < 0);
    }
}
