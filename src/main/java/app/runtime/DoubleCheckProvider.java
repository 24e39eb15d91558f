/*
 * Wraps a Provider so that its get result is created once and then reused for every caller, using
 * double-checked locking on a volatile field. The first get that finds the sentinel calls the
 * wrapped provider under the lock, stores the result and drops the provider reference.
 */
package app.runtime;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T> {
    /**
     * Marks the empty state, so a null result is cached like any other value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public DoubleCheckProvider(Provider<T> provider) {
        this.provider = provider;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P provider) {
        // A provider that is already wrapped is returned as it is, so no second wrapper is added.
        return provider instanceof DoubleCheckProvider ? provider : new DoubleCheckProvider<>(provider);
    }

    @Override
    public final T get() {
        T result = (T) instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = (T) instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    Object oldInstance = instance;
                    // Set only if provider.get re-entered this get on the same thread; a different
                    // result means two instances were built.
                    if ((oldInstance != UNINITIALIZED) && (oldInstance != result)) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + oldInstance + " & " + result + ". "
                                + "This is likely due to a circular dependency.");
                    }
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
