/*
 * Gathers the parts of an offer: plain and timed diamonds, personal and alliance premium, chests,
 * and items with their title. It also carries the diamond price, the available balance, and the
 * offer's title and description.
 */
package org.pelrirel.android.v6.mvc.entity.specialOffers

import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity

/**
 * Every field is nullable, so readers must handle any part being absent; being a plain class with
 * arrays, it compares by reference.
 */
class DrawingDownOfferEntity(
        val diamonds: Diamonds?,
        val timedDiamonds: TournamentProgressEntity.Diamond?,
        val premium: Premium?,
        val alliancePremium: Premium?,
        val chests: Array<InventoryChestTabEntity.Chest>?,
        val items: Array<ImperialItem>?,
        val itemsTitle: String?,
        val diamondPrice: Long?,
        val availableDiamonds: Long?,
        val title: String?,
        val description: String?
) : BaseEntity()
