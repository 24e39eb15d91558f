/*
 * Handles clicks on fragment views through one listener whose constructor code selects a branch.
 * Each branch casts the fragment to one specific screen type. It then shows a hint, shows an info
 * dialog, fills an input, closes an offer, toggles a description or forwards to a static handler.
 * A null fragment or one of the wrong type makes the cast throw, so the code and the fragment must
 * match.
 */
package app.ui

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import alliance.boss.tabs.AllianceBossDonateTab
import app.animation3.AnimationSettings
import app.dialog2.BarbarianOfferDialog
import app.caves.CavesAttackFragment
import app.caves.CavesRewardsFragment
import app.greatpeople.select.DonateTabFragment
import app.merchant.ui.TravellingMerchantFragment
import app.ui.listeners.LoansTab
import app.village2.StfConnectRewardDialog
import app.village2.VillageView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen

class FragmentClickListener(val fragment: Fragment?, private val whatIsIt: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (whatIsIt) {
            HINT_ORDER -> (fragment as SpyMissionsListTab).let {
                val message = it.getString(R.string.missions_direction_hint)
                val view1 = view as ImageView
                it.showTooltip(view1, message)
            }
            RAEC_INFO -> (fragment as TravellingMerchantFragment).let {
                DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NOTICE,
                    it.getString(R.string.information),
                    it.description, null).show(it.dialogFragmentManager,
                    "info")
            }
            CHARGE_DAY_RES -> (fragment as LoansTab).let {
                // Copies the tapped amount into the input with spaces removed, so a label showing
                // "12 500" becomes "12500".
                it.amountInput?.setText((view as TextView).text.toString().replace(" ", ""))
            }
            CAV_NO_RESOURCES -> (fragment as BarbarianOfferDialog).let {
                // With animation enabled, closing and claiming run in a runnable posted on the
                // current thread's looper after 80 ms. Otherwise the dialog is dismissed first and
                // the claim listener, if set, is called at once.
                if (AnimationSettings.canAnimate()) {
                    Handler().postDelayed(androidx.constraintlayout.helper.widget.BarbarianOfferCloseAndClaim(7, it), 80)
                } else {
                    it.dismiss()
                    it.claimListener?.onClaim()
                }
            }
            ATTACK_POWER_LVL -> (fragment as CavesAttackFragment).let {
                val textView = it.longDescriptionView
                // Nothing happens while the description view is null.
                if (textView != null) {
                    // A height of 0 means the view is collapsed. It then expands to wrap its
                    // content, and the tapped arrow turns from 180 to 0 degrees around its centre
                    // over 300 ms, held there by fillAfter. Any other height is handed to
                    // rotateArrow.
                    if (textView.height == 0) {
                        CavesAttackFragment.animateViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
                            textView)
                        val rotateAnimation = RotateAnimation(180f,
                            0f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f)
                        rotateAnimation.duration = 300
                        rotateAnimation.fillAfter = true
                        view.startAnimation(rotateAnimation)
                    } else {
                        it.rotateArrow(view)
                    }
                }
            }
            CAV_DAILY_REWARDS_INFO -> CavesRewardsFragment.onDailyRewardsInfoClick(fragment as CavesRewardsFragment)
            SHOW_REWARDS_VALUE -> (fragment as StfConnectRewardDialog).let {
                // Rewards are shown only while the dialog is not claimable.
                if (!it.claimable) {
                    it.onRewardsClick()
                }
            }
            STF_INFO_CLICK -> VillageView.onStfInfoClick(fragment as VillageView)
            DONATIONS_TITLE -> (fragment as AllianceBossDonateTab).let {
                val message = it.getString(R.string.donated_fragments)
                it.showTooltip(view, message)
            }
            else ->
                (fragment as DonateTabFragment).let {
                    it.enableLayout()
                    it.hideContent()
                }
        }
    }

    companion object {
        private const val HINT_ORDER = 0
        private const val RAEC_INFO = 1
        private const val CHARGE_DAY_RES = 2
        private const val CAV_NO_RESOURCES = 3
        private const val ATTACK_POWER_LVL = 4
        private const val CAV_DAILY_REWARDS_INFO = 5
        private const val SHOW_REWARDS_VALUE = 6
        private const val STF_INFO_CLICK = 7
        private const val DONATIONS_TITLE = 8
    }
}
