package org.pelrirel.android.v6.util

/**
 * Each value is the short code sent for that unit group; ALL covers every group at once.
 */
enum class UnitsType(val value: String) {
    ALL("all"),
    SPEARMEN("p"),
    ARCHERS("s"),
    SWORDSMEN("m"),
    CAVALRY("k"),
    SUPPLY_WAGONS("ct"),
    SIEGE_MACHINES("c"),
    SPIES("ks")
}
