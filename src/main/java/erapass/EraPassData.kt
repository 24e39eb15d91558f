package erapass

import java.io.Serializable
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService

/**
 * One row of the era pass bonus list: the bonus value and its type (0 header, 2 buildings and
 * research, 3 army, 4 production, 5 population, 6 era end).
 */
data class Bonus(val value: Int, val type: Int) : Serializable

/** The era pass bonuses in percent, as the server sends them under "bonuses". */
data class EraPassBonuses(val developmentsPrice: Int, val production: Int, val population: Int, val army: Int) : Serializable

/** The era pass offer; realPrice is set once the store answers the inventory query. */
data class EraPassOffer(val packageId: String, val intentionId: String, val intention: String) : Serializable {
    var realPrice: PremiumMainAsyncService.RealPrice? = null
}

/** Resources missed while the era pass was not active. */
data class MissedResources(val wood: Long, val iron: Long, val stone: Long, val gold: Long) : Serializable
