package lorlezo

import app.mvc.controller.Controller.ControllerCallbacks
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.alliance.lorlezo.LorleZoPackage
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

internal class LorleZoCallback(
		private val onResult: (LorleZoPackage) -> Unit,
		callbacks: ControllerCallbacks?
) : AbstractAsyncServiceCallback(callbacks) {
	override fun <E : Serializable> onServiceResult(result: E) {
		// The cast is unchecked against the result type, so a service that returns anything other
		// than an LorleZoPackage fails here with ClassCastException.
		val model = result as LorleZoPackage
		onResult(model)
	}
}
