/*
 * Barbarian threat data: an attack percent and a nullable array of per-holding threat entries.
 */
package org.pelrirel.android.v6.mvc.entity.barbarians

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class BarbarianThreatEntity(
        val attackPercent: Int,
        val holdings: Array<HoldingThreatData>?) : BaseEntity()
