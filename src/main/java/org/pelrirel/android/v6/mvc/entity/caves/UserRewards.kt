/*
 * Pairs the nullable daily and weekly Reward tiers in one serializable holder.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

class UserRewards(
        val daily: Reward?,
        val weekly: Reward?
) : Serializable
