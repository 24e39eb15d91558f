/*
 * Builds the barracks upgrade screen, with one row per target unit. Each row shows up to two
 * source unit icons, the target icon, the wood and iron price taken from the first source unit,
 * and an upgrade button. The button gets UpgradeUnitClickListener when an upgrade is allowed.
 * Otherwise it gets UpgradeClickListener2, which carries the first source unit, the gold, the
 * resources and the group level. The static handleUpgradeClick shows a missing-gold,
 * missing-resources, error or requirements dialog. The static openUpgradeScreen builds a
 * BarracksUpgradeUnitEntity and sends it to the controller's listener as a NavigationRequest.
 */
package org.pelrirel.android.v6.mvc.view.barracks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import barracks.BarracksUpgradeNavigator
import app.barracks3.BarracksUpgradeUnitFragment
import app.barracks3.UnitItemClickListener
import app.barracks3.UpgradeClickListener2
import app.barracks3.UpgradeUnitClickListener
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
import org.pelrirel.android.v6.mvc.entity.barracks.AvailableResources
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUpgradeEntity.BarracksRecruitUpgradeUnitGroup.BarracksRecruitUpgradeUnitGroupItem
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeUnitEntity
import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem
import org.pelrirel.android.v6.mvc.entity.barracks.SourceUnitsItem
import org.pelrirel.android.v6.util.BitmapHelper
import utils.ArrayUtils
import app.unitinfo.UnitInfo

class BarracksUpgradeView : BaseRecruitUpgradeView<GroupsItem.UnitsItem, BarracksUpgradeEntity, BarracksUpgradeNavigator>() {

    /**
     * Same navigation as the recruit screen: pendingRows is set, glowShown is reset, and rowTypes
     * values 1 to 4 each open one build screen, while other values open nothing.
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

    override fun getTitleText(): String = getString(R.string.barracks_upgrade)

    override fun handlesBack(): Boolean {
        return true
    }

    /**
     * A null unit skips the icon and price binding, so the button gets UpgradeClickListener2 with
     * a null source unit when resources are present.
     */
    override fun createUnitItemView(parent: ViewGroup, unit: BarracksRecruitUpgradeUnitGroupItem, group: BarracksRecruitUpgradeUnitGroup): ViewGroup {
        val unitsItem = unit as GroupsItem.UnitsItem?

        val inflater = LayoutInflater.from(activity)
        val unitView = inflater.inflate(R.layout.component_barracks_upgrade_item, parent, false)
        val holder = unitView as ViewGroup

        unitsItem?.also {
            // Icons are bound only when sourceUnits is non-null, and index 0 is read directly.
            // With exactly one source, the second icon is hidden. With more than two, only the
            // first two are shown. A null target id is bound as an empty string.
            it.sourceUnits?.also { upgradeSourceUnitsItem ->
                val firstSourceUnitItem = upgradeSourceUnitsItem[0]
                bindUnitIcon(holder.findViewById(R.id.upgrade_source_unit_1_icon),
                        firstSourceUnitItem.id, firstSourceUnitItem)
                val secondSourceUnitIcon: ImageButton? = holder.findViewById(R.id.upgrade_source_unit_2_icon)
                if (upgradeSourceUnitsItem.size == 1) {
                    secondSourceUnitIcon?.visibility = View.GONE
                } else {
                    val secondSourceUnitItem = upgradeSourceUnitsItem[1]
                    bindUnitIcon(secondSourceUnitIcon, secondSourceUnitItem.id, secondSourceUnitItem)
                }
                bindUnitIcon(holder.findViewById(R.id.upgrade_target_unit_icon), it.id ?: "", unitsItem)
            }
        }

        unitsItem?.also {
            // Price and colouring follow the first source unit, and a null sourceUnits gives 0 for
            // both amounts. Example: insufficient resources with maxToUpgrade 0 and types [2] flag
            // only iron.
            val firstSourceUnit = it.sourceUnits?.get(0)
            val woodNeeded = firstSourceUnit?.wood ?: 0L
            val ironNeeded = firstSourceUnit?.iron ?: 0L
            val maxToUpgrade = it.maxToUpgrade
            val insufficientResourceTypes = it.insufficientResourceTypes
            var isSufficientWood = true
            var isSufficientIron = true
            // Type 1 marks missing wood, type 2 missing iron
            if (!it.isSufficientResources && maxToUpgrade == 0 && insufficientResourceTypes != null) {
                for (i in insufficientResourceTypes.indices) {
                    if (insufficientResourceTypes[i] == 1) {
                        isSufficientWood = false
                    } else if (insufficientResourceTypes[i] == 2) {
                        isSufficientIron = false
                    }
                }
            }
            setAmountText(holder, woodNeeded, isSufficientWood, R.id.upgrade_price_wood)
            setAmountText(holder, ironNeeded, isSufficientIron, R.id.upgrade_price_iron)
        }

        val upgradeButton = holder.findViewById<IOButton>(R.id.upgrade_upgrade_button)
        // Gold defaults to 0 when the model or its resources are missing, which still passes the
        // >= 0 test below.
        val availableResources = model?.getResources()
        val availableGold = availableResources?.gold ?: 0L

        // The button is enabled only when canUpgrade is true and gold is not negative. In the
        // other branch its enabled state stays as inflated, and a listener is set only when the
        // model has resources.
        if (unitsItem != null && unitsItem.canUpgrade && availableGold >= 0L) {
            upgradeButton?.isEnabled = true
            upgradeButton?.setOnClickListener(UpgradeUnitClickListener(this, unitsItem, group))
        } else {
            val currentLevel = group.currentLevel
            val currentResources = model?.getResources()
            val firstSourceUnit = unitsItem?.sourceUnits?.get(0)

            if (currentResources != null) {
                val gold = currentResources.gold
                upgradeButton?.setOnClickListener(UpgradeClickListener2(this, firstSourceUnit, gold, currentResources, currentLevel))
            }
        }
        return holder
    }

    /**
     * Loads the bitmap for the given id and sets both the drawable and a click listener that
     * carries that bitmap and the unit info. A null icon skips both setters.
     */
    fun bindUnitIcon(unitIcon: ImageButton?, sourceUnitId: String, sourceUnitsItem: UnitInfo) {
        val unitBitmap = BitmapHelper.getUnitBitmap(sourceUnitId, false)
        unitIcon?.setImageDrawable(BitmapDrawableWrapper(resources, unitBitmap))
        unitIcon?.setOnClickListener(UnitItemClickListener(this, unitBitmap, sourceUnitsItem))
    }

    companion object {
        private const val serialVersionUID = 5721837647959723299L

        @JvmStatic
        fun handleUpgradeClick(
                view: BarracksUpgradeView,
                firstSourceUnit: SourceUnitsItem?,
                availableGold: Long,
                availableResources: AvailableResources,
                index: Int
        ) {

            // The root is disabled and the sound played first. A null source unit then ends the
            // call with no dialog.
            view.disableRootView()
            view.playSoundFx()
            firstSourceUnit?.let {
                // Checks run in order. Example: wood needed 400 with 250 available gives a wood
                // shortfall of 150, with the iron difference passed as is, possibly negative. A
                // non-zero index shows the under-attack error. Index 0 opens the requirements
                // dialog, without the item listener or item_reqs that the recruit version can set.
                if (availableGold <= 0) {
                    view.showMissingGoldDialog(availableGold)
                } else if (it.wood > availableResources.wood || it.iron > availableResources.iron) {
                    view.showMissingResourcesDialog(it.wood - availableResources.wood, it.iron - availableResources.iron)
                } else if (index != 0) {
                    view.showErrorDialogWithListener(view.getString(R.string.barracks_recruit_under_attack_error), null)
                } else {
                    val dialogData = Bundle()
                    dialogData.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements)
                    dialogData.putBoolean("has_other_requirements", index == 0)
                    dialogData.putString("other_requirements_description",
                            view.resources.getString(R.string.no_available_groups))
                    dialogData.putBoolean("is_in_tutorial", view.isInTutorial)
                    val reqDialog = DialogFactory.instantiate(RequirementsFragment::class.java, dialogData, null)
                    view.fragmentManager?.also { fm ->
                        reqDialog.show(fm, ArrayUtils.getTag(view))
                    }
                }
            }
        }

        @JvmStatic
        fun openUpgradeScreen(
                view: BarracksUpgradeView,
                groupItem: GroupsItem.UnitsItem,
                barracksRecruitUpgradeUnitGroup: BarracksRecruitUpgradeUnitGroup
        ) {
            // The entity is built before the controller check, so with no controller it is
            // discarded and no navigation happens.
            view.model?.also {
                val barracksUpgradeUnitEntity = BarracksUpgradeUnitEntity(it.getResources(),
                        groupItem, barracksRecruitUpgradeUnitGroup.upgradableCount, it.barrackType,
                        barracksRecruitUpgradeUnitGroup.maxLevel)
                val controller = view.controller ?: return
                val navigationRequest = NavigationRequest(BarracksUpgradeUnitFragment::class.java,
                        barracksUpgradeUnitEntity, view.params)
                controller.listener.onNavigate(navigationRequest)
            }
        }
    }
}
