/*
 * Sends one click to one of four actions, chosen by the kind number. Each kind expects target and
 * data of its own types: a wrong pairing throws ClassCastException in onClick, not at
 * construction. A kind outside 0 to 2 falls to the world boss branch.
 */
package app.ui.click

import android.view.View
import java.io.Serializable
import app.shop.ItemDialog
import app.caves.BattleHistoryAdapter
import app.greatpeople.select.WorldBossRewardsFragment
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.entity.caves.BattleHistoryItem
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumGeneralTab
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.BonusEspionageAdapter
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.SpyReportView

class DialogClickListener(
    private val target: Any?,
    private val data: Serializable?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Kind 0: data must be both an IBonusEspionage and an ImperialItem, and the
                // adapter's listener must be a SpyReportView.
                val adapter = target as BonusEspionageAdapter
                val item = data as IBonusEspionage
                val view = adapter.listener as SpyReportView
                val imperialItem = item as ImperialItem
                // The report layout is disabled before the dialog opens, and the dismiss listener
                // gets the same view, so it is the one left to act on dismissal.
                view.disableLayout()
                val dialog = ItemDialog.newInstance(imperialItem, 0)
                dialog.hideCount = true
                dialog.addDismissListener(SpyReportDismissListener(view))
                dialog.show(view.parentFragmentManager, "items_dialog")
            }
            1 -> {
                val historyAdapter = target as BattleHistoryAdapter
                val historyItem = data as BattleHistoryItem
                // Kind 1 opens no dialog: it only passes the item's reportId to the adapter's
                // listener.
                historyAdapter.listener.onItemSelected(historyItem.reportId)
            }
            2 -> {
                val tab = target as AlliancePremiumGeneralTab
                // Kind 2: data is the message text itself, shown with the default dialog title
                // through the tab's dialogFragmentManager.
                val infoString = data as String
                DialogFactory.createWithTitleAndMessage(
                    DialogScreen.DialogType.NONE,
                    tab.getString(R.string.dialog_title_default),
                    infoString,
                    null
                ).show(tab.dialogFragmentManager, "info")
            }
            else -> {
                // Any kind other than 0, 1 and 2, including negatives, ends up here.
                val rewardsFragment = target as WorldBossRewardsFragment
                val info = data as WorldBossEntity.CustomInfo
                WorldBossRewardsFragment.requestReduce(rewardsFragment, info)
            }
        }
    }
}
