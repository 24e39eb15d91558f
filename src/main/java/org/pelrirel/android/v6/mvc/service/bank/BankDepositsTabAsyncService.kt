/*
 * Declares bank deposit tab calls. Each of them, including the two actions, returns the whole
 * BankDepositsTabEntity rather than only the outcome of the action.
 */
package org.pelrirel.android.v6.mvc.service.bank

import org.pelrirel.android.v6.mvc.entity.bank.BankDepositsTabEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface BankDepositsTabAsyncService : AsyncService {

    @ServiceMethod("352")
    fun loadDeposits(): BankDepositsTabEntity

    /**
     * Picks the deposit by its numeric id.
     */
    @ServiceMethod("351")
    fun drawDeposit(@Param("depositId") depositId: Int): BankDepositsTabEntity

    /**
     * The nullable depositType string is sent together with the gold amount.
     */
    @ServiceMethod("353")
    fun makeDeposit(@Param("depositType") depositType: String?, @Param("goldAmount") goldAmount: Int): BankDepositsTabEntity
}
