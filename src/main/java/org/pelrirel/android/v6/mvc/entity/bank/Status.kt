/*
 * Serializable status of one loan: id, start and end dates, amount, type text, hourly payment,
 * total cost, and period.
 */
package org.pelrirel.android.v6.mvc.entity.bank

import java.io.Serializable

class Status(
        val id: Int,
        val startDate: String?,
        val endDate: String?,
        val amount: Int,
        private val type: String?,
        val typeString: String?,
        val paymentPerHour: Int,
        val paymentWillCostYou: Int,
        val period: Int) : Serializable
