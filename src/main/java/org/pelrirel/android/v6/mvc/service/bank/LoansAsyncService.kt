/*
 * Declares loan tab service calls, each returning the full LoansTabEntity.
 */
package org.pelrirel.android.v6.mvc.service.bank

import org.pelrirel.android.v6.mvc.entity.bank.LoansTabEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface LoansAsyncService : AsyncService {

    @ServiceMethod("354")
    fun loadLoans(): LoansTabEntity

    @ServiceMethod("355")
    fun loanPayOff(@Param("loanId") loanId: Int): LoansTabEntity

    /**
     * Shares service id 356 with takeLoanV2, but sends only a nullable loan type string.
     */
    @ServiceMethod("356")
    fun takeLoan(@Param("loanType") loanType: String?): LoansTabEntity

    /**
     * Uses the same id as takeLoan, but sends a Long amount and an Int period instead of a type.
     */
    @ServiceMethod("356")
    fun takeLoanV2(@Param("amountToTake") amountToTake: Long,
                   @Param("period") period: Int): LoansTabEntity
}
