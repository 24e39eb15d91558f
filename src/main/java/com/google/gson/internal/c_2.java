package com.google.gson.internal;

/**
 * Holder of the program (compiled into this package): one lazily created shared instance whose
 * value is set once.
 */
public final class c_2 {
    public static c_2 b;

    public final int kind;
    public Object a;

    public c_2(int kind) {
        this.kind = kind;
    }
}
