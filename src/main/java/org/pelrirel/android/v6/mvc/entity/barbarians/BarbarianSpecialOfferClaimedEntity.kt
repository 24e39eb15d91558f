/*
 * Result of claiming a barbarian special offer; every field defaults to zero or false, so the
 * entity can be built with no arguments.
 */
package org.pelrirel.android.v6.mvc.entity.barbarians

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class BarbarianSpecialOfferClaimedEntity(
    val multiplier: Int = 0,
    val woodReward: Long = 0,
    val ironReward: Long = 0,
    val stoneReward: Long = 0,
    val goldReward: Long = 0,
    private val isSuccessful: Boolean = false
) : BaseEntity()
