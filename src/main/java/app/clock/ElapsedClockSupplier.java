/*
 * Supplies a new ElapsedRealtimeClock on each get call, and SingletonHolder keeps one shared
 * supplier in INSTANCE.
 */
package app.clock;

import suppliers.Supplier;

public final class ElapsedClockSupplier implements Supplier {

    @Override
    public final Object get() {
        return new ElapsedRealtimeClock();
    }

    public static final class SingletonHolder {
        public static final ElapsedClockSupplier INSTANCE = new ElapsedClockSupplier();
    }

}
