/*
 * Era pass state for one response: end, activation, missed resources, bonuses as an object and a
 * list, and the offer.
 */
package org.pelrirel.android.v6.mvcfork.entity.erapass

import erapass.Bonus
import erapass.EraPassBonuses
import erapass.EraPassOffer
import erapass.MissedResources
import org.pelrirel.android.v6.mvc.entity.BaseEntity

data class EraPassEntity(var eraEnd: String, var isActivated: Boolean, var missedResources: MissedResources, var bonuses: EraPassBonuses, var bonusesArray: List<Bonus>, var offer: EraPassOffer) : BaseEntity()
