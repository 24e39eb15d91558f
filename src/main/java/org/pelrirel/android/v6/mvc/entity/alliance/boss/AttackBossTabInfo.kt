/*
 * Serializable attack-tab data: current and initial points, time left, optional rules, target and
 * a not-allowed message.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.boss

import java.io.Serializable

data class AttackBossTabInfo(
    val points: Long,
    val initialPoints: Long,
    val timeLeft: Long,
    val specificRules: Rules?,
    val targetType: Int?,
    val targetId: Int?,
    val attackNotAllowedMessage: String?
    ) : Serializable
