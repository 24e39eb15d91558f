/*
 * Sends hint icon clicks to the matching screen. The constructor code picks a tooltip, a
 * one-attack-only notice dialog or a tab selection, and target is cast to the type that branch
 * requires.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import alliance.boss.tabs.PointsFragment
import app.caves.CavesAttackFragment
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.CustomTabsView
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen

class HintClickListener(private val whatIsIt: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (whatIsIt) {
            ORDER_MISSIONS -> (target as SpyMissionsTabView).let {
                val message = it.getString(R.string.missions_direction_hint)
                // The clicked view must be an ImageView, or this cast throws.
                val view1 = view as ImageView
                it.showTooltip(view1, message)
            }
            MISSIONS_DONT_OVERLAP -> (target as CavesAttackFragment).let {
                val message: String = it.getString(R.string.one_attack_only)
                val dialog = DialogFactory.createWithMessage(
                    DialogScreen.DialogType.NOTICE,
                    message, null)
                dialog.show(it.dialogFragmentManager, "only_one_attack")
            }
            CAM_BOSS_DONATE_POINTS -> (target as PointsFragment).let {
                val message = it.getString(R.string.points)
                it.showTooltip(view, message)
            }
            else ->
                (target as CustomTabsView).let {
                    it.tabListener?.onTabSelected(view)
                }
        }
    }

    companion object {
        private const val ORDER_MISSIONS = 0
        private const val MISSIONS_DONT_OVERLAP = 1
        private const val CAM_BOSS_DONATE_POINTS = 2
    }
}
