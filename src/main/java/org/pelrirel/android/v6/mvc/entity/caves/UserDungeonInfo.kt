/*
 * A user's dungeon state: current level, attack type, used and maximum hits and whether more can
 * be bought, with a nullable price, time left, diamonds, username, rules and target type and id.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

import org.pelrirel.android.v6.mvc.entity.alliance.boss.Rules

class UserDungeonInfo(
        val currentDungeonLevel: Int,
        val attackType: Int,
        private val mode: Int,
        val attackPrice: Int?,
        val canBuyHits: Boolean,
        private val hasSimulation: Boolean,
        val hits: Int,
        val maxHits: Int,
        val timeLeft: Long?,
        val availableDiamonds: Long?,
        val username: String?,
        val rules: Rules?,
        val targetType: Int?,
        val targetId: Int?
) : Serializable
