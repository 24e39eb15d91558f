/*
 * Turns a finished async service load into navigation: the result, cast to a travelling merchant
 * entity, is sent to the merchant fragment with no argument bundle.
 */
package app.globalmap.screen

import app.mvc.controller.Controller
import app.mvc.controller.NavigationRequest
import java.io.Serializable
import app.merchant.ui.TravellingMerchantFragment
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity

class TravellingMerchantCallback(callbacks: Controller.ControllerCallbacks) :
    AbstractAsyncServiceCallback(callbacks) {

    /**
     * A result of any other type throws ClassCastException at the cast.
     */
    override fun <E : Serializable> onServiceResult(result: E) {
        callback.onNavigate(
            NavigationRequest(
                TravellingMerchantFragment::class.java,
                result as TravellingMerchantEntity,
                null
            )
        )
    }
}
