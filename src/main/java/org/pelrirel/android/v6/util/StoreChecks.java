/*
 * Reports whether the build's store belongs to a fixed set of store values.
 */
package org.pelrirel.android.v6.util;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class StoreChecks {
    public static boolean isSpecialStore() {
        // The store is fixed to SEASONS, which is in the list, so this method always returns true.
        ReleaseConfigurations.Store currentStore = ReleaseConfigurations.Store.SEASONS;
        return currentStore.equals(ReleaseConfigurations.Store.GOOGLE_PLAY)
            || currentStore.equals(ReleaseConfigurations.Store.KINGDOMS)
            || currentStore.equals(ReleaseConfigurations.Store.SEASONS)
            || currentStore.equals(ReleaseConfigurations.Store.CARTOON)
            || currentStore.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)
            || currentStore.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE)
            || currentStore.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS)
            || currentStore.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC);

    }
}
