/*
 * Nullable Long amounts of wood, iron, stone and gold, plus an optional AdditionalReward.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

class Resources(
        val wood: Long?,
        val iron: Long?,
        val stone: Long?,
        val gold: Long?,
        val additionalReward: AdditionalReward?
) : Serializable
