/*
 * Holds an optional diamond award and an optional array of imperial items; either may be null.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity

class AdditionalReward(
        val diamonds: TournamentProgressEntity.Diamond?,
        val items: Array<ImperialItem>?
) : Serializable
