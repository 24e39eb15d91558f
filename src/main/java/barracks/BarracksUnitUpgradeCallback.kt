/*
 * Handles the reply to a unit upgrade by searching the returned groups for the unit whose id
 * equals the id of the upgrade in the current entity. When it is found, a fresh upgrade-unit
 * entity is built from the reply and the upgrade fragment is shown with it. Otherwise the fragment
 * is shown with the old entity. Nothing runs when callback is null, even though navigation goes
 * through the listener.
 */
package barracks

import android.os.Bundle
import app.barracks3.BarracksUpgradeUnitFragment
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class BarracksUnitUpgradeCallback(
    private val bundle: Bundle,
    callback: Controller.ControllerCallbacks,
    private val upgradeUnitEntity: BarracksUpgradeUnitEntity,
    val listener: BarracksFormationController
) : AbstractAsyncServiceCallback(callback) {

    override fun <E : Serializable?> onServiceResult(result: E) {
        callback?.let {
            val entity = result as BarracksUpgradeEntity
            var parentGroupItem: GroupsItem? = null
            var unitItem: GroupsItem.UnitsItem? = null
            // Find the first group and unit matching the currently shown upgrade
            val groups = entity.groups
            if (groups != null) {
                for (groupItem in groups) {
                    val units = groupItem.getUnits()
                    if (units != null) {
                        for (unit in units) {
                            if (unit.id == upgradeUnitEntity.upgrade?.id) {
                                parentGroupItem = groupItem
                                unitItem = unit
                                // This break leaves only the units loop, and the check below stops
                                // the groups loop, so the first match wins. For groups A with
                                // units 1 and 2 and B with unit 3, and an upgrade id of 3, A
                                // yields nothing and B with unit 3 is kept.
                                break
                            }
                        }
                    }
                    if (unitItem != null) {
                        break
                    }
                }
            }
            if (parentGroupItem != null && unitItem != null) {
                // Resources and barrack type come from the reply, while the upgradable count and
                // max level come from the matching group, so the fragment gets values from the new
                // reply.
                val parentUpgradeUnitEntity = BarracksUpgradeUnitEntity(
                    entity.getResources(),
                    unitItem,
                    parentGroupItem.upgradableCount,
                    entity.barrackType,
                    parentGroupItem.maxLevel
                )

                listener.listener.onNavigate(
                    NavigationRequest(
                        BarracksUpgradeUnitFragment::class.java,
                        parentUpgradeUnitEntity,
                        bundle
                    )
                )
            } else {
                // No matching unit in the response; show the original entity
                listener.listener.onNavigate(
                    NavigationRequest(
                        BarracksUpgradeUnitFragment::class.java,
                        upgradeUnitEntity,
                        bundle
                    )
                )
            }
        }
    }
}
