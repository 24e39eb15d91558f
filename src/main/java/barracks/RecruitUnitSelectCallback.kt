/*
 * Opens the recruit-unit fragment for one chosen unit after a fresh recruit entity loads. The
 * result is searched for the unit whose id matches the chosen unit's. When a match is found, the
 * recruit view's factory builds a new unit entity from the whole recruit entity, that unit, its
 * group and the tutorial flag; otherwise the original chosen unit is shown. Navigation goes
 * through the owner controller's listener, and the callbacks given to this object only decide
 * whether to act at all.
 */
package barracks

import android.os.Bundle
import app.barracks3.BarracksRecruitUnitFragment
import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView

class RecruitUnitSelectCallback(
    private val bundle: Bundle,
    callbacks: Controller.ControllerCallbacks,
    private val unit: BarracksRecruitUnitEntity,
    private val owner: BarracksUpgradeController
) : AbstractAsyncServiceCallback(callbacks) {
    override fun <E : Serializable> onServiceResult(result: E) {
        if (callback != null) {
            val entity = result as BarracksRecruitEntity
            var foundUnit: BarracksRecruitEntity.GroupsItem.UnitsItem? = null
            var foundGroup: BarracksRecruitEntity.GroupsItem? = null
            val groups = entity.getGroups()
            if (groups != null) {
                for (group in groups) {
                    val units = group.units
                    if (units != null) {
                        for (unitI in units) {
                            // Ids are compared with nullable equality. If the chosen unit has no
                            // inner unit, its id is null, and the first null element, or element
                            // with a null id, counts as a match.
                            if (unitI?.id == unit.unit?.id) {
                                foundGroup = group
                                foundUnit = unitI
                                break
                            }
                        }
                    }
                    // The inner break leaves only the unit loop, so this check stops the group
                    // loop at the first match as well.
                    if (foundUnit != null) {
                        break
                    }
                }
            }
            if (foundUnit != null && foundGroup != null) {
                val e = BarracksRecruitView.UnitEntityFactory.createUnitEntity(entity, foundUnit, foundGroup, unit.isInTutorial)
                val roadGoal = NavigationRequest(BarracksRecruitUnitFragment::class.java, e, bundle)
                owner.listener.onNavigate(
                    roadGoal
                )
            } else {
                val roadGoal = NavigationRequest(BarracksRecruitUnitFragment::class.java, unit, bundle)
                owner.listener.onNavigate(
                    roadGoal
                )
            }

        }
    }
}
