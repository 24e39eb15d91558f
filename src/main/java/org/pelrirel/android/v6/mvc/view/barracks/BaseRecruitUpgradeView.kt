/*
 * Renders the barracks recruit or upgrade screen from its entity model. updateContent writes the
 * wood and iron totals, then rebuilds one inflated block per unit group, fills its header counters
 * and hands each item row to the subclass's createUnitItemView. onSaveState either refreshes, or,
 * when no model is loaded yet, starts an async recruit or upgrade load keyed by the barrack id and
 * type in the view's params. The other methods open the unit info and missing-requirement dialogs.
 * The view passes itself as a serializable dismiss listener so the unit dialog can clear the flag
 * that blocks a second dialog.
 */
package org.pelrirel.android.v6.mvc.view.barracks

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import app.unitinfo.UnitInfo
import utils.ArrayUtils
import app.mvc.controller.BaseController
import app.dialog.ItemDetailDialog
import app.ui.elvetor.DialogDismissListener
import app.build.RequirementsFragment
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.dialog.MessageDialog
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.view.AbstractView
import org.pelrirel.android.v6.util.LocaleManager
import org.pelrirel.android.v6.util.NumberUtils
import org.pelrirel.android.v6.util.ScreenUtils
import org.pelrirel.android.v6.util.ViewUtils
import barracks.BarracksRecruitPager
import barracks.BarracksUpgradeBundleCallback
import barracks.BarracksUpgradeNavigator
import barracks.RecruitReloadCallback

/**
 * Subclasses supply only the row for each unit item; layout, header counters, data loading and
 * dialogs are shared here. It also listens for the unit info dialog's dismissal and for item
 * selection inside that dialog.
 */
abstract class BaseRecruitUpgradeView<UGI : BarracksRecruitUpgradeUnitGroupItem, E : BarracksRecruitUpgradeEntity, C : BaseController> : AbstractView<E, C>(), UnitInfoDialog.OnUnitInfoDialogDismissListener, ItemDetailDialog.ItemSelectListener {
    @Transient
    private var recruitMainLayout: LinearLayout? = null
    @Transient
    private var scrollView: ScrollView? = null
    /**
     * Guards showUnitInfoDialog against opening a second dialog: it is set there and cleared only
     * by onUnitInfoDialogDismiss. It is not transient, so its value travels with the serialized
     * view.
     */
    private var isUnitInfoDialogShown: Boolean = false
    @Transient
    private var woodAmount: TextView? = null
    @Transient
    private var ironAmount: TextView? = null

    final override fun isMoveArmyView(): Boolean {
        return true
    }

    final override fun onUnitInfoDialogDismiss() {
        this.isUnitInfoDialogShown = false
    }

    final override fun hasDefaultBackground(): Boolean {
        return false
    }

    override fun initViews(view: View) {
        this.recruitMainLayout = view.findViewById(R.id.recruit_main)
        this.woodAmount = view.findViewById(R.id.woodAmount)
        this.ironAmount = view.findViewById(R.id.ironAmount)
        this.scrollView = view.findViewById(R.id.barracks_recruit_scrollview)
    }

    /**
     * RelativeLayout.LayoutParams.removeRule needs API 17, hence the lint suppression. Each call
     * rebuilds the whole screen from the current model.
     */
    @SuppressLint("NewApi")
    final override fun updateContent() {
        // The cast below requires the scroll view's parent to be a RelativeLayout; only the ABOVE
        // rule is removed, and other rules stay.
        if (ScreenUtils.getDensityBucket() < 3) {
            // Small screens: the scroll view is no longer placed above another view
            val scrollViewLayoutParams = scrollView?.layoutParams as RelativeLayout.LayoutParams
            scrollViewLayoutParams.removeRule(RelativeLayout.ABOVE)
        }
        val woodValue = model?.availableResources?.wood
        woodAmount?.text = NumberUtils.groupingFormat.format(woodValue)
        val ironValue = model?.availableResources?.iron
        ironAmount?.text = NumberUtils.groupingFormat.format(ironValue)
        // Clearing first keeps repeated calls from stacking duplicate group blocks; a null model
        // leaves the list empty.
        recruitMainLayout?.removeAllViews()
        val unitGroups = model?.unitGroups
        if (unitGroups != null) {
                        for (unitGroup in unitGroups) {
                // Inflated with attachToRoot false, so it gets the list's layout params but is
                // only added at the end, after its counters and item rows are filled.
                val unitGroupView = LayoutInflater.from(activity).inflate(R.layout.view_barracks_unit_group, recruitMainLayout, false) as ViewGroup
                val trainedUnitsCount = unitGroup.currentCount
                val trainedUnitsMaxCount = unitGroup.upgradableCount
                val trainedUnits = NumberUtils.groupingFormat.format(trainedUnitsCount)
                val trainedUnitsMax = NumberUtils.groupingFormat.format(trainedUnitsMaxCount)
                val unitsVacancies = unitGroupView.findViewById<TextView>(R.id.unit_vacancies)
                // Shows current against upgradable count, e.g. currentCount 12 and upgradableCount
                // 40 read 12/40; only an exact zero reddens the value and its label.
                unitsVacancies?.text = LocaleManager.format("%s/%s", trainedUnits, trainedUnitsMax)
                if (trainedUnitsCount == 0) {
                    ViewUtils.setTextColorRes(resources, unitsVacancies, R.color.TextColorRed)
                    val textView: TextView? = unitGroupView.findViewById(R.id.unit_vacancies_label)
                    ViewUtils.setTextColorRes(resources, textView, R.color.TextColorRed)
                                    }
                // One variable is reused for three different TextViews: this one shows maxLevel,
                // then available_groups and its label.
                var unitsPeGroup = unitGroupView.findViewById<TextView>(R.id.units_per_group)
                unitsPeGroup?.text = NumberUtils.groupingFormat.format(unitGroup.maxLevel.toLong())
                // currentLevel and id3 are shown as a pair on available_groups, e.g. 2 and 5 read
                // 2/5; a currentLevel of 0 reddens the value and its label.
                val maxUnitLevel = unitGroup.currentLevel
                val levelMax = unitGroup.id3
                val result: String

                    result = String.format("%s/%s", NumberUtils.groupingFormat.format(maxUnitLevel.toLong()), NumberUtils
                            .groupingFormat.format(levelMax.toLong()))

                unitsPeGroup = unitGroupView.findViewById(R.id.available_groups)
                unitsPeGroup?.text = result
                if (maxUnitLevel == 0) {
                    ViewUtils.setTextColorRes(resources, unitsPeGroup, R.color.TextColorRed)
                    unitsPeGroup = unitGroupView.findViewById(R.id.available_groups_label)
                    ViewUtils.setTextColorRes(resources, unitsPeGroup, R.color.TextColorRed)
                }
                // Item rows are appended after the header views already in the inflated block, in
                // the order of unitGroup.items.
                for (unitGroupItem in unitGroup.items) {
                    val childGroup = createUnitItemView(unitGroupView, unitGroupItem, unitGroup)
                    unitGroupView.addView(childGroup)
                }
                this.recruitMainLayout?.addView(unitGroupView)
            }
        }
    }

    final override fun getLayoutId(): Int {
        return R.layout.view_barracks_recruit_main
    }

    fun getScrollView(): ScrollView? {
        return scrollView
    }

    /**
     * The refresh check reads the bundle passed in, while the barrack id and type come from this
     * view's own params. Loading is skipped when a model is already present or no controller is
     * set, and barrack types other than 1 and 4 load nothing.
     */
    final override fun onSaveState(params: Bundle) {
        super.onSaveState(params)
        // A return from the training view only needs a refresh. Otherwise a shown screen without
        // data yet loads it when the stored params carry both barrack_id and barrack_type.
        if (params.containsKey("from_barracks_training_view")) {
            refresh()
        } else {
            val extras = this.params
            if (model == null && controller != null && extras != null && extras.containsKey("barrack_id") && extras.containsKey("barrack_type")) {
                val barrackId = extras.getInt("barrack_id")
                val barrackType = extras.getInt("barrack_type")
                when (barrackType) {
                    1 -> {
                        // Type 1 requires the controller to be a BarracksRecruitPager, or this
                        // cast throws; the callback gets a new bundle with the same id and type
                        // plus the pager's listener.
                        val recruitListener = (controller as BarracksRecruitPager).listener
                        AsyncServiceFactory.getRecruitService(RecruitReloadCallback(Bundle().apply {
                            putInt("barrack_id", barrackId)
                            putInt("barrack_type", 1)
                        }, recruitListener)
                        ).load(barrackId)
                    }
                    4 -> {
                        // Type 4 works the same way through the upgrade service and requires a
                        // BarracksUpgradeNavigator controller.
                        val upgradeListener = (controller as BarracksUpgradeNavigator).listener
                        AsyncServiceFactory.getUpgradeService(BarracksUpgradeBundleCallback(Bundle().apply {
                            putInt("barrack_id", barrackId)
                            putInt("barrack_type", 4)
                        }, upgradeListener)
                        ).load(barrackId)
                    }
                }
            }
        }
    }

    /**
     * Must return a detached view for one item: updateContent adds it to rootView itself, and
     * Android rejects adding a view that already has a parent.
     */
    abstract fun createUnitItemView(rootView: ViewGroup, unitGroupItem: BarracksRecruitUpgradeUnitGroupItem, unitGroup: BarracksRecruitUpgradeUnitGroup): ViewGroup

    /**
     * Does nothing while the flag is set, so quick repeated taps open only one dialog. With a null
     * unitInfo the bundle carries only the dismiss listener, with no layout id or stat text.
     */
    fun showUnitInfoDialog(icon: Bitmap?, unitInfo: UnitInfo?) {
        if (!isUnitInfoDialogShown) {
            playSoundFx()
            val bundle = Bundle()
            if (unitInfo != null) {
                bundle.putInt("layout_r_id", R.layout.base_info_dialog)
                bundle.putParcelable("item_icon_red_id", icon)
                bundle.putString("title_txt", unitInfo.name)
                bundle.putString("item_desc", unitInfo.description)
                bundle.putSerializable("item_reqs", unitInfo.details)
                // Stats are stored as formatted strings under the keys UnitInfoDialog reads in
                // bindItemDetails; each one is shown only if its key is present.
                bundle.putString("item_unit_dialog_attack", LocaleManager.format("%s", unitInfo.attack))
                bundle.putString("item_unit_dialog_hit_points", LocaleManager.format("%s", unitInfo.hitPoints))
                bundle.putString("item_unit_dialog_speed", LocaleManager.format("%s", unitInfo.speed))
                bundle.putString("item_unit_dialog_carrying_capacity", LocaleManager.format("%s", unitInfo.carryingCapacity))
                bundle.putString("item_unit_dialog_pillage_strength", LocaleManager.format("%s", unitInfo.pillageStrength))
                bundle.putString("item_unit_dialog_upkeep", LocaleManager.format("%s", unitInfo.upkeep))
            }
            // The view stores itself as the Serializable dismiss listener; UnitInfoDialog reads it
            // back in onDismiss to call onUnitInfoDialogDismiss and clear the flag.
            bundle.putSerializable("arg_on_dismiss_listener", this)
            val dialog: UnitInfoDialog = DialogFactory.instantiate(UnitInfoDialog::class.java, bundle, null)
            dialog.itemListener = this
            dialog.addDismissListener(DialogDismissListener(2, this))
            if (fragmentManager != null)
                dialog.show(fragmentManager!!, "unit_info_dialog")
            this.isUnitInfoDialogShown = true
        }
    }

    /**
     * Passes the missing wood and iron amounts and the tutorial flag to a RequirementsFragment,
     * whose result goes through onRecruitDialogResult. Nothing is shown when no fragment manager
     * is attached.
     */
    fun showMissingResourcesDialog(missingWoodValue: Long, missingIronValue: Long) {
        val prereqRicourcesDlgArs = Bundle()
        prereqRicourcesDlgArs.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements)
        prereqRicourcesDlgArs.putLong("missing_wood", missingWoodValue)
        prereqRicourcesDlgArs.putLong("missing_iron", missingIronValue)
        prereqRicourcesDlgArs.putBoolean("is_in_tutorial", isInTutorial)
        val dialog = DialogFactory.instantiate(RequirementsFragment::class.java, prereqRicourcesDlgArs, { dialog, _, resultCode ->
            onRecruitDialogResult(this, dialog, resultCode)
        })
        dialog.addDismissListener(DialogDismissListener(2, this))
        fragmentManager?.let { dialog.show(it, ArrayUtils.getTag(this)) }
    }

    /**
     * Gold variant of the requirements dialog. It also sets missing_as_negative and shares the
     * same result handling.
     */
    fun showMissingGoldDialog(missingGoldValue: Long) {
        val prereqGoldDlgArgs = Bundle()
        prereqGoldDlgArgs.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements)
        prereqGoldDlgArgs.putLong("missing_gold", missingGoldValue)
        prereqGoldDlgArgs.putBoolean("missing_as_negative", true)
        prereqGoldDlgArgs.putBoolean("is_in_tutorial", isInTutorial)
        val dialog = DialogFactory.instantiate(RequirementsFragment::class.java, prereqGoldDlgArgs, { dialog, _, resultCode ->
            onRecruitDialogResult(this, dialog, resultCode) })
        if (fragmentManager != null)
            dialog.show(fragmentManager!!, ArrayUtils.getTag(this))
    }

    /**
     * Writes a formatted amount into the view with viewId under rootLayout. Red is applied only
     * when the amount is unaffordable, and this method never removes it.
     */
    fun setAmountText(rootLayout: ViewGroup, amount: Long, isAffordable: Boolean, viewId: Int) {
        val amountTextView = rootLayout.findViewById<TextView>(viewId)
        if (!isAffordable) {
            ViewUtils.setTextColorRes(resources, amountTextView, R.color.TextColorRed)
        }
        amountTextView?.text = NumberUtils.groupingFormat.format(amount)
    }

    companion object {
        /**
         * Fixes the serialization version, since the view is written into dialog argument bundles.
         */
        private const val serialVersionUID = 4598900587242641276L
         /**
          * Only result 1001 is acted on: the dialog is dismissed and the controller opens resource
          * packs at the dialog's position. Any other code does nothing, and so does a null
          * controller.
          */
         fun onRecruitDialogResult(view: BaseRecruitUpgradeView<*, *, *>, dialog: MessageDialog, requestCode: Int) {
            if (requestCode == 1001) {
                dialog.dismiss()
                // This cast assumes every requirements dialog routed here is a
                // RequirementsFragment.
                val position = (dialog as RequirementsFragment<*>).position
                view.controller?.openResourcePacks(position)
            }

        }

    }

}
