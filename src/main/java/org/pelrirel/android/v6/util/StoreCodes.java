/*
 * Maps the build's store to a short code string.
 */
package org.pelrirel.android.v6.util;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class StoreCodes {
    public static String getStoreCode() {
        // With the store fixed to SEASONS no branch matches, so the result is always "gso".
        // KINGDOMS, VIBER, POCKET_KINGDOMS, POCKET_KINGDOMS_MBC and HUAWEI each have their own
        // code, while GAME_OF_EMPERORS and CARTOON_GEN_ONE share "goe".
        ReleaseConfigurations.Store currentStore = ReleaseConfigurations.Store.SEASONS;
        if (currentStore.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            return "kng";
        } else if (currentStore.equals(ReleaseConfigurations.Store.VIBER)) {
            return "vbr";
        } else if (currentStore.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS) || currentStore.equals(
            ReleaseConfigurations.Store.CARTOON_GEN_ONE)) {
            return "goe";
        } else if (currentStore.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS)) {
            return "pkt";
        } else if (currentStore.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            return "pkt_mbc";
        } else if (currentStore.equals(ReleaseConfigurations.Store.HUAWEI)) {
            return "hua";
        } else {
            return "gso";
        }
    }
}
