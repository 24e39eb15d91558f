/*
 * Serializable research entry with a title and level; its development id is private.
 */
package org.pelrirel.android.v6.mvc.entity.caves

import java.io.Serializable

class BarbarianDevelopmentResearch(
        val title: String,
        private val developmentId: Int,
        val level: Int
) : Serializable
