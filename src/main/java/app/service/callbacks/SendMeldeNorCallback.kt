package app.service.callbacks

import android.os.Bundle

import java.io.Serializable

import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import app.meldenor.select.DonateTabFragment
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity
import org.pelrirel.android.v6.mvc.entity.evlavia.SendMeldeNorEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

class SendMeldeNorCallback(
    @JvmField val sendMeldeNorEntity: SendMeldeNorEntity,
    @JvmField val bundle: Bundle,
    callback: Controller.ControllerCallbacks?
) : AbstractAsyncServiceCallback(callback) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // With no controller callback attached, the result is dropped and the entity is not
        // updated.
        callback?.run {
            (result as ImperialItemsBaseEntity).run {
                // Messages, items and diamonds are copied into the existing entity before
                // navigating, so the donate screen shows the refreshed values.
                sendMeldeNorEntity.setMessages(getMessages())
                sendMeldeNorEntity.ioItems = imperialItems
                sendMeldeNorEntity.availableDiamonds = availableDiamonds.toLong()
            }
            onNavigate(NavigationRequest(DonateTabFragment::class.java, sendMeldeNorEntity, bundle))
        }
    }
}
