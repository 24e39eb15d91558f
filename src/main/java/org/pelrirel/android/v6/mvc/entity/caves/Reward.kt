/*
 * One reward tier made of a rank string, income item, item array and diamond award, each nullable,
 * so readers must null-check every field.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity

class Reward(
        val rank: String?,
        val incomeItem: IncomeItem?,
        val items: Array<ImperialItem>?,
        val diamonds: TournamentProgressEntity.Diamond?
) : Serializable
