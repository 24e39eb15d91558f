/*
 * Barracks home screen data: the training count, the barrack type, and whether an upgrade is
 * allowed.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class BarracksHomeScreenEntity(
        val trainingCount: Int,
        val barrackType: Int,
        val canUpgrade: Boolean
) : BaseEntity()
