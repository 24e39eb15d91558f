/*
 * Decides where to go after a recruit request is answered. If gold must be bought or tutorial
 * advice is pending, the chosen unit gets the result's premium training speedup and global data,
 * and the recruit-unit fragment reopens. Otherwise the flow leaves the unit screen: one tutorial
 * step opens the village through the owner, and every other case loads all unit types into the
 * trainings view with the same bundle.
 */
package barracks

import android.os.Bundle
import app.barracks3.BarracksRecruitUnitFragment
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.GlobalData
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService
import org.pelrirel.android.v6.util.UnitsType

class RecruitUnitTrainingCallback(
    private val bundle: Bundle,
    callbacks: Controller.ControllerCallbacks,
    private val unit: BarracksRecruitUnitEntity?,
    private val owner: BarracksUpgradeController
) : AbstractAsyncServiceCallback(callbacks) {
    override fun <E : Serializable> onServiceResult(result: E) {
        if (callback != null) {
            val res = result as BarracksRecruitEntity
            val globalData: GlobalData? = res.globalData
            val needToBuyGold = res.isNeedToBuyGold
            // Leaves only when gold is not needed and no tutorial advice is pending. Missing
            // global data counts as no pending advice.
            if (!needToBuyGold &&
                globalData?.tutorialData?.advice == null
            ) {
                val tD = if (globalData != null) globalData.tutorialData else null
                // Only tutorial version 2 at step index 7 opens the village; a null tutorial, or
                // any other version or step, loads trainings.
                if (tD != null && tD.tutorialVersion == 2 && tD.stepIndex == 7) {
                    owner.openVillage(null)
                } else {
                    AsyncServiceFactory.createAsyncService(
                        BarracksTrainingsAsyncService::class.java,
                        TrainingsBundleCallback(bundle, owner.listener)
                    ).load(UnitsType.ALL.value)
                }
                // Returning here keeps the recruit-unit navigation below from also firing.
                return
            }
            // With a null unit both updates are skipped, and the request carries null as its
            // entity.
            unit?.premiumTrainingSpeedup = res.premiumTrainingSpeedup
            unit?.setGlobalData(globalData)
            owner.listener.onNavigate(
                NavigationRequest(
                    BarracksRecruitUnitFragment::class.java,
                    unit,
                    bundle
                )
            )
        }
    }
}
