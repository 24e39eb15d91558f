package com.google.gson.internal;

/**
 * Holder of the program (compiled into this package): one lazily created shared instance whose
 * value is set once.
 */
public final class SharedCacheHolder {
    public static SharedCacheHolder shared;

    public final int kind;
    public Object value;

    public SharedCacheHolder(int kind) {
        this.kind = kind;
    }
}
