/*
 * Serializable loan row with type and type string, amount, payoff total, and hourly payment.
 */
package org.pelrirel.android.v6.mvc.entity.bank

import java.io.Serializable

class LoansItem(
        val type: String?,
        val amount: Int,
        val typeString: String?,
        val amountToPayOff: Int,
        val paymentPerHour: Int
) : Serializable
