/*
 * Holds alliance boss state: the needed and available fragment counts, rights, the active boss,
 * and one nullable info object for each tab.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss

import org.pelrirel.android.v6.mvc.entity.BaseEntity

/**
 * canSummon is private, so code outside this class cannot read it.
 */
data class AllianceBossEntity(
    val neededFragments: Int,
    val availableFragments: Int,
    val rules: String?,
    private val canSummon: Boolean,
    val hasRights: Boolean,
    val activeBossType: Int?,
    val activeBossName: String?,
    val attackBossTabInfo: AttackBossTabInfo?,
    val donateTabInfo: DonateTabInfo?,
    val attacksTabInfo: AttacksTabInfo?,
    val rewardsTabInfo: RewardsTabInfo?
) : BaseEntity()
