/*
 * Shows a barracks' home menu of actions and starts the matching async load when an action is
 * tapped. loadItems builds the menu from the model and tags each item with an action code from 1
 * to 4. onItemClick3 switches on the tapped item's rewardIndex to pick the recruit, trainings,
 * disband or upgrade service, and each service gets a callback wrapping the controller's listener.
 * updateContent also applies a one-time quest highlight, guarded by a flag in the companion object
 * that all instances share. reload asks for fresh home-screen data for the model's barrack type.
 */
package app.barracks3

import android.os.Bundle
import android.view.View
import app.quest.QuestNavigationData
import barracks.BarracksDisbandBundleCallback
import barracks.BarracksHomeCallback
import barracks.BarracksRecruitController
import barracks.RecruitCallback
import barracks.TrainingsCallback
import barracks.UpgradeCallback
import java.util.Locale
import org.pelrirel.android.seasons.R
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksHomeScreenEntity
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory
import org.pelrirel.android.v6.mvc.service.barracks.BarracksDisbandAsyncService
import org.pelrirel.android.v6.mvc.service.barracks.BarracksTrainingsAsyncService
import org.pelrirel.android.v6.mvc.view.ListItemScreen
import org.pelrirel.android.v6.mvc.view.ListItemScreen.ListItem
import org.pelrirel.android.v6.util.Unit

class BarracksHomeFragment : ListItemScreen<BarracksHomeScreenEntity, BarracksRecruitController>() {

    private var actionItems: Array<ListItem?>? = null

    override fun getTitleText(): String? {
        val entity = model
        // Falls back to the barrack_type param when there is no model or its type is -1. Types 22
        // to 26 map to titles, and anything else yields a null title.
        var barrackType = entity?.barrackType ?: -1
        if (barrackType == -1) {
            barrackType = params?.getInt("barrack_type") ?: -1
        }
        val titleResId = when (barrackType) {
            22 -> R.string.infantry_barracks_title
            23 -> R.string.shooting_range_title
            24 -> R.string.cavalry_barracks_title
            26 -> R.string.siege_workshop_title
            25 -> R.string.spy_academy_title
            else -> -1
        }
        return if (titleResId != -1) getLabel(titleResId) else null
    }

    override fun onItemClick3(view: View, position: Int, item: ListItem) {
        super.onItemClick3(view, position, item)
        // These codes match the last ListItem argument used in loadItems. With no model, the
        // barrack type sent to the services is -1.
        val action = item.rewardIndex
        val barrackType = model?.barrackType ?: -1
        when (action) {
            1 -> {
                val recruitController = controller
                if (recruitController != null) {
                    val recruitParams = Bundle().apply {
                        putInt("barrack_id", barrackType)
                        // Here barrack_type holds the action code 1, while the barracks' own type
                        // goes under barrack_id.
                        putInt("barrack_type", 1)
                    }
                    AsyncServiceFactory.getRecruitService(
                        RecruitCallback(recruitParams, recruitController.listener)
                    ).load(Integer.valueOf(barrackType))
                }
            }

            2 -> {
                val questType = QuestNavigationData.getInstance().questType
                // The filter comes from the current quest's type. The two light unit types are
                // lowercased whole, while other types lose their last character first, so
                // "Archers" becomes "archer". With no quest type the filter is "all".
                val filterValue = if (questType != null) {
                    if (questType == Unit.LIGHT_SPY.describe() ||
                        questType == Unit.LIGHT_CART.describe()
                    ) {
                        questType.lowercase(Locale.getDefault())
                    } else {
                        questType.substring(0, questType.length - 1).lowercase(Locale.getDefault())
                    }
                } else {
                    "all"
                }
                val trainingsController = controller
                if (trainingsController != null) {
                    val trainingsParams = Bundle().apply {
                        putInt("barrack_id", barrackType)
                        putString("filter_value", filterValue)
                    }
                    val asyncService = AsyncServiceFactory.createAsyncService(
                        BarracksTrainingsAsyncService::class.java,
                        TrainingsCallback(trainingsParams, trainingsController.listener)
                    ) as BarracksTrainingsAsyncService
                    asyncService.load(filterValue)
                }
            }

            3 -> {
                val disbandController = controller
                if (disbandController != null) {
                    // Disband passes the barrack type to its callback directly instead of through
                    // a Bundle.
                    val disbandService = AsyncServiceFactory.createAsyncService(
                        BarracksDisbandAsyncService::class.java,
                        BarracksDisbandBundleCallback(barrackType, disbandController.listener)
                    ) as BarracksDisbandAsyncService
                    disbandService.load(Integer.valueOf(barrackType))
                }
            }

            4 -> {
                val upgradeController = controller
                if (upgradeController != null) {
                    val upgradeParams = Bundle().apply {
                        putInt("barrack_id", barrackType)
                        putInt("barrack_type", 4)
                    }
                    AsyncServiceFactory.getUpgradeService(
                        UpgradeCallback(upgradeParams, upgradeController.listener)
                    ).load(Integer.valueOf(barrackType))
                }
            }
        }
    }

    override fun updateContent() {
        super.updateContent()
        val view = view
        val barrackType = model?.barrackType
        if (view != null) {
            // The root view is tagged with the barrack type, which is null when there is no model.
            view.setTag(barrackType)
        }

        val questData = QuestNavigationData.getInstance()
        val location = questData.location
        val modelBarrackType = model?.barrackType ?: -1
        // Runs only while the shared flag is false. Method 313 highlights the recruit row and 316
        // the trainings row, and the flag is set even when the method matches neither.
        if (location == modelBarrackType && !Companion.pendingActionHandled) {
            when (questData.method) {
                313 -> highlightItem(0)
                316 -> highlightItem(1)
            }
            Companion.pendingActionHandled = true
        }
    }

    override fun refresh() {
        // Refresh only shows the empty state; fresh data comes through reload.
        showEmpty()
    }

    override fun reload(params: Bundle) {
        super.reload(params)
        val homeController = controller
        if (homeController != null) {
            val entity = model
            val type = entity?.barrackType ?: -1
            // Requests home-screen data for the model's barrack type, or -1 without a model;
            // nothing is loaded when there is no controller.
            AsyncServiceFactory.getHomeScreenService(
                BarracksHomeCallback(homeController.listener)
            ).load(Integer.valueOf(type))
        }
    }

    override fun loadItems(): Array<ListItem?>? {
        val entity = model
        // Upgrade is added at index 3 only when the model allows it, so the menu has three or four
        // rows. The trainings row takes the model's trainingCount as its third argument.
        if (entity != null && entity.canUpgrade) {
            actionItems = arrayOfNulls<ListItem>(4).apply {
                set(3, ListItem(R.string.barracks_upgrade, R.drawable.img_home_upgrade, 0, 4))
            }
        } else {
            actionItems = arrayOfNulls<ListItem>(3)
        }
        actionItems?.let {
            it[0] = ListItem(R.string.recruit, R.drawable.img_home_recruit, 0, 1)
            val trainingEntity = model
            it[1] = ListItem(R.string.soldiers_in_train, R.drawable.img_home_solders_in_training, trainingEntity?.trainingCount ?: 0, 2)
            it[2] = ListItem(R.string.barracks_disband, R.drawable.img_home_disband, 0, 3)
        }
        return actionItems
    }

    companion object {
        /**
         * Shared by every BarracksHomeFragment; once it is true, the quest highlight is skipped
         * until it is set back to false.
         */
        @JvmField
        var pendingActionHandled = false
    }
}
