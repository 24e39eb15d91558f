/*
 * Declares the server calls of the barracks disband screen: loading one barracks type, disbanding
 * a count of one unit, and paging to the previous or next barracks. Every call returns a
 * BarracksDisbandEntity that may be null.
 */
package org.pelrirel.android.v6.mvc.service.barracks

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

/**
 * Disbanding units of one barracks type; previous and next page through the barracks with 9999.
 */
interface BarracksDisbandAsyncService : AsyncService {

    /**
     * The type is a nullable Int here, while disband takes a non-null barracksType, so load is the
     * one call that can be made without a type.
     */
    @ServiceMethod("319")
    fun load(@Param("type") type: Int?): BarracksDisbandEntity?

    @ServiceMethod("3110")
    fun disband(@Param("type") barracksType: Int, @Param("unitId") unitId: String?, @Param("count") count: Int): BarracksDisbandEntity?

    @ServiceMethod("9999")
    fun loadPrevious(@Param("direction") direction: String?): BarracksDisbandEntity?

    @ServiceMethod("9999")
    fun loadNext(): BarracksDisbandEntity?
}
