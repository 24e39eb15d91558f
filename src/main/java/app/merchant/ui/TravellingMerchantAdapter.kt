/*
 * Binds the travelling merchant's ImperialItem rows. items supplies the rows, and parameters holds
 * the chosen quantity for each position. parameters is indexed by position during binding and
 * price updates, so it must have at least as many entries as items. Listeners created at bind time
 * write back into parameters and call updateTotalPrice. ParameterResultCallback replaces entries
 * and redraws rows through notifyItemChanged.
 */
package app.merchant.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click2.GreatPersonCheckListener
import app.ui.click.SwitchingClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.image.URLImageView
import org.pelrirel.android.v6.custom.view.ColonTextView
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel
import org.pelrirel.android.v6.util.NumberUtils

class TravellingMerchantAdapter(val listener: TravellingMerchantView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ImperialItem>? = null
    /**
     * Entry i holds the selected quantity for items[i].
     */
    val parameters = ArrayList<ParametersModel>()

    /**
     * No rows while items is null.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates MerchantItemViewHolder, so this cast holds for every
        // bound row.
        holder as MerchantItemViewHolder
        val item: ImperialItem? = items?.get(position)
        holder.itemView.findViewById<TextView>(R.id.item_description).setText(item?.description)
        holder.itemView.findViewById<ColonTextView>(R.id.available_text).setText(holder.itemView.context.resources.getString(R.string.available))
        val editText = holder.itemView.findViewById<EditText>(R.id.value_edit)
        val availableValue = holder.itemView.findViewById<TextView>(R.id.available_value)
        val value = "${item?.availableCount ?: 0}"

        // The available count is shown bold and underlined because tapping it fills in the maximum
        // via SetMaxClickListener.
        val spannable = SpannableString(value).apply { setSpan(StyleSpan(Typeface.BOLD), 0, value.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE); setSpan(UnderlineSpan(), 0, value.length, 0) }
        availableValue.setText(spannable)
        availableValue.setOnClickListener(SetMaxClickListener(editText, item, this, position, holder))
        updateTotalPrice(item, position, holder)
        val imageView = holder.itemView.findViewById<URLImageView>(R.id.item_image)
        // Uses the dp70 pixel size for both width and height, so the image is square.
        val imageSize = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.dp70)
        val str = item?.image
        holder.itemView.context
        imageView.loadImage(imageSize, imageSize, str)
        holder.itemView.findViewById<TextView>(R.id.quantity_visual)?.setText(item?.quantityVisual)
        val button = holder.itemView.findViewById<IOButton>(R.id.buy_button_item)
        // Zero stock leaves the button clickable but inactive-looking; a tap shows the
        // no_available_items text through SwitchingClickListener variant 1. A null item or any
        // stock goes to the else branch, which uses GreatPersonCheckListener with quantity 1.
        if (item != null && item.availableCount == 0) {
            editText.setText("0")
            button?.isClickable = true
            button?.setBackgroundResource(R.drawable.img_button_inactive_small)
            button?.setOnClickListener(SwitchingClickListener(1, holder, holder.itemView.context.resources.getString(R.string.no_available_items)))
        } else {
            button?.setBackgroundResource(R.drawable.button_diamonds_selector_small)
            editText.setText("1")
            button?.setEnabled(true)
            button.setOnClickListener(GreatPersonCheckListener(this, item, 1, editText))
        }
        // Overwrites the "0" or "1" just written, so the stored selectedValue always decides what
        // the field shows.
        val s5 = "${parameters[position].selectedValue}"
        editText.setText(s5)
        // Tapping the field opens the parameter dialog through ItemBuyClickListener.
        editText.setOnClickListener(ItemBuyClickListener(this, item, position))
        val divider = holder.itemView.findViewById<View>(R.id.divider)
        // Only the last row hides its divider; INVISIBLE keeps the row height unchanged.
        if (position != itemCount - 1) divider.setVisibility(View.VISIBLE)
        else divider.setVisibility(View.INVISIBLE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_travelling_merchant, parent, false)
        val holderType = MerchantItemViewHolder.VIEW_TYPE
        return MerchantItemViewHolder(itemView)
    }

    /**
     * The price is diamondsCost times selectedValue when selectedValue is positive, otherwise the
     * unit cost. Cost 25 with quantity 4 shows 100 via groupingFormat, quantity 0 shows 25, and a
     * null item shows 0.
     */
    fun updateTotalPrice(item: ImperialItem?, position: Int, holder: MerchantItemViewHolder) {
        val selectedValue = parameters[position].selectedValue
        var price: Int = item?.diamondsCost ?: 0
        if (selectedValue > 0) price *= selectedValue
        holder.itemView.findViewById<TextView>(R.id.diamonds_price).setText(NumberUtils.groupingFormat.format(price))
    }
}
