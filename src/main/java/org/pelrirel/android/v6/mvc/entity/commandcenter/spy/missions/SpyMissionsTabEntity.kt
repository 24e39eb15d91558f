/*
 * Holds a holding number and nullable going and returning Mission arrays; data-class equality
 * compares those arrays by reference, not by contents.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions

import org.pelrirel.android.v6.mvc.entity.BaseEntity

data class SpyMissionsTabEntity(val holdingNumber: Int, val goingMissions: Array<Mission>?, val returningMissions: Array<Mission>?) : BaseEntity()
