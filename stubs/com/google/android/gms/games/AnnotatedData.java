// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.AnnotatedData).
package com.google.android.gms.games;

public class AnnotatedData<T> {
    private final T data;

    public AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
