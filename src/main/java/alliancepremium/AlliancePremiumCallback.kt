/*
 * Hands the service result, cast to AlliancePremiumPackage, to the caller's onResult function
 * instead of navigating.
 */
package alliancepremium

import app.mvc.controller.Controller.ControllerCallbacks
import java.io.Serializable
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback

internal class AlliancePremiumCallback(
		private val onResult: (AlliancePremiumPackage) -> Unit,
		callbacks: ControllerCallbacks?
) : AbstractAsyncServiceCallback(callbacks) {
	override fun <E : Serializable> onServiceResult(result: E) {
		// A result of any other type throws ClassCastException here, before onResult runs.
		val model = result as AlliancePremiumPackage
		onResult(model)
	}
}
