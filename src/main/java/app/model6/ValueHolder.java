/*
 * Exposes a single value of type T.
 */
package app.model6;

public interface ValueHolder<T> {

    T getValue();
}
