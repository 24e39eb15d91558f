/*
 * Data class for a travelling merchant: time left, an optional item array, a description and
 * available diamonds.
 */
package org.pelrirel.android.v6.mvcfork.entity.travellingMerchant

import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

/**
 * The generated equals and hashCode compare the items array by reference, not by its contents.
 */
data class TravellingMerchantEntity(val timeLeft: Long, val items: Array<ImperialItem>?, val description: String, val availableDiamonds: Long) : BaseEntity()
