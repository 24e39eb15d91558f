/*
 * Declares hospital calls on an AsyncService. The load method is tagged 6082, and the four revive
 * variants all share the id 6083. Every call returns a HospitalEntity.
 */
package org.pelrirel.android.v6.mvc.service.elvetor

import org.pelrirel.android.v6.mvc.entity.elvetor.HospitalEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface HospitalService : AsyncService {
    @ServiceMethod("6082")
    fun load(@Param("filter") filter: String): HospitalEntity

    /**
     * The four methods tagged 6083 differ only in the Param names they send. The single-batch
     * versions add amount and unitType, and the paid versions add optimalIncome.
     */
    @ServiceMethod("6083")
    fun reviveFreeUnits(
        @Param("cureType") cureType: String,
        @Param("filter") filter: String,
        @Param("amount") amount: Int,
        @Param("unitType") unitType: String
    ): HospitalEntity

    @ServiceMethod("6083")
    fun revivePaidUnits(
        @Param("cureType") cureType: String,
            @Param("filter") filter: String,
        @Param("optimalIncome") optimalIncome: Long,
        @Param("amount") amount: Int,
        @Param("unitType") unitType: String
    ): HospitalEntity

    /**
     * The all-unit variants leave out amount and unitType. They send only cureType and filter,
     * plus optimalIncome when paid.
     */
    @ServiceMethod("6083")
    fun reviveAllFreeUnits(@Param("cureType") cureType: String, @Param("filter") filter: String): HospitalEntity

    @ServiceMethod("6083")
    fun reviveAllPaidUnits(
        @Param("cureType") cureType: String,
            @Param("filter") filter: String,
        @Param("optimalIncome") optimalIncome: Long
    ): HospitalEntity
}
