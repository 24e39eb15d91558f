/*
 * Handles taps on info and expand controls for several screens, choosing the behaviour by the
 * integer type fixed at construction and casting the target to the class that type expects. Types
 * 0 and 3 expand a collapsed long description while rotating the tapped arrow, or otherwise let
 * the screen toggle it. Types 1 and above 3 show a tooltip, and type 2 plays a sound and opens an
 * info dialog.
 */
package app.ui.elvetor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import app.ui.SpyMissionsTabView
import app.ui.listeners.LoansTabFragment
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.view.AbstractView
import alliance.boss.tabs.AllianceBossDonateTab
import alliance.boss.tabs.AllianceBossAttackFragment

class ReviveOptionsClickListener(val type: Int, val mTarget: AbstractView<*, *>) : View.OnClickListener {

	override fun onClick(v: View) {
		when (type) {
			0 -> {
				(mTarget as HospitalFragment).longDescription?.also {
					// A height of 0 means collapsed. The rotation turns the arrow from 180 to 0
					// degrees about its centre over 300 ms, and fillAfter keeps the end angle.
					if (it.height == 0) {
						HospitalFragment.animateHeight(ViewGroup.LayoutParams.WRAP_CONTENT, it)
						val anim = RotateAnimation(
								180f, 0f,
								Animation.RELATIVE_TO_SELF, 0.5f,
								Animation.RELATIVE_TO_SELF, 0.5f)
						anim.duration = 300
						anim.fillAfter = true
						v.startAnimation(anim)
					} else {
						mTarget.toggleDescription(v)
					}
				}
			}
			1 -> {
				val message = mTarget.getString(R.string.missions_army_amount_hint)
				(mTarget as SpyMissionsTabView).showTooltip(v as ImageView, message)
			}
			2 -> (mTarget as LoansTabFragment).let {
				it.playSoundFx()
				val bundle = Bundle()
				bundle.putString("msg_txt", it.getLabel(R.string.bank_tab_loans_header_text))
				val dialog = DialogFactory.instantiate<MessageDialog>(MessageDialog::class.java, bundle, null)
				// The dialog is shown only while the fragment still has a fragment manager;
				// otherwise the tap just plays the sound.
				it.fragmentManager?.also {fm-> dialog.show(fm, "loans_info_dialog") }
			}
			3 -> (mTarget as AllianceBossAttackFragment).longDescription?.also {
				if (it.height == 0) {
					AllianceBossAttackFragment.animateHeight(ViewGroup.LayoutParams.WRAP_CONTENT, it)
					val anim = RotateAnimation(
							180f, 0f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f)
					anim.duration = 300
					anim.fillAfter = true
					v.startAnimation(anim)
				} else {
					mTarget.toggleDescription(v)
				}
			}
			else -> (mTarget as AllianceBossDonateTab).also {
				it.showTooltip(v, it.getString(R.string.alliance_position))
			}
		}
	}
}
