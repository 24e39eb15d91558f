/*
 * Binds a hospital entity's army into a RecyclerView. View type 0 is a summary header, present
 * whenever sectionType is not TYPE_OVERALL, and view type 1 is one row per army unit. Rows start
 * countdown timers that onViewRecycled cancels again. Button taps go to the UnitsActionListener
 * passed to the constructor, which is also written into static holder fields each time a holder is
 * created.
 */
package app.ui.elvetor

import android.support.v4.media.SharedHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo
import org.pelrirel.android.v6.mvc.entity.elvetor.HospitalEntity
import org.pelrirel.android.v6.util.BitmapHelper
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.UnitsType
import ui.countdown.CountdownTimer
import animation.BitmapDrawableWrapper

/**
 * Shows the hospital army as a list; outside the overall section a summary header row is placed
 * before the units, so adapter positions are shifted by one.
 */
class HospitalUnitsAdapter(val clickListener: UnitsInfo.UnitsActionListener, var timeOffset: Long?) :
		RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Read only in onCreateViewHolder, where it is assigned to UnitsViewHolder.pendingCallback, so
	 * it must be set before row holders are created to reach them.
	 */
	var reviveListener: ReviveClickListener? = null
	/**
	 * When this is null the army size counts as 0, so the list is empty in the overall section and
	 * shows only the header elsewhere.
	 */
	var hospitalEntity: HospitalEntity? = null
	/**
	 * Compared only against TYPE_OVERALL; any other value adds the header row in front of the
	 * units.
	 */
	var sectionType: Int = 0

	override fun getItemCount(): Int {
		val units = hospitalEntity?.army?.size ?: 0
		// Example: 4 units give 5 items when a header is shown, and 4 in the overall section.
		return if (sectionType != TYPE_OVERALL) units + 1 else units
	}

	/**
	 * Only position 0 outside the overall section is the header; every other position is a unit
	 * row.
	 */
	override fun getItemViewType(position: Int): Int = if (position == 0 && sectionType != TYPE_OVERALL) 0 else 1

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Maps the adapter position to an army index. With a header, position 3 binds army[2].
		val pos: Int = if (sectionType == TYPE_OVERALL)
			position
		else
			position - 1
		if (position == 0 && sectionType != TYPE_OVERALL) {
			val viewHolder = holder as HospitalViewHolder
			val filter = hospitalEntity?.selectedFilter
			// When no UnitsType value matches the selected filter, the header is left unbound.
			val unit: UnitsType = UnitsType.values().firstOrNull { it.value == filter } ?: return
			// the header picture and title depend on the position of the filter in UnitsType
			when(unit.ordinal){
				// Ordinal 5 has no picture case, so it falls to resource 0, which clears the
				// image.
				0 -> viewHolder.itemView.findViewById<ImageView>(R.id.units_img).setImageResource(R.drawable.all_units)
				1 -> viewHolder.itemView.findViewById<ImageView>(R.id.units_img).setImageResource(R.drawable.all_spearmen)
				2 -> viewHolder.itemView.findViewById<ImageView>(R.id.units_img).setImageResource(R.drawable.all_archers)
				3 -> viewHolder.itemView.findViewById<ImageView>(R.id.units_img).setImageResource(R.drawable.all_swordsmen)
				4 -> viewHolder.itemView.findViewById<ImageView>(R.id.units_img).setImageResource(R.drawable.all_cavalry)
				6 -> viewHolder.itemView.findViewById<ImageView>(R.id.units_img).setImageResource(R.drawable.all_siege_machines)
				else -> viewHolder.itemView.findViewById<ImageView>(R.id.units_img).setImageResource(0)
			}
			// The title fills the revive_specific_units_title format with a name chosen by the
			// same ordinal as the picture.
			viewHolder.itemView.findViewById<TextView>(R.id.units_title).text = String.format(viewHolder.itemView.context.resources.getString(R.string.revive_specific_units_title),
					when(unit.ordinal){
						0 -> viewHolder.itemView.context.resources.getString((R.string.units))
						1 -> viewHolder.itemView.context.resources.getString((R.string.barracks_trainings_tab_title_spearmen))
						2 -> viewHolder.itemView.context.resources.getString((R.string.black_market_subtab_archers))
						3 -> viewHolder.itemView.context.resources.getString((R.string.barracks_trainings_tab_title_swordsmen))
						4 -> viewHolder.itemView.context.resources.getString((R.string.black_market_subtab_cavalry))
						5 -> viewHolder.itemView.context.resources.getString((R.string.depot_station_gold_transfer_wagons))
						6 ->
							viewHolder.itemView.context.resources.getString((R.string.siege_units))
						else -> viewHolder.itemView.context.resources.getString(0)
			})
			val info = hospitalEntity?.totalInfo
			val freeInfo = viewHolder.itemView.findViewById<View>(R.id.all_units_free_info)
			val paidInfo = viewHolder.itemView.findViewById<View>(R.id.all_units_paid_info)
			val freeUnits = freeInfo.findViewById<TextView>(R.id.all_units_count)
			val format = NumberUtils.groupingFormat
			(SharedHelpers.setNumberTextAndFind(format, info?.freeUnitsCount, freeUnits, paidInfo, R.id.all_units_count) as TextView).text =
					format.format(info?.paidUnitsCount)
			val divider = viewHolder.itemView.findViewById<View>(R.id.divider)
			val costView = freeInfo.findViewById<TextView>(R.id.all_diamond_cost_tv)
			// The free block never shows a diamond cost; only the paid block does, further down.
			costView.visibility = View.GONE
			// The divider shows only when both counts are nonzero or totalInfo is null. Example:
			// 10 free and 0 paid hide the divider, and the paid block below is hidden as well.
			if ((info != null && info.freeUnitsCount == 0) || (info != null && info.paidUnitsCount == 0)) {
				divider.visibility = View.GONE
			} else {
				divider.visibility = View.VISIBLE
			}
			// A null totalInfo leaves both blocks visible, since each hide test requires info to
			// be non-null.
			if (info != null && info.freeUnitsCount == 0) {
				freeInfo.visibility = View.GONE
			} else {
				freeInfo.visibility = View.VISIBLE
				val freeReviveButton = freeInfo.findViewById<IOButton>(R.id.revive_btn)
				// A null canCure counts as false, which gives the inactive background and
				// InactiveReviveClickListener instead of the free revive listener.
				if (hospitalEntity?.canCure == true) {
					freeReviveButton.background = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.button_items_selector)
					freeReviveButton.setOnClickListener(FreeReviveClickListener())
				} else {
					freeReviveButton.background = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.img_button_inactive_small)
					freeReviveButton.setOnClickListener(InactiveReviveClickListener())
				}
			}
			if (info != null && info.paidUnitsCount == 0) {
				paidInfo.visibility = View.GONE
			} else {
				paidInfo.visibility = View.VISIBLE
				val paidReviveButton = paidInfo.findViewById<IOButton>(R.id.revive_btn)
				// Same canCure rule as the free button, except that the active state uses the
				// diamonds background.
				if (hospitalEntity?.canCure == true) {
					paidReviveButton.background = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.button_diamonds_selector_small)
					paidReviveButton.setOnClickListener(PaidReviveClickListener())
				} else {
					paidReviveButton.background = ContextCompat.getDrawable(viewHolder.itemView.context, R.drawable.img_button_inactive_small)
					paidReviveButton.setOnClickListener(InactiveReviveClickListener())
				}
				val totalDiamond = paidInfo.findViewById<TextView>(R.id.all_diamond_cost_tv)
				totalDiamond.visibility = View.VISIBLE
				totalDiamond.text = format.format(info?.paidDiamondsPrice)
			}
		} else {
			val viewHolder = holder as UnitsViewHolder
			// pos is already shifted past the header here, so it indexes the army directly.
			val unit = hospitalEntity?.army?.get(pos)
			val currentTime = timeOffset?:0L
			viewHolder.itemView.findViewById<TextView>(R.id.units_name).text = unit?.name
			val pictogram = BitmapHelper.getUnitBitmap(unit?.type, false)
			val unitImage = viewHolder.itemView.findViewById<ImageButton>(R.id.unit_image)
			unitImage.setImageDrawable(BitmapDrawableWrapper(viewHolder.itemView.context.resources, pictogram))
			// The bound unit travels as the view tag to the shared UnitsViewHolder.clickListener.
			unitImage.tag = unit
			unitImage.setOnClickListener(UnitsViewHolder.clickListener)
			val skulltagViewFree = viewHolder.itemView.findViewById<UnitsInfo>(R.id.free_units_info)
			// Each skull icon carries the amount that will expire as its tag, which is null when
			// that revival info is absent.
			skulltagViewFree.findViewById<ImageView>(R.id.skull_img).tag = unit?.freeRevivalInfo?.willExpireAmount
			skulltagViewFree.findViewById<ImageView>(R.id.skull_img).setOnClickListener(UnitsViewHolder.clickListener)
			val skulltagViewPaid = viewHolder.itemView.findViewById<UnitsInfo>(R.id.paid_units_info)
			skulltagViewPaid.findViewById<ImageView>(R.id.skull_img).tag = unit?.paidRevivalInfo?.willExpireAmount
			skulltagViewPaid.findViewById<ImageView>(R.id.skull_img).setOnClickListener(UnitsViewHolder.clickListener)
			val divider = viewHolder.itemView.findViewById<View>(R.id.divider)
			val freeInfoLayout = viewHolder.itemView.findViewById<UnitsInfo>(R.id.free_units_info)
			val paidInfoLayout = viewHolder.itemView.findViewById<UnitsInfo>(R.id.paid_units_info)
			val deviceTime = System.currentTimeMillis()
			val freeTimeLeftInMillis = (unit?.freeRevivalInfo?.timeLeft ?: 0L) * 1000L
			val paidTimeLeftInMillis = (unit?.paidRevivalInfo?.timeLeft ?: 0L) * 1000L
			// timeOffset is a millisecond reference time, and null or 0 disables the correction.
			// Server seconds become milliseconds and are reduced by the time elapsed since that
			// reference. Example: a timeLeft of 60 s, with the device 5000 ms past timeOffset,
			// starts the countdown at 55000 ms.
			val timerOffset = if (currentTime == 0L) 0L else deviceTime - currentTime
			val freeTimeLeft = freeTimeLeftInMillis - timerOffset
			val paidTimeLeft = paidTimeLeftInMillis - timerOffset

			// hide divider if item has only one info
			if (unit?.freeRevivalInfo != null && unit.paidRevivalInfo != null) {
				divider.visibility = View.VISIBLE
			} else {
				divider.visibility = View.GONE
			}
			// Read once per row and passed to both info blocks, so a stale entity shows stale
			// button states until the next rebind.
			val canCure: Boolean = hospitalEntity?.canCure?:false
			if (unit?.freeRevivalInfo != null) {
				freeInfoLayout.visibility = View.VISIBLE
				freeInfoLayout.bindData(unit, unit.freeRevivalInfo!!.amount, false, null,
						canCure, UnitsViewHolder.clickListener)
				// A new CountdownTimer is started on every bind. onViewRecycled cancels the timers
				// held by both UnitsInfo views.
				freeInfoLayout.startTimer(freeTimeLeft, CountdownTimer(viewHolder))
				freeInfoLayout.setupCountWatcher()
			} else {
				freeInfoLayout.visibility = View.GONE
			}
			if (unit?.paidRevivalInfo != null) {
				paidInfoLayout.visibility = View.VISIBLE
				// The paid block differs from the free one only by the true flag and by the
				// entity's calculationInfo, where the free block passes false and null.
				paidInfoLayout.bindData(unit, unit.paidRevivalInfo!!.amount, true, hospitalEntity?.calculationInfo,
						canCure, UnitsViewHolder.clickListener)
				paidInfoLayout.startTimer(paidTimeLeft, CountdownTimer(viewHolder))
				paidInfoLayout.setupCountWatcher()
			} else {
				paidInfoLayout.visibility = View.GONE
			}
		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val viewHolder: RecyclerView.ViewHolder
		val layout: View
		// viewType 0 inflates the summary header and any other value inflates a unit row. In both
		// cases the constructor's listener is first written to the holder class's static
		// clickListener, so all holders of that class share the latest value.
		if (viewType == 0) {
			layout = LayoutInflater.from(parent.context).inflate(R.layout.elvetor_all_units_section_layout, parent, false)
			HospitalViewHolder.clickListener = clickListener
			layout.findViewById<View>(R.id.all_units_free_info).findViewById<ImageView>(R.id.unit_pictogram)
					.setOnClickListener(HospitalViewHolder.clickListener)
			layout.findViewById<View>(R.id.all_units_paid_info).findViewById<ImageView>(R.id.unit_pictogram)
					.setOnClickListener(HospitalViewHolder.clickListener)
			viewHolder = HospitalViewHolder(layout)
		} else {
			layout = LayoutInflater.from(parent.context).inflate(R.layout.elvetor_section_item, parent, false)
			UnitsViewHolder.clickListener = clickListener
			layout.findViewById<UnitsInfo>(R.id.free_units_info).findViewById<ImageView>(R.id.unit_pictogram)
					.setOnClickListener(UnitsViewHolder.clickListener)
			layout.findViewById<UnitsInfo>(R.id.paid_units_info).findViewById<ImageView>(R.id.unit_pictogram)
					.setOnClickListener(UnitsViewHolder.clickListener)
			// Row holders created after reviveListener changes pick up the new value through this
			// static field.
			UnitsViewHolder.pendingCallback = reviveListener
			viewHolder = UnitsViewHolder(layout)
		}

		return viewHolder
	}

	/** The header's free revive button: every free unit of the section is revived. */
	inner class FreeReviveClickListener : View.OnClickListener {
		override fun onClick(v: View) = clickListener.onReviveCancelled()
	}

	/** The header's diamond revive button: every unit is revived for diamonds. */
	inner class PaidReviveClickListener : View.OnClickListener {
		override fun onClick(v: View) = clickListener.onReviveWithDiamonds()
	}

	/** A revive button while nothing can be cured: the player is told the revive is unavailable. */
	inner class InactiveReviveClickListener : View.OnClickListener {
		override fun onClick(v: View) = clickListener.onReviveWithItems()
	}

	/**
	 * Its single callback is only handed on to UnitsViewHolder through pendingCallback; the
	 * adapter never calls it.
	 */
	interface ReviveClickListener {
		fun onReviveClick()
	}

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		super.onViewRecycled(holder)
		// Only unit rows run timers, so the header needs no cleanup. Cancelling here keeps a
		// recycled row's countdowns from running on after it is rebound.
		if (holder is UnitsViewHolder) {
			val freeInfoView = holder.itemView.findViewById<UnitsInfo>(R.id.free_units_info)
			val paidInfoView = holder.itemView.findViewById<UnitsInfo>(R.id.paid_units_info)
			freeInfoView.timer?.cancel()
			paidInfoView.timer?.cancel()
		}

	}

	companion object {
		/**
		 * The sectionType value for the overall section, where no header row is shown.
		 */
		const val TYPE_OVERALL=5
	}
}
