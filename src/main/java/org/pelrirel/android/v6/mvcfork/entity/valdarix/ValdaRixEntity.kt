package org.pelrirel.android.v6.mvcfork.entity.valdarix

import valdarix.Bonus
import valdarix.ValdaRixBonuses
import valdarix.ValdaRixOffer
import valdarix.MissedResources
import org.pelrirel.android.v6.mvc.entity.BaseEntity

/**
 * Screen data for the era pass, with bonuses held both as an object and as a list.
 */
data class ValdaRixEntity(var eraEnd: String, var isActivated: Boolean, var missedResources: MissedResources, var bonuses: ValdaRixBonuses, var bonusesArray: List<Bonus>, var offer: ValdaRixOffer) : BaseEntity()
