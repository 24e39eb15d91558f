/*
 * Serializable unit line with type, name, count, wood and iron as doubles, and population. It is
 * separate from GroupsItem.UnitsItem.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import java.io.Serializable

class UnitsItem(val type: String?,
                val name: String?,
                val count: Int,
                val wood: Double,
                val iron: Double,
                val population: Int) : Serializable
