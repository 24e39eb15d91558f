/*
 * Supplies a new WallClock on each get call, and SingletonHolder.INSTANCE holds one shared
 * supplier that is created when the holder class first loads.
 */
package app.clock;

import suppliers.Supplier;

public final class WallClockSupplier implements Supplier {

    @Override
    public final Object get() {
        return new WallClock();
    }

    public static final class SingletonHolder {
        public static final WallClockSupplier INSTANCE = new WallClockSupplier();
    }

}
