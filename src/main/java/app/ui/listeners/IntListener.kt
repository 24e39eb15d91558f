/*
 * Size callback that acts on the view once its size is known; code selects the action and the view
 * type it expects.
 */
package app.ui.listeners

import app.barracks3.BarracksTrainingsView
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.util.ViewUtils2

class IntListener(private val code: Int, private val view: AbstractView<*, *>) : ViewUtils2.SizeCallback {
	override fun onSizeAvailable(width: Int, height: Int) {
		when (code) {
			// Code 0 requires a BankDepositsTabView, or the cast throws.
			0 -> BankDepositsTabView.navigateLongDeposit(view as BankDepositsTabView)
			else -> {
				(view as BarracksTrainingsView).maxExpandedHeight = (height * 2f).toInt()
			}
		}
	}
}
