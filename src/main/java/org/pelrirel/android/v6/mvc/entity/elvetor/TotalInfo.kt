/*
 * Serializable holder of free and paid unit counts plus a Long diamond price.
 */
package org.pelrirel.android.v6.mvc.entity.elvetor

import java.io.Serializable

class TotalInfo(val freeUnitsCount: Int, val paidUnitsCount: Int, val paidDiamondsPrice: Long): Serializable
