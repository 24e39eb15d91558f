/*
 * Serializable threat entry for one holding: type, number, string id, and a nullable threat level.
 */
package org.pelrirel.android.v6.mvc.entity.barbarians

import java.io.Serializable

class HoldingThreatData(
    val type: Int,
    val number: Int,
    val id: String,
    val threatLevel: String?) : Serializable
