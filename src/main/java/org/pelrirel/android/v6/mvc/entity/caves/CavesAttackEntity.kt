/*
 * Read-only data set once through the constructor: dungeon info, fortress level and fortress army,
 * barbarian general and researches, an army, win resources, user rewards and a canAttack flag.
 * Every field except canAttack may be null.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportGeneralsEntity

class CavesAttackEntity(
        val userDungeonInfo: UserDungeonInfo?,
        val fortressLevel: Int?,
        val barbarianInfo: MilitaryReportGeneralsEntity.General?,
        val barbarianDevelopmentResearches: Array<BarbarianDevelopmentResearch>?,
        val army: Array<ArmyItem>?,
        val fortressArmy: Array<ArmyItem>?,
        val winResources: Resources?,
        val userRewards: UserRewards?,
        val canAttack: Boolean
) : BaseEntity()
