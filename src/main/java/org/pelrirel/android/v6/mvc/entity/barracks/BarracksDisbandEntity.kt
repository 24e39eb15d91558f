/*
 * Disband screen data: a nullable array of UnitsItem and the province population.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class BarracksDisbandEntity(
        val units: Array<UnitsItem>?,
        val provincePopulation: Int) : BaseEntity()
