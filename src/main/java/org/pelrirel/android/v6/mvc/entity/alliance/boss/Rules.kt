package org.pelrirel.android.v6.mvc.entity.alliance.boss

import java.io.Serializable

/**
 * Data class representing the rules of an alliance boss.
 *
 * @property shortDesc Short description of the rules.
 * @property longDesc Long description of the rules.
 */
data class Rules(val shortDesc: String, val longDesc: String) : Serializable
