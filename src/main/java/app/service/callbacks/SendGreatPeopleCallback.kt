/*
 * Merges an inventory result into a SendGreatPeopleEntity the caller already holds. It then opens
 * DonateTabFragment with that entity and the caller's bundle, not with the result itself.
 */
package app.service.callbacks

import android.os.Bundle

import java.io.Serializable

import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import app.greatpeople.select.DonateTabFragment
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity
import org.pelrirel.android.v6.mvc.entity.worldboss.SendGreatPeopleEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class SendGreatPeopleCallback(
    @JvmField val sendGreatPeopleEntity: SendGreatPeopleEntity,
    @JvmField val bundle: Bundle,
    callback: Controller.ControllerCallbacks?
) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable> onServiceResult(result: E) {
        callback?.run {
            (result as ImperialItemsBaseEntity).run {
                sendGreatPeopleEntity.setMessages(getMessages())
                sendGreatPeopleEntity.ioItems = imperialItems
                // The diamond count is widened with toLong to fit the entity's field.
                sendGreatPeopleEntity.availableDiamonds = availableDiamonds.toLong()
            }
            onNavigate(NavigationRequest(DonateTabFragment::class.java, sendGreatPeopleEntity, bundle))
        }
    }
}
