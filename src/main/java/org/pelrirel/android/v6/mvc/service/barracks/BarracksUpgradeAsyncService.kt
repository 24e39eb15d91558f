/*
 * Declares barracks upgrade calls, keyed by an integer barrack type and each returning a nullable
 * BarracksUpgradeEntity.
 */
package org.pelrirel.android.v6.mvc.service.barracks

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.UpgradeParam
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

/**
 * loadNext and loadPrevious share service id 9999. Only loadPrevious sends a parameter, named to.
 */
interface BarracksUpgradeAsyncService : AsyncService {

    /**
     * Uses the same barrackType key that upgrade sends along with its nullable UpgradeParam array.
     */
    @ServiceMethod("3111")
    fun load(@Param("barrackType") barrackType: Int): BarracksUpgradeEntity?

    @ServiceMethod("9999")
    fun loadNext(): BarracksUpgradeEntity?

    @ServiceMethod("9999")
    fun loadPrevious(@Param("to") whatPrevious: String?): BarracksUpgradeEntity?

    @ServiceMethod("3112")
    fun upgrade(@Param("barrackType") barrackType: Int, @Param("upgrades") upgrades: Array<UpgradeParam>?): BarracksUpgradeEntity?
}
