/*
 * Loans tab data: a nullable loan array, a nullable current status, and optional updated bank
 * info.
 */
package org.pelrirel.android.v6.mvc.entity.bank

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class LoansTabEntity(
        val loans: Array<LoansItem>?,
        val status: Status?,
        val newBankInfo: BankInfo?) : BaseEntity()
