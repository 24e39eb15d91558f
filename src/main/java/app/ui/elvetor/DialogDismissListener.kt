/*
 * Runs a screen-specific reaction when a message dialog is dismissed, chosen by the integer type
 * given at construction. The target is cast to the class that type expects, so a mismatched pair
 * fails with a ClassCastException only at dismissal.
 */
package app.ui.elvetor

import android.content.DialogInterface
import app.barracks3.BarracksUpgradeUnitFragment
import app.greatpeople.select.DonateTabFragment
import app.premium2.DeferredDiamondsFragment
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumGeneralTab

class DialogDismissListener(val type: Int, val mTarget: AbstractView<*, *>) : MessageDialog.DismissListener {
	override fun onDismissed(dialog: DialogInterface) {
		// Each of types 0 to 5 maps to one action. Type 2 needs no cast because hideContent is
		// called on AbstractView itself. Any other value, such as 7, enables the DonateTabFragment
		// layout and then hides its content.
		when (type) {
			0 -> (mTarget as HospitalFragment).hideContent()
			1 -> (mTarget as DeferredDiamondsFragment).enableLayout()
			// The disband screen and the recruit/upgrade views all pass 2.
			2 -> mTarget.hideContent()
			3 -> (mTarget as BarracksUpgradeUnitFragment).hideContent()
			4 -> (mTarget as AlliancePremiumDonateTabView).enableLayout()
			5 -> (mTarget as AlliancePremiumGeneralTab).enableLayout()
			else -> {
				(mTarget as DonateTabFragment).enableLayout()
				mTarget.hideContent()
			}
		}
	}
}
