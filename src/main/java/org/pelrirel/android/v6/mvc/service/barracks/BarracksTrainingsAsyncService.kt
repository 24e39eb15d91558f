/*
 * Declares barracks training calls. Every one takes the same nullable filter string and returns a
 * nullable BarracksTrainingsEntity, so each action hands back the training list for that filter.
 */
package org.pelrirel.android.v6.mvc.service.barracks

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface BarracksTrainingsAsyncService : AsyncService {

    /**
     * Calls that act on a single training, namely mobilize, instant and cancelTraining, also take
     * a trainingId. The All variants act without one.
     */
    @ServiceMethod("316")
    fun load(@Param("filter") filter: String?): BarracksTrainingsEntity?

    @ServiceMethod("314")
    fun mobilize(@Param("trainingId") trainingId: Int, @Param("filter") filter: String?): BarracksTrainingsEntity?

    @ServiceMethod("315")
    fun mobilizeAll(@Param("filter") filter: String?): BarracksTrainingsEntity?

    @ServiceMethod("317")
    fun instant(@Param("trainingId") trainingId: Int, @Param("filter") filter: String?): BarracksTrainingsEntity?

    @ServiceMethod("318")
    fun instantAll(@Param("filter") filter: String?): BarracksTrainingsEntity?

    @ServiceMethod("3113")
    fun cancelTraining(@Param("trainingId") trainingId: Int, @Param("filter") filter: String?): BarracksTrainingsEntity?
}
