/*
 * Turns an async service reply into navigation to the era pass screen, carrying the reply as an
 * EraPassEntity.
 */
package app.premium4

import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import org.pelrirel.android.v6.mvcfork.entity.erapass.EraPassEntity
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import app.erapass.EraPassFragment

/**
 * Always passes null arguments; the nullable cast lets a null result reach EraPassFragment.
 */
class EraPassCallback(controller: Controller.ControllerCallbacks?)
    : AbstractAsyncServiceCallback(controller) {
    override fun <E : Serializable> onServiceResult(result: E) {
        // With a null callback the cast is never evaluated; otherwise a reply of another type
        // throws ClassCastException.
        callback?.onNavigate(
                NavigationRequest(EraPassFragment::class.java, 
                result as EraPassEntity?, null))
    }
}
