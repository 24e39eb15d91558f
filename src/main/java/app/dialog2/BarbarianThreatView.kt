/*
 * Lists the holdings from the barbarian threat model, one row per HoldingThreatData, with an
 * attack strength line in the header. bindItem fills each row through a ViewHolder cached in the
 * row's tag. It picks a helmet badge and level text from the threat level and highlights the row
 * of the current village. Clicking a row disables further item clicks and loads that holding's
 * village, and clearContent and onSaveState enable items again.
 */
package app.dialog2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.PelriRelV6App
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianThreatEntity
import org.pelrirel.android.v6.mvc.entity.barbarians.HoldingThreatData
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment
import org.pelrirel.android.v6.util.GameIconResolver
import org.pelrirel.android.v6.util.LocaleManager
import app.service.relay.RelayAdapter
import app.service.relay.VillageCallback

class BarbarianThreatView : BaseListViewFragment<BarbarianThreatEntity, RelayAdapter, HoldingThreatData>() {
    /**
     * Bound in onHeaderInflated and filled in updateContent; until the header exists it is null
     * and is skipped.
     */
    var attackStrengthView: TextView? = null

    override fun getFooterLayoutId(): Int = R.layout.footer_barbarian_threat

    override fun getHeaderLayoutId(): Int = R.layout.list_header_barbarian_threat

    override fun getItemLayoutId(position: Int): Int = R.layout.list_item_barbarian_threat

    override fun bindItem(view: View?, position: Int, item: HoldingThreatData?) {
        val holdingData = item
        // A row without a tag is new: its children are looked up once, and the holder is stored in
        // the tag for later binds of the same view.
        val viewHolder = if (view?.tag == null) {
            ViewHolder().apply {
                holdingNumberView = view?.findViewById(R.id.barbarian_threat_holding_number)
                badgeView = view?.findViewById(R.id.barbarian_threat_badge)
                levelMessageView = view?.findViewById(R.id.barbarian_threat_level_message)
                view?.tag = this
            }
        } else {
            view?.tag as ViewHolder
        }

        viewHolder.holdingNumberView?.text = holdingData?.number.toString()
        // A null item or type uses 0 for the pictogram lookup.
        val provinceTypePictogram = GameIconResolver.getProvinceTypePictogram(holdingData?.type ?: 0)
        // The pictogram goes on the leading side, left in left-to-right layouts and right in
        // right-to-left ones.
        if (!LocaleManager.rtl) {
            viewHolder.holdingNumberView?.setCompoundDrawablesWithIntrinsicBounds(provinceTypePictogram, 0, 0, 0)
        } else {
            viewHolder.holdingNumberView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, provinceTypePictogram, 0)
        }

        // A null item or a null threat level falls through to the else branch.
        val helmetResId = when (holdingData?.threatLevel) {
            "high" -> R.drawable.barbarian_helmet_red
            "medium" -> R.drawable.barbarian_helmet_yellow
            "low" -> R.drawable.barbarian_helmet_green
            else -> 0
        }
        // Resource 0 leaves the badge without an image for an unknown level.
        viewHolder.badgeView?.setImageResource(helmetResId)

        val levelStringResId = when (holdingData?.threatLevel) {
            "high" -> R.string.barbarian_threat_level_high
            "medium" -> R.string.barbarian_threat_level_medium
            "low" -> R.string.barbarian_threat_level_low
            else -> 0
        }
        // An unknown level is shown as its raw text, e.g. "extreme" appears as is.
        if (levelStringResId != 0) {
            viewHolder.levelMessageView?.setText(levelStringResId)
        } else {
            viewHolder.levelMessageView?.text = holdingData?.threatLevel
        }

        // The holding of the current village gets a highlighted background
        if (holdingData != null) {
            // Compared by value with the current village id.
            val holdingId = Integer.valueOf(holdingData.id)
            if (PelriRelV6App.currentVillageId != holdingId) {
                // Rows are reused through their tag, so a row that was highlighted for an earlier
                // item must have its background cleared here.
                view?.setBackgroundResource(0)
            } else {
                val color = ContextCompat.getColor(requireContext(), R.color.BackgroundTransparentGold)
                view?.setBackgroundColor(color)
            }
        }
    }

    override fun clearContent() {
        super.clearContent()
        itemsEnabled = true
    }

    override fun loadItems(): Array<HoldingThreatData>? = model?.holdings

    override fun getTitleText(): String = getLabel(R.string.view_title_barbarian_threat)

    override fun handlesBack(): Boolean = false

    override fun onHeaderInflated(view: View) {
        attackStrengthView = view.findViewById(R.id.barbarian_threat_attack_strength)
    }

    override fun onItemClicked(view: View?, position: Int, item: HoldingThreatData?) {
        val holdingData = item
        // Items stay disabled from here until clearContent or onSaveState sets itemsEnabled back
        // to true, which blocks further clicks; this also happens for a null item.
        itemsEnabled = false
        if (holdingData != null) {
            val id = holdingData.id
            // Without a controller no load starts; the village service reports to the adapter's
            // listener through VillageCallback.
            controller?.let { relayAdapter ->
                AsyncServiceFactory.getVillageAsyncService(VillageCallback(relayAdapter.listener)).load(Integer.valueOf(id), 1)
            }
        }
    }

    override fun onSaveState(params: Bundle) {
        itemsEnabled = true
        super.onSaveState(params)
    }

    override fun updateContent() {
        super.updateContent()
        // The attack percent is inserted into the message as text and a literal % is appended,
        // e.g. 25 gives the message containing 25 followed by %.
        val attackStrengthResponse = getString(R.string.barbarian_threat_footer_message, model?.attackPercent.toString())
        attackStrengthView?.text = LocaleManager.format("%s%%", attackStrengthResponse)
    }

    class ViewHolder {
        var holdingNumberView: TextView? = null
        var badgeView: ImageView? = null
        var levelMessageView: TextView? = null
    }
}
