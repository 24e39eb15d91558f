/*
 * Builds the barracks recruit screen, with one row per unit showing its icon, name, wood and iron
 * cost and a recruit button. The button's click listener depends on whether the unit can be
 * trained and how many can be trained. Picking a tab records the tab on the shared
 * GlowAnimationHelper and opens one of four build screens. clearContent asks the recruit service
 * to reload data for the model's barrack type. The static handleRecruitClick shows the dialog that
 * matches the failed check. The static openRecruitScreen uses UnitEntityFactory to build a
 * BarracksRecruitUnitEntity and sends it to the controller's listener as a NavigationRequest.
 */
package org.pelrirel.android.v6.mvc.view.barracks

import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import barracks.BarracksRecruitPager
import barracks.RecruitRefreshCallback
import app.barracks3.BarracksRecruitUnitFragment
import app.barracks3.BarracksTrainingsView
import app.barracks3.RecruitClickListener3
import app.barracks3.RecruitClickListener2
import app.barracks3.RecruitUpgradeClickListener
import app.build.EconomyScreen
import app.build.MilitaryConstructionsFragment
import app.build.MilitaryUniversityFragment
import app.build.RequirementsFragment
import app.build.UniversityFragment
import app.mvc.controller.NavigationRequest
import animation.BitmapDrawableWrapper
import app.ui.animation.GlowAnimationHelper
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.custom.view.IOButton
import org.pelrirel.android.v6.dialog.DialogFactory
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.util.BitmapHelper
import org.pelrirel.android.v6.util.ViewUtils2
import app.quest.GlowAnchorScrollListener
import app.quest.QuestGlowHelper
import app.quest.QuestNavigationData
import utils.ArrayUtils

class BarracksRecruitView : BaseRecruitUpgradeView<BarracksRecruitEntity.GroupsItem.UnitsItem, BarracksRecruitEntity, BarracksRecruitPager>() {

    /**
     * Stores the tab index in pendingRows and resets glowShown on the shared helper before
     * navigating. The tab is mapped through rowTypes to a build screen: values 1 to 4 each open
     * one screen with that same number, and any other value opens nothing.
     */
    override fun onBuildingTypeSelected(tabIndex: Int) {
        val glowHelper = GlowAnimationHelper.getInstance()
        glowHelper.pendingRows = tabIndex
        glowHelper.glowShown = false
        when (GlowAnimationHelper.rowTypes.get(tabIndex)) {
            1 -> controller?.openBuildScreen(UniversityFragment::class.java, 1)
            2 -> controller?.openBuildScreen(MilitaryUniversityFragment::class.java, 2)
            3 -> controller?.openBuildScreen(EconomyScreen::class.java, 3)
            4 -> controller?.openBuildScreen(MilitaryConstructionsFragment::class.java, 4)
        }
    }

    override fun getTitleText(): String = getString(R.string.recruit)

    /**
     * After the base class clears its content, this requests a fresh load for the model's barrack
     * type. The callback gets an empty Bundle and the controller's listener. If either model or
     * controller is null, nothing is loaded.
     */
    override fun clearContent() {
        super.clearContent()
        model?.let { m ->
            val controller = controller ?: return
            val barrackType = m.barrackType
            controller.listener.let {
                AsyncServiceFactory.getRecruitService(RecruitRefreshCallback(Bundle(), it)).load(barrackType)
            }
        }
    }

    override fun handlesBack() = true

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        // navHelper is replaced after base initialisation, and createUnitItemView later passes it
        // to GlowAnchorScrollListener for the quest highlight.
        navHelper = QuestGlowHelper()
    }

    companion object {
        @JvmField
        var tutorialHighlighted = false

        @JvmStatic
        fun handleRecruitClick(
                view: BarracksRecruitView,
                checkUnderAttack: Boolean,
                unitsItem: BarracksRecruitEntity.GroupsItem.UnitsItem,
                availableGold: Long,
                availableResources: BarracksRecruitEntity.AvailableResources,
                index: Int
        ) {
            // The root view is disabled and the sound played before any check, so every path below
            // runs with the root disabled, including the early returns.
            view.disableRootView()
            view.playSoundFx()
            val model = view.model
            // The under-attack check applies only when the model reports an attack and the caller
            // asked for the check. Requirements that are null or empty show the under-attack error
            // and stop. A non-empty list falls through to the checks below.
            if (model != null && model.isUnderAttack && checkUnderAttack) {
                if (unitsItem.requirements == null) {
                    view.showErrorDialogWithListener(
                            view.getString(R.string.barracks_recruit_under_attack_error), null)
                    return
                }
                unitsItem.requirements?.also {
                    if (it.isEmpty()) {
                        view.showErrorDialogWithListener(
                                view.getString(R.string.barracks_recruit_under_attack_error), null)
                        return
                    }
                }
            }
            // The checks run in order: gold, then wood and iron, then index. Gold of zero or less
            // always wins. The shortfalls passed on are raw differences. Example: a unit needs
            // wood 500 and iron 200 while wood 300 and iron 400 are available, so the call gets
            // 200 and -200.
            if (availableGold <= 0) {
                view.showMissingGoldDialog(availableGold)
            } else if (unitsItem.wood > availableResources.wood
                    || unitsItem.iron > availableResources.iron) {
                view.showMissingResourcesDialog(unitsItem.wood - availableResources.wood,
                        unitsItem.iron - availableResources.iron)
            } else if (index != 0) {
                if (!unitsItem.canTrain) {
                    view.showUnitInfoDialog(BitmapHelper.getUnitBitmap(unitsItem.id, false), unitsItem)
                }
            } else {
                // This branch runs only when index is 0, so has_other_requirements is stored as
                // true. The dialog uses the missing-requirements layout and the "no available
                // groups" text.
                val dialogData = Bundle()
                dialogData.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements)
                dialogData.putBoolean("has_other_requirements", index == 0)
                dialogData.putString("other_requirements_description",
                        view.resources.getString(R.string.no_available_groups))
                dialogData.putBoolean("is_in_tutorial", view.isInTutorial)
                if (index > 0) {
                    dialogData.putSerializable("item_reqs", unitsItem.requirements)
                }
                val reqDialog = DialogFactory.instantiate(RequirementsFragment::class.java, dialogData, null)
                // The view is set as the dialog's item listener. The dialog is shown only when a
                // fragment manager is attached, using a tag derived from the view.
                reqDialog.itemListener = view
                view.fragmentManager?.also {
                    reqDialog.show(it, ArrayUtils.getTag(view))
                }
            }
        }

        @JvmStatic
        fun openRecruitScreen(
                view: BarracksRecruitView,
                unitsItem: BarracksRecruitEntity.GroupsItem.UnitsItem,
                barracksRecruitUpgradeUnitGroup: BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup
        ) {
            // Navigation happens only when both a model and a controller exist. Otherwise the
            // function returns without doing anything.
            view.model?.also {
                val controller = view.controller ?: return
                val unitEntity = UnitEntityFactory
                        .createUnitEntity(it, unitsItem, barracksRecruitUpgradeUnitGroup, view.isInTutorial)
                val navigationRequest = NavigationRequest(BarracksRecruitUnitFragment::class.java,
                        unitEntity, view.params)
                controller.listener.onNavigate(navigationRequest)
            }
        }
    }

    /**
     * Inflates one unit row and binds its icon, name, costs, background and recruit button. For
     * the unit that matches the current quest, it also adds a glow anchor. A null unit still gets
     * an icon and click listener, but no name text, costs or button listener.
     */
    override fun createUnitItemView(parent: ViewGroup, unit: BarracksRecruitUpgradeUnitGroupItem,
                                    group: BarracksRecruitUpgradeUnitGroup): ViewGroup {
        val unitsItem = unit as BarracksRecruitEntity.GroupsItem.UnitsItem?

        val inflater = LayoutInflater.from(activity)
        val unitView = inflater.inflate(R.layout.view_barracks_unit, parent, false)
        val holder = unitView as ViewGroup

        val unitBitmap = BitmapHelper.getUnitBitmap(unitsItem?.id, false)
        val unitIcon = holder.findViewById<ImageButton>(R.id.unit_icon)
        unitIcon?.setImageDrawable(BitmapDrawableWrapper(resources, unitBitmap))
        unitIcon?.setOnClickListener(RecruitClickListener2(this, unitBitmap, unitsItem))

        holder.findViewById<TextView>(R.id.unit_name)?.run {
            text = unitsItem?.name
        }

        unitsItem?.also {
            val woodNeeded = it.wood
            val ironNeeded = it.iron
            val maxToTrain = it.maxToTrain
            val insufficientResourceTypes = it.insufficientResourceTypes
            var isSufficientWood = true
            var isSufficientIron = true
            // Type 1 marks missing wood, type 2 missing iron
            if (!it.isSufficientResources && maxToTrain == 0 && insufficientResourceTypes != null) {
                for (i in insufficientResourceTypes.indices) {
                    if (insufficientResourceTypes[i] == 1) {
                        isSufficientWood = false
                    } else if (insufficientResourceTypes[i] == 2) {
                        isSufficientIron = false
                    }
                }
            }
            setAmountText(holder, woodNeeded, isSufficientWood, R.id.unit_needed_wood)
            setAmountText(holder, ironNeeded, isSufficientIron, R.id.unit_needed_iron)
        }

        val trainButton = holder.findViewById<IOButton>(R.id.unit_btn_recruit)

        // A trainable row gets a transparent background and an enabled button. Any other row gets
        // the gold tint, and its button's enabled state stays as inflated.
        if (unitsItem?.canTrain == true) {
            holder.setBackgroundColor(Color.TRANSPARENT)
            trainButton?.isEnabled = true
        } else {
            holder.setBackgroundResource(R.color.BackgroundTransparentGold)
        }

        val unitTrainButton = holder.findViewById<IOButton>(R.id.unit_btn_recruit)
        val availableResources = model?.availableResources

        unitsItem?.also {
            val woodNeeded = it.wood
            val ironNeeded = it.iron
            val woodAvailable = availableResources?.wood ?: 0L
            val ironAvailable = availableResources?.iron ?: 0L
            val maxToTrain = it.maxToTrain

            val currentLevel = group.currentLevel
            val isCanTrain = it.canTrain
            // The value is taken from the group's currentLevel and id3, not from the model, and is
            // only passed on to RecruitClickListener3.
            val isUnderAttack = currentLevel < group.id3
            val maxFromProvince = it.maxFromProvince
            val hasMoreWoodAndIron = woodAvailable >= woodNeeded && ironAvailable >= ironNeeded
            // Requires maxToTrain above 0 and at least maxFromProvince. When the two are equal,
            // stock must also cover one unit's wood and iron. Example: 6 against 5 passes, 5
            // against 5 with 80 wood available and 100 needed fails, and 0 always fails.
            var maxToTrainEnabled = if (maxToTrain > 0)
                maxToTrain >= maxFromProvince else false
            if (maxToTrain == maxFromProvince) maxToTrainEnabled = maxToTrainEnabled and hasMoreWoodAndIron
            // Zero gold passes this test, and so do missing resources, because they default to 0.
            // If the row is not trainable and availableResources is null, the button gets no
            // listener at all.
            if (isCanTrain && maxToTrainEnabled && (availableResources?.gold ?: 0L) >= 0L) {
                unitTrainButton?.setOnClickListener(RecruitUpgradeClickListener(this, it, group))
            } else if (availableResources != null) {
                val gold = availableResources.gold
                unitTrainButton?.setOnClickListener(RecruitClickListener3(this, isUnderAttack, it, gold, availableResources, currentLevel))
            }
        }
        holder.tag = unitsItem?.id
        // The row whose unit id equals the quest type gets a scroll and glow anchor once it has
        // been laid out. The shared flag then blocks further anchors, and both pending flags on
        // BarracksTrainingsView are cleared.
        if (unitsItem?.id == QuestNavigationData.getInstance().questType && !tutorialHighlighted) {
            val target = holder.findViewById<RelativeLayout>(R.id.single_unit_layout)
            val helper = navHelper
            val scroller = getScrollView()
            val fla = SparseArray<Any>()
            ViewUtils2.runWhenLaidOut(target, GlowAnchorScrollListener(helper, target, scroller, fla))
            tutorialHighlighted = true
            BarracksTrainingsView.pendingMobilizeFlag = false
            BarracksTrainingsView.pendingInstantFlag = false
        }
        return holder
    }

    object UnitEntityFactory {

        @JvmStatic
        fun createUnitEntity(model: BarracksRecruitEntity,
                             unitsItem: BarracksRecruitEntity.GroupsItem.UnitsItem,
                             barracksRecruitUpgradeUnitGroup: BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup,
                             isInTutorial: Boolean): BarracksRecruitUnitEntity {
            // The fifth argument is true only when the barrack type is 13. Count, max level and
            // current level come from the group, and the other values come from the model.
            val unitEntity = BarracksRecruitUnitEntity(model.availableResources,
                    barracksRecruitUpgradeUnitGroup.currentCount,
                    barracksRecruitUpgradeUnitGroup.maxLevel,
                    unitsItem, model.barrackType == 13,
                    model.barrackType, isInTutorial, barracksRecruitUpgradeUnitGroup.currentLevel,
                    model.hasHappinessPenalty,
                    model.additionalHappinessPenalty)
            // The model's global data is copied onto the new entity.
            unitEntity.setGlobalData(model.globalData)
            return unitEntity
        }
    }
}
