/*
 * Gathers an army list, a diamond count, a cure flag, a filter, a no-army message and the
 * DescriptionInfo, CalculationInfo and TotalInfo parts; every field may be null, so callers must
 * handle absent values.
 */
package org.pelrirel.android.v6.mvc.entity.elvetor

import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity

class HospitalEntity(val army: Array<ThroneHallArmyEntity.ArmyItem>?, val availableDiamonds: Long?, val canCure: Boolean?, val selectedFilter: String?,
		val descriptionInfo: DescriptionInfo?, val calculationInfo: CalculationInfo?, val totalInfo: TotalInfo?, val noArmyToHealMessage: String?) : BaseEntity()
