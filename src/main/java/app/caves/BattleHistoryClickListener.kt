package app.caves

import android.view.View
import android.widget.ImageView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumBonusesTabView

/**
 * kind 0 shows the position column tooltip of the ranking screen on the tapped header image;
 * kind 1 shows the info message (target) of the alliance premium bonuses tab.
 */
class BattleHistoryClickListener(val owner: Any, val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as CavesRankingFragment
                fragment.showTooltip(target as ImageView, fragment.getString(R.string.ui_label_position))
            }
            else -> {
                val bonusesView = owner as AlliancePremiumBonusesTabView
                val infoDialog = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NONE,
                        bonusesView.getLabel(R.string.help_info), target as String, null)
                bonusesView.fragmentManager?.let { infoDialog.show(it, "Info") }
            }
        }
    }
}
