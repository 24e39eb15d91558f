/*
 * Serializable record of one deposit: gold put in and gold to collect, dates, remaining time, and
 * a ready flag.
 */
package org.pelrirel.android.v6.mvc.entity.bank

import java.io.Serializable

class DepositsItem(
        val id: Int,
        val type: String?,
        val dateTaken: String?,
        val goldDeposited: Int,
        val goldToCollect: Int,
        private val interest: String?,
        val timeLeft: Long,
        val isReady: Boolean
) : Serializable
