/*
 * Binds a list of espionage-report entries into RecyclerView rows, each inflated from one layout
 * into a BonusPackViewHolder. The row's look depends on the entry's runtime type. A bonus pack
 * gets an icon chosen by its bonus id and its value text. A sanctuary bonus gets a framed image
 * and its bonus text. An imperial item gets a padded, framed image, a visible quantity label and a
 * dialog on tap. Callers fill items directly, and nothing here notifies the adapter of changes.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy.report

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.BonusPackViewHolder
import app.ui.click.DialogClickListener
import app.ui.click.SpyReportMarker
import app.ui.click.SwitchingClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity

class BonusEspionageAdapter(val listener: SpyReportMarker): RecyclerView.Adapter<BonusPackViewHolder>() {

    /**
     * Read by position in onBindViewHolder and sized in getItemCount; whoever changes it must
     * notify the adapter.
     */
    @JvmField var items: ArrayList<IBonusEspionage> = ArrayList()

    override fun onBindViewHolder(holder: BonusPackViewHolder, position: Int) {
        val holderItem = holder
        val packBonusEspionageEntity = items[position]
        val context = holderItem.itemView.context
        val iconDimens = context.resources.getDimensionPixelSize(R.dimen.dp70)
        // Holders are recycled, so state an ImperialItem binding may have left (visible quantity,
        // padding, background) is reset before each bind.
        holderItem.valueVisual.visibility = View.GONE
        holderItem.image.setPadding(0, 0, 0, 0)
        holderItem.image.background = null

        // Every entry starts with this click listener; only ImperialItem rows replace it below.
        val packListener = SwitchingClickListener(0, this, packBonusEspionageEntity)
        holderItem.image.setOnClickListener(packListener)

        if(packBonusEspionageEntity is BonusEspionagePack) {
            holderItem.image.loadResource(SpyReportView.BonusEspionagePackIcons.resIdFor(packBonusEspionageEntity.bonusId), iconDimens, iconDimens)
            holderItem.value.text = packBonusEspionageEntity.valueVisual
        }
        else if(packBonusEspionageEntity is SanctuaryEntity.Bonus) {
            holderItem.image.background = ContextCompat.getDrawable(context,R.drawable.bonus_holder)
            holderItem.image.loadImage(iconDimens, iconDimens,
                packBonusEspionageEntity.image)
            holderItem.value.text = packBonusEspionageEntity.bonus
        }
        else if (packBonusEspionageEntity is ImperialItem){
            // Padding and background are set here for items and cleared above for other types.
            holderItem.image.setPadding(20,20,20,20)
            holderItem.image.background = ContextCompat.getDrawable(context,R.drawable.btn_tavern_buy_tickets_default)
            holderItem.image.loadImage(0, 0, packBonusEspionageEntity.image)
            val valueVisual = holderItem.valueVisual
            valueVisual.visibility = View.VISIBLE
            valueVisual.text = packBonusEspionageEntity.quantityVisual
            // Replaces the default listener so tapping an item opens a dialog for it.
            holderItem.image.setOnClickListener(DialogClickListener(this, packBonusEspionageEntity, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusPackViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(
            R.layout.bonus_espionage_pack_item, parent, false)
        return BonusPackViewHolder(layout)
    }
    override fun getItemCount(): Int {
        return items.size
    }

}
