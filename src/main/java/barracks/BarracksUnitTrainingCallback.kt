/*
 * Handles the reply to a unit training request. The result is cast to BarracksUpgradeEntity, so a
 * reply of any other type throws here. On an error reply, the server messages are copied onto the
 * held upgrade-unit entity and the upgrade fragment is shown again with it. Otherwise a trainings
 * service is created and asked to load every unit type, and BarracksTrainingsCallback takes its
 * reply.
 */
package barracks

import android.os.Bundle
import app.barracks3.BarracksUpgradeUnitFragment
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService
import org.pelrirel.android.v6.util.UnitsType

class BarracksUnitTrainingCallback(
    private val bundle: Bundle,
    callback: Controller.ControllerCallbacks,
    private val upgradeUnitEntity: BarracksUpgradeUnitEntity,
    val listener: BarracksFormationController
) : AbstractAsyncServiceCallback(callback) {

    override fun <E : Serializable?> onServiceResult(result: E) {
        (result as BarracksUpgradeEntity).let {
            if (it.isError) {
                val messages = it.messages
                // This changes the entity passed in at construction, so the navigation below
                // carries the new messages rather than any earlier ones.
                upgradeUnitEntity.messages = messages

                listener.listener.onNavigate(
                    NavigationRequest(
                        BarracksUpgradeUnitFragment::class.java,
                        upgradeUnitEntity,
                        bundle
                    )
                )
            } else {
                (AsyncServiceFactory.createAsyncService(
                    BarracksTrainingsAsyncService::class.java,
                    BarracksTrainingsCallback(bundle, listener.listener)
                ) as BarracksTrainingsAsyncService).load(UnitsType.ALL.value)
            }
        }
    }
}
