/*
 * Serializable loan terms: period, amount, interest percent, total to pay off, and hourly payment.
 */
package org.pelrirel.android.v6.mvc.entity.bank

import java.io.Serializable

class LoanV2(
    val period: Int,
    val amount: Long,
    val interestPercent: Float,
    val amountToPayOff: Long,
    val paymentPerHour: Int) : Serializable
