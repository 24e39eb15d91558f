/*
 * Controller whose callbacks do nothing on start, finish, message or failure, and answer every
 * navigation request by calling openVillage with a flag set.
 */
package app.barracks2

import android.os.Bundle
import app.mvc.controller.BaseController
import app.mvc.controller.Controller.ControllerCallbacks
import app.mvc.controller.NavigationRequest
import java.io.Serializable

class VillageReloadScreen : BaseController() {

    val callbacks: ControllerCallbacks = object : ControllerCallbacks {
        override fun onStart() {

        }

        override fun onFinish() {

        }

        // The request's content is ignored; each navigation gets a fresh bundle with
        // skip_village_reload set to true.
        override fun <EE : Serializable> onNavigate(viewAndModel: NavigationRequest<EE>) {
            openVillage(Bundle().apply {
                putBoolean("skip_village_reload", true)
            })
        }

        override fun onMessage(params: Bundle, viewClassName: String) {

        }

        override fun onFailure() {

        }
    }


}
