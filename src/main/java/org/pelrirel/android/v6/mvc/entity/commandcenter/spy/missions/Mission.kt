/*
 * Serializable data class holding an army count and a Long time value, compared field by field.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions

import java.io.Serializable

data class Mission(val totalArmyCount: Int, val timeLeft: Long): Serializable
