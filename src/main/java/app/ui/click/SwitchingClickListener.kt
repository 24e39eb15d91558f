/*
 * Sends one click to one of six actions, chosen by kind. Unlike DialogClickListener, kind comes
 * first in the constructor. Each kind casts target and data to its own types, so a mismatched
 * pairing throws in onClick. Only the last branch accepts null target or data.
 */
package app.ui.click

import android.view.View
import android.widget.ImageView
import app.barracks3.BarracksTrainingsView
import app.caves.CavesRankingFragment
import app.friendinvite.FriendInviteAdapter
import app.merchant.ui.MerchantItemViewHolder
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.DialogScreen
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Member
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteRankingEntity
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.BonusEspionageAdapter
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.SpyReportView
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity
import toast.MessageToaster

class SwitchingClickListener(
    private val kind: Int,
    private val target: Any?,
    private val data: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val adapter = target as BonusEspionageAdapter
                val pack = data as IBonusEspionage
                val view = adapter.listener as SpyReportView
                // The description is picked by runtime type, since the three pack types have no
                // shared accessor in IBonusEspionage. Any other type gets an empty message.
                val description = when (pack) {
                    is BonusEspionagePack -> pack.description
                    is SanctuaryEntity.Bonus -> pack.description
                    is ImperialItem -> pack.description
                    else -> ""
                }
                val title = view.getLabel(R.string.information)
                DialogFactory.createWithTitleAndMessage(
                    DialogScreen.DialogType.NONE,
                    title,
                    description,
                    null
                ).show(view.parentFragmentManager, "Info")
                // After the info dialog is shown, the content is hidden and the layout is enabled.
                // This is the reverse of kind 0 in DialogClickListener, which disables the layout
                // before opening its dialog.
                view.hideContent()
                view.enableLayout()
            }
            1 -> {
                // Kind 1: target is the row's view holder, used only for the context of its
                // itemView. Data is the text of a long toast with the neutral system icon.
                val h = target as MerchantItemViewHolder
                val msg = data as String
                MessageToaster.show(
                    h.itemView.context,
                    R.drawable.img_system_messages_neutral,
                    msg,
                    android.widget.Toast.LENGTH_LONG
                )
            }
            2 -> {
                val v2 = target as BarracksTrainingsView
                val item = data as TrainingsItem
                // Kind 2 does no work of its own: the view decides what the click on the training
                // item means.
                v2.onInstantOrMobilizeClick(item)
            }
            3 -> {
                val fragment = target as CavesRankingFragment
                val alliance = fragment.getString(R.string.alliance)
                // Kind 3: data must be the ImageView the tooltip attaches to, and the tooltip text
                // is always the alliance string.
                fragment.showTooltip(data as ImageView, alliance)
            }
            4 -> {
                val adapter = target as AlliancePremiumDonateTabView.MemberAdapter
                val member = data as Member
                // Kind 4: the selected member is passed to the adapter's listener, which handles
                // it.
                adapter.listener.onMemberSelected(member)
            }
            else -> {
                // Every kind from 5 up and every negative kind lands here. Both casts are
                // nullable, so a null entity or a null listener makes the click do nothing instead
                // of throwing.
                val e = target as FriendInviteRankingEntity?
                if (e != null) {
                    val l = data as FriendInviteAdapter.FriendInviteListener?
                    if (l != null) {
                        l.onPlayerClicked(e.userId)
                    }
                }
            }
        }
    }
}
