/*
 * Carries bank deposits tab state: availability flags, a negative-gold flag, the deposit amount
 * limit, and a nullable array of deposits.
 */
package org.pelrirel.android.v6.mvc.entity.bank

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class BankDepositsTabEntity(
        private val isBankingResearched: Boolean,
        val isDepositAvailable: Boolean,
        val isGoldNegative: Boolean,
        val depositAmountLimit: Int,
        val deposits: Array<DepositsItem>?) : BaseEntity()
