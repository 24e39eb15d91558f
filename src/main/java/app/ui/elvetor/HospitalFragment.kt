/*
 * Shows a hospital screen with wounded units grouped by unit type, a collapsible description and
 * several revive actions. initViews sets up the tabs, the description arrow, the recycler and its
 * adapter. updateContent then pushes the current model into the description text and the adapter,
 * and shows either the unit list or a no-units message. Selecting a tab sets a pending-reload
 * flag, which refreshUnits consumes to ask the hospital service for data matching
 * getCurrentFilter. Revive callbacks choose a service call by mode ("free", "paid", "allFree",
 * "allPaid"), and both paid modes check the model's diamonds first.
 */
package app.ui.elvetor

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.MapHoldingsController.HoldingResultListener
import elvetor.HospitalBundleCallback
import elvetor.HospitalServiceProvider
import app.ui.elvetor.HospitalUnitsAdapter.ReviveClickListener
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.CustomTabsView
import org.pelrirel.android.v6.custom.view.CustomTabsView.SubTabItem
import org.pelrirel.android.v6.custom.view.CustomTabsView.TabListener
import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo.UnitsActionListener
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.mvc.entity.elvetor.HospitalEntity
import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity.ArmyItem
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.elvetor.HospitalService
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog
import org.pelrirel.android.v6.util.BitmapHelper
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.UnitsType

/**
 * Takes callbacks from the tabs view, unit views, the units adapter and the holdings controller.
 * Every service request it sends carries the filter for the currently selected tab.
 */
class HospitalFragment : AbstractView<HospitalEntity, HospitalServiceProvider>(), TabListener, UnitsActionListener, ReviveClickListener, HoldingResultListener {
    private var tabsView: CustomTabsView? = null
    private var shortDescription: TextView? = null
    var longDescription: TextView? = null
    private var expandArrow: ImageView? = null
    private var handler: Handler? = null
    private var collapseRunnable: Runnable? = null
    private var unitSectionsRecycler: RecyclerView? = null
    private var adapter: HospitalUnitsAdapter? = null
    /**
     * Set by every tab selection and cleared by refreshUnits, which then issues one load. If the
     * tapped tab was already current, the flag stays set until the next refreshUnits call, for
     * example from updateContent.
     */
    private var reloadPending = false
    override fun handlesBack(): Boolean = false

    override fun initViews(view: View?) {
        tabsView = view?.findViewById(R.id.tabs_layout)
        tabsView?.tabListener = this
        // List positions must match getCurrentFilter: position 0 is the all-units tab and
        // positions 1 to 6 map to the specific unit types in the same order.
        tabsView?.setSubTabItems(arrayListOf<SubTabItem>().apply {
            add(0, SubTabItem(R.drawable.trainings_all, R.drawable.trainings_all_dark, null))
            add(1, SubTabItem(R.drawable.trainings_spears, R.drawable.trainings_spears_dark, null))
            add(2, SubTabItem(R.drawable.trainings_sword, R.drawable.trainings_sword_dark, null))
            add(3, SubTabItem(R.drawable.trainings_arrows, R.drawable.trainings_arrows_dark, null))
            add(4, SubTabItem(R.drawable.trainings_horseman, R.drawable.trainings_horseman_dark, null))
            add(5, SubTabItem(R.drawable.trainings_carts, R.drawable.trainings_carts_dark, null))
            add(6, SubTabItem(R.drawable.trainings_catapult, R.drawable.trainings_catapult_dark, null))
        })
        view?.findViewById<TextView>(R.id.information_tv)?.text = getString(R.string.information).toUpperCase()
        expandArrow = view?.findViewById(R.id.expand_arrow)
        expandArrow?.setOnClickListener {
            playSoundFx()
            toggleDescription(expandArrow)
        }
        longDescription = view?.findViewById(R.id.long_description)
        shortDescription = view?.findViewById(R.id.short_description)
        // Created without an explicit Looper, so it uses the calling thread's looper, and the
        // delayed collapse runs on that same thread.
        handler = Handler()
        // Collapses the long description shortly after the view is shown
        collapseRunnable = Runnable { toggleDescription(expandArrow) }
        // After 1000 ms, toggleDescription reads the description's height at that moment. If the
        // height is already 0, the runnable expands the description instead of collapsing it.
        handler?.postDelayed(collapseRunnable, 1000)
        unitSectionsRecycler = view?.findViewById(R.id.unit_sections_recycler)
        unitSectionsRecycler?.setOnTouchListener(ViewTouchListener(this@HospitalFragment))
        // Starts with the current time; refreshUnits and onHoldingResult replace it with a fresh
        // timestamp whenever they hand the adapter new data.
        adapter = HospitalUnitsAdapter(this, System.currentTimeMillis())
        adapter?.reviveListener = this
        unitSectionsRecycler?.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false).apply {
            scrollToPositionWithOffset(0, 0)
        }
        unitSectionsRecycler?.adapter = adapter
        controller.updateListener = this
    }

    /**
     * Dispatches on the clicked view's id and relies on each view's tag to carry the data the
     * tooltip or dialog needs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.unit_image -> {
                // A null tag gives a null item, so every stat below is passed to the formatter as
                // null.
                val army = v?.tag as ArmyItem?
                playSoundFx()
                Bundle().apply {
                    putInt("layout_r_id", R.layout.base_info_dialog)
                    putParcelable("item_icon_red_id", BitmapHelper.getUnitBitmap(army?.type, false))
                    putString("title_txt", army?.name)
                    putString("item_desc", army?.description)
                    putString("item_unit_dialog_attack", LocaleManager.format("%s", army?.attack))
                    putString("item_unit_dialog_hit_points", LocaleManager.format("%s", army?.hitPoints))
                    putString("item_unit_dialog_speed", LocaleManager.format("%s", army?.speed))
                    putString("item_unit_dialog_carrying_capacity", LocaleManager.format("%s", army?.carryingCapacity))
                    putString("item_unit_dialog_pillage_strength", LocaleManager.format("%s", army?.pillageStrength))
                    putString("item_unit_dialog_upkeep", LocaleManager.format("%s", army?.upkeep))
                }.let {
                    val dialog = DialogFactory.instantiate(UnitInfoDialog::class.java, it, null)
                    dialog.addDismissListener {  }
                    // The non-null assertion throws if the fragment is no longer attached to a
                    // fragment manager when the click arrives.
                    dialog.show(fragmentManager!!, "unit_info_dialog")
                }

            }
            R.id.skull_img -> {
                // Whatever value the skull view carries in its tag is inserted into the
                // units_expire_in format string.
                showTooltip(v, String.format(getString(R.string.units_expire_in), v?.tag))
            }
            R.id.unit_pictogram -> {
                showTooltip(v, getString(R.string.available_units))
            }
        }
    }

    override fun onDestroyView() {
        // Removing the pending collapse stops it from animating a description view that belongs to
        // a destroyed layout.
        collapseRunnable?.let { handler?.removeCallbacks(it) }
        super.onDestroyView()
    }

    /**
     * longDesc is used as a format string with the formatted time inserted into it. The first
     * occurrence of that time text is then colored white. For example, "Units vanish in %s hours"
     * with time "48" becomes "Units vanish in 48 hours", with the span covering indices 16 to 18.
     */
    override fun updateContent() {
        val descriptionInfo = model.descriptionInfo
        descriptionInfo?.apply {
            val timeString: String = NumberUtils.groupingFormat.format(timeUntilUnitsDisappear)
            shortDescription?.text = shortDesc
            val text = String.format(longDesc, timeString)
            // indexOf returns the first match, so identical digits earlier in the text would be
            // colored instead. If there is no match, the result is -1 and setSpan throws.
            val start = text.indexOf(timeString)
            val span: Spannable = SpannableString(text)
            try {
                span.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.TextColorWhite)),
                    start,
                    start + timeString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                longDescription?.setText(span, TextView.BufferType.SPANNABLE)
            } catch (e: IndexOutOfBoundsException) {
                // The fallback shows longDesc as stored, without the time substituted and without
                // the color.
                longDescription?.text = model.descriptionInfo?.longDesc
            }
        }
        // This runs before the visibility switch, so any pending tab reload is also sent from
        // here.
        refreshUnits()
        // This uses the same branching as onHoldingResult, but reads from the fragment's model
        // instead of a result object.
        if (model.noArmyToHealMessage != null) {
            unitSectionsRecycler?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.no_units_layout)
                    ?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.no_units_message)
                    ?.text = model.noArmyToHealMessage
        } else {
            unitSectionsRecycler?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.no_units_layout)
                    ?.visibility = View.GONE
        }
    }

    /**
     * v is the view to rotate, normally expandArrow. The method returns without doing anything
     * while longDescription is not yet bound.
     */
    fun toggleDescription(v: View?) {
        val description = longDescription ?: return
        // A visible description collapses to 0; a collapsed one expands to its content height.
        val collapse = description.height > 0
        animateHeight(if (collapse) 0 else -2, description)
        val rotate = RotateAnimation(if (collapse) 0f else 180f, if (collapse) 180f else 0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 300
        // fillAfter keeps the arrow at its end angle after the animation ends, since the view itself
        // is never rotated.
        rotate.fillAfter = true
        v?.startAnimation(rotate)
    }

    /**
     * A null tabs view or any position outside 1 to 6 falls back to the all-units filter.
     */
    fun getCurrentFilter(): String {
        return when (tabsView?.currentSubTab) {
            1 -> UnitsType.SPEARMEN.value
            2 -> UnitsType.SWORDSMEN.value
            3 -> UnitsType.ARCHERS.value
            4 -> UnitsType.CAVALRY.value
            5 -> UnitsType.SUPPLY_WAGONS.value
            6 -> UnitsType.SIEGE_MACHINES.value
            else -> UnitsType.ALL.value
        }
    }

    public override fun getLayoutResId(): Int = R.layout.elvetor_view

    /**
     * The adapter always receives the current model and a new timestamp here. A service load is
     * sent only when a tab selection left reloadPending set.
     */
    fun refreshUnits() {
        tabsView?.populateTabs()
        adapter?.apply {
            hospitalEntity = model
            notifyDataSetChanged()
        }
        adapter?.sectionType = tabsView?.currentSubTab ?: 0
        adapter?.timeOffset = System.currentTimeMillis()

        if (reloadPending) {
            // The flag is cleared before the load so that later refreshUnits calls do not repeat
            // the request.
            reloadPending = false

            controller.getHospitalService().load(getCurrentFilter())
        }
    }

    /**
     * The tab view's tag must be its Int position; any other tag type makes the cast throw.
     */
    override fun onTabSelected(v: View) {
        reloadPending = true
        val index = v.tag as Int
        // Reselecting the current tab skips the refresh but leaves reloadPending set.
        if (tabsView == null || tabsView?.currentSubTab != index) {
            tabsView?.currentSubTab = index
            refreshUnits()
        }
    }

    override fun getTitleText(): String = getString(R.string.elvetor)

    /**
     * Results that are not an HospitalEntity are ignored without touching the views.
     */
    override fun onHoldingResult(requestCode: Bundle?, holding: Any?) {
        if (holding is HospitalEntity) {
            if (holding.noArmyToHealMessage == null) {
                unitSectionsRecycler?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.no_units_layout)
                    ?.visibility = View.GONE
                adapter?.reviveListener = this
                // clickListener is reached through the class name, so it is shared by all holders
                // and points at whichever fragment assigned it last.
                UnitsViewHolder.clickListener = this
                adapter?.timeOffset = System.currentTimeMillis()
                // The adapter receives the result object directly, not the fragment's model.
                adapter?.hospitalEntity = holding
                adapter?.notifyDataSetChanged()
                adapter?.sectionType = tabsView?.currentSubTab ?: 0
            } else {
                unitSectionsRecycler?.visibility = View.GONE
                view?.findViewById<LinearLayout>(R.id.no_units_layout)
                    ?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.no_units_message)
                    ?.text = holding.noArmyToHealMessage
            }
        }
    }

    /**
     * Cancelling still sends the "allFree" revive request for every unit matching the current
     * filter.
     */
    override fun onReviveCancelled() {
        controller.getHospitalService().reviveAllFreeUnits("allFree", getCurrentFilter())
    }

    /**
     * Missing diamonds count as 0, so any positive cost opens the shortage dialog. For example, 40
     * available against a cost of 50 calls showNotEnoughDiamondsDialog(50, 40).
     */
    override fun onReviveConfirmed(targetLevel: Int, diamondCost: Int, reTrainingType: String) {
        val availableDiamonds = model.availableDiamonds ?: 0L
        if (availableDiamonds >= diamondCost) {
            controller.getHospitalService().revivePaidUnits(
                "paid",
                getCurrentFilter(),
                model.calculationInfo?.optimalIncome ?: 0L,
                targetLevel,
                reTrainingType
            )
        } else {
            showNotEnoughDiamondsDialog(diamondCost, availableDiamonds)
        }
    }

    /**
     * The free revive performs no diamond check and forwards the chosen level and retraining type.
     */
    override fun onUnitsSelected(level: Int, reTrainingType: String) {
        controller.getHospitalService().reviveFreeUnits(
            "free",
            getCurrentFilter(),
            level,
            reTrainingType
        )
    }

    override fun onUnitsCleared() {
        showStyledToast(
            R.drawable.img_system_messages_negative,
            getString(R.string.no_selected_units_error)
        )
    }

    override fun onReviveWithDiamonds() {
        val availableDiamonds = model.availableDiamonds ?: 0L
        val price = model.totalInfo?.paidDiamondsPrice ?: 0L
        // Both sides default to 0 when absent, so a missing price with missing diamonds still
        // passes the check and sends "allPaid".
        if (availableDiamonds >= price) {
            controller.getHospitalService().reviveAllPaidUnits(
                "allPaid",
                getCurrentFilter(),
                model.calculationInfo?.optimalIncome ?: 0L
            )
        } else {
            showNotEnoughDiamondsDialog(
                price.toInt(),
                availableDiamonds
            )
        }
    }

    /**
     * Instead of using controller.getHospitalService(), this builds a new async hospital service
     * whose callback reports to the controller and its listener.
     */
    override fun onReviveClick() {
        AsyncServiceFactory.createAsyncService(
                HospitalService::class.java,
                HospitalBundleCallback(controller, controller.listener)
        ).load(getCurrentFilter())
    }

    /**
     * Reviving with items is not offered; the user only sees a neutral message.
     */
    override fun onReviveWithItems() {
        showStyledToast(
                R.drawable.img_system_messages_neutral,
                getString(R.string.unavailable_revive_message)
        )
    }

    override fun clearContent() {
        super.clearContent()
        // After the base class clears its content, data for the current filter is requested again
        // through a newly created service.
        AsyncServiceFactory.createAsyncService(
                HospitalService::class.java,
                HospitalBundleCallback(controller, controller.listener)
        ).load(getCurrentFilter())
    }

    companion object {

        // A target of -2 (WRAP_CONTENT) animates to the view's measured height
        fun animateHeight(targetHeight: Int, view: View) {
            view.clearAnimation()

            val heightTo =
                if (targetHeight == -2)
                    view.apply {
                        // The width is limited to the current width and the height is left
                        // unconstrained, so measuredHeight is the height the content needs at that
                        // width. For example, a collapsed view 600 pixels wide might measure 240
                        // and animate from 0 to 240.
                        measure(
                                View.MeasureSpec.makeMeasureSpec(
                                        view.width,
                                        View.MeasureSpec.AT_MOST
                                ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                    }.measuredHeight
                else targetHeight

            // The animation starts from the view's current height, so a toggle made mid-animation
            // begins wherever the height is at that moment. Its 300 ms duration matches the arrow
            // rotation in toggleDescription.
            val heightAnim = ValueAnimator.ofInt(view.height, heightTo)
            heightAnim.duration = 300
            heightAnim.addUpdateListener(HeightAnimatorListener(view))
            heightAnim.start()
        }
    }
}
