/*
 * Serializable bank state that pairs a mutable selected value with a nullable array of loan
 * offers.
 */
package org.pelrirel.android.v6.mvc.entity.bank

import java.io.Serializable

class BankInfo(
        var selected: Int,
        val newLoans: Array<LoanV2>?) : Serializable
