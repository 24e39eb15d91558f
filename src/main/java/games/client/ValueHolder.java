package games.client;

import androidx.annotation.Nullable;

/**
 * A simple holder that just holds a value.  If created with a null value, {@code value} will be
 * null.
 */
public final class ValueHolder<T> {

    public final T value;

    /**
     * Accepts any object and casts without checking, so a value of the wrong type fails only where
     * value is read as T.
     */
    public ValueHolder(@Nullable Object value) {
        this.value = (T) value;
    }
}
