/*
 * Every override fetches the delegate from getDelegate on each call.
 */
package app.random;

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

/**
 * Kotlin {@link Random} that delegates its methods to a {@link java.util.Random}.
 */
public abstract class RandomAdapter extends Random {

    public abstract @NotNull java.util.Random getDelegate();

    @Override
    public final int nextBits(int bitCount) {
        // (-bitCount) >> 31 is 0 for 0 bits and all ones for 1 to 32; 8 bits keeps a draw's top 8
        // bits, giving 0 to 255.
        return ((-bitCount) >> 31) & (getDelegate().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final double nextDouble() {
        return getDelegate().nextDouble();
    }

    @Override
    public final int nextInt() {
        return getDelegate().nextInt();
    }

    @Override
    public final int nextInt(int until) {
        return getDelegate().nextInt(until);
    }
}
