/*
 * Builds the command center menu screen from a CommandCenterEntity model. initData starts the
 * first load through CommandCenterAsyncService. loadItems chooses the list entries from the
 * model's holding type, army position and flags, and tags each entry with an index. onItemClick3
 * switches on that index and starts a matching async service, whose callback reports back through
 * controller.listener. updateContent sets the footer to the broken fortress view, the army retreat
 * toggle, or hidden, and runs a boss bonus countdown whenever the model carries a bonus.
 */
package app.commandcenter3;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;

import app.service.commandcenter.AggressorsCallback;
import app.service.commandcenter.AggressorsReportCallback;
import app.service.commandcenter.AttackCallback;
import app.service.commandcenter.AttackTargetCallback;
import app.service.commandcenter.CommandCenterAltCallback;
import app.service.commandcenter.CommandCenterBaseCallback;
import app.service.commandcenter.CommandCenterCallback;
import app.service.commandcenter.CommandCenterEntityCallback;
import app.service.commandcenter.DeploymentCallback;
import app.service.commandcenter.DisbandArmyCallback;
import app.service.commandcenter.GeneralsInDefenseCallback;
import app.service.commandcenter.GovernorsCallback;
import app.service.commandcenter.MoveArmyCallback;
import app.service.commandcenter.ReportCallback;

import app.build.RequirementsFragment;
import app.quest.QuestNavigationData;
import app.commandcenter.template.ArmyTemplatesFragment;
import crafting.MissingResourcesDialog;
import forked.ForkedCommandCenterFragment;
import population.ui.BossBonusTimer;
import utils.ArrayUtils;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.DrawableSizeTextView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.aggressors.AggressorsAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.campaign.CampaingAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.capitulation.CapitulationAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.deployment.DeploymentAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.disband.DisbandAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.template.TemplatesService;
import org.pelrirel.android.v6.mvc.service.greatpeople.generalsindefense.GeneralsGovernorsAsyncService;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;
import org.pelrirel.android.v6.mvc.view.map.search.BarbarianFastSearchView;
import org.pelrirel.android.v6.mvc.view.map.search.ResourceDepotsFragment;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * The list screen is typed on CommandCenterEntity and CommandCenterBaseCallback, so the model
 * calls below read command center data; the annotation links this view class to
 * ForkedCommandCenterFragment.
 */
@ViewForked(ForkedCommandCenterFragment.class)
public class CommandCenterFragment extends ListItemScreen<CommandCenterEntity, CommandCenterBaseCallback> {
    /**
     * Static, so it is shared by every instance for the process lifetime; once updateContent sets
     * it, the quest highlight is not repeated even on a newly created fragment.
     */
    public static boolean armyUpkeepDialogShown = false;
    public RelativeLayout brokenFortressLayout;
    /**
     * Set in initViews when params carry from_town_hall; refresh reloads the list only while this
     * is true or the flag is still present in params.
     */
    public boolean fromTownHall;
    /**
     * updateContent cancels the previous countdown before it may create a new one, and
     * onDestroyView cancels it so no countdown outlives the view.
     */
    public BossBonusTimer bossBonusTimer;
    public DrawableSizeTextView reducedArmyUpkeepTimer;
    public ColonTextView reducedArmyUpkeepMsg;
    public RelativeLayout armyRetreatLayout;

    /**
     * Passes zero for the first three amounts and only the model's gold, then sets enabled, hides
     * the content and re-enables the layout, so the screen is interactive again after the gold
     * check stopped a request.
     */
    public final void showMissingResourceDialog() {
        MissingResourcesDialog.newInstance(0L, 0L, 0L, model.getGold(), (BaseController) controller).show(getDialogFragmentManager(), "MissingResourcesDialog");
        enabled = true;
        hideContent();
        enableLayout();
    }

    /**
     * Builds arguments for a RequirementsFragment that uses the missing-requirements layout, with
     * the repair_fortress string as the extra requirement text; the tutorial flag is passed
     * through so the dialog knows the tutorial state.
     */
    public static void showRepairFortressRequirements(CommandCenterFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putInt("layout_r_id", R.layout.dialog_build_screen_missing_requirements);
        bundle.putBoolean("has_other_requirements", true);
        bundle.putString("other_requirements_description", fragment.getResources().getString(R.string.repair_fortress));
        bundle.putBoolean("is_in_tutorial", fragment.isInTutorial);
        DialogFactory.instantiate(RequirementsFragment.class, bundle, null).show(fragment.getFragmentManager(), ArrayUtils.getTag(fragment));
    }

    /**
     * These static accessors return fields directly; getUpkeepTimerView and
     * getReducedArmyUpkeepTimer return the same view.
     */
    public static DrawableSizeTextView getUpkeepTimerView(CommandCenterFragment fragment) {
        return fragment.reducedArmyUpkeepTimer;
    }

    public static DrawableSizeTextView getReducedArmyUpkeepTimer(CommandCenterFragment fragment) {
        return fragment.reducedArmyUpkeepTimer;
    }

    public static ColonTextView getReducedArmyUpkeepMsg(CommandCenterFragment fragment) {
        return fragment.reducedArmyUpkeepMsg;
    }

    public static Controller getScreenController(CommandCenterFragment fragment) {
        return fragment.controller;
    }

    /**
     * Returns the same controller as getScreenController; showBrokenFortress casts it to
     * CommandCenterBaseCallback to reach its listener for the repair request.
     */
    public static Controller getRepairController(CommandCenterFragment fragment) {
        return fragment.controller;
    }

    /**
     * The super call runs first, then dispatch is by the item's rewardIndex, which loadItems sets
     * as the fourth ListItem argument. Each case creates a fresh service and callback bound to
     * controller.listener, so results arrive through the listener and not through this method.
     * Index 13 and any unlisted index do nothing.
     */
    @Override
    public final void onItemClick3(View root, int position, ListItemScreen.ListItem item) {
        super.onItemClick3(root, position, item);
        switch (item.rewardIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class, new DeploymentCallback(null, controller.listener)).load();
                break;
            case 1:
                // Move, attack and campaign (indexes 1, 3 and 7) are the only entries gated on
                // gold; without gold no request is sent and the missing-resources dialog opens
                // instead.
                if (model.hasGold()) {
                    AsyncServiceFactory.createAsyncService(MoveArmyCurrentAsyncService.class, new MoveArmyCallback(controller.listener)).loadCurrent();
                } else {
                    showMissingResourceDialog();
                }
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(AggressorsAsyncService.class, new AggressorsCallback(controller.listener)).loadAggressors();
                break;
            case 3:
                if (model.hasGold()) {
                    AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackCallback(controller.listener)).load();
                } else {
                    showMissingResourceDialog();
                }
                break;
            case 4:
                // Espionage always opens on tab 0.
                AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class, new ReportCallback(controller.listener)).loadEspionageTab(0);
                break;
            case 5:
                AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class, new GovernorsCallback(controller.listener)).loadGovernors();
                break;
            case 6:
                AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class, new GeneralsInDefenseCallback(controller.listener)).loadGeneralsInDefense();
                break;
            case 7:
                if (model.hasGold()) {
                    AsyncServiceFactory.createAsyncService(CampaingAsyncService.class, new AttackTargetCallback(controller.listener)).openCampaign();
                } else {
                    showMissingResourceDialog();
                }
                break;
            case 8:
                AsyncServiceFactory.createAsyncService(CapitulationAsyncService.class, new AggressorsReportCallback(controller.listener)).capitulateLoad();
                break;
            case 9:
                AsyncServiceFactory.createAsyncService(DisbandAsyncService.class, new DisbandArmyCallback(controller.listener)).load();
                break;
            case 10:
                AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class, new CommandCenterEntityCallback(controller.listener)).loadSimulator();
                break;
            case 11: {
                // The bundle carries the same ASC order that is passed to loadFastSearch, so the
                // barbarian search view receives the sort order along with the result.
                Bundle bundle = new Bundle();
                bundle.putString("order", "ASC");
                AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class, new AsyncServiceCallbackForView(controller.listener, BarbarianFastSearchView.class, bundle)).loadFastSearch(1, "ASC");
                break;
            }
            case 12:
                // Resource depots are requested with both arguments zero.
                AsyncServiceFactory.createAsyncService(ResourceDepotsService.class, new AsyncServiceCallbackForView(controller.listener, ResourceDepotsFragment.class)).loadResourceDepots(0, 0);
                break;
            case 14:
                AsyncServiceFactory.createAsyncService(TemplatesService.class, new AsyncServiceCallbackForView(controller.listener, ArmyTemplatesFragment.class)).loadTemplateSetup();
                break;
            default:
                break;
        }
    }

    /**
     * A public non-final hook, so a subclass can override it to change or drop the aggressors
     * entry, which must keep index 2 to reach its case in onItemClick3.
     */
    public void addAggressorsItem(ArrayList<ListItem> rewards) {
        rewards.add(new ListItemScreen.ListItem(R.string.zennolor, R.drawable.img_home_zennolor, 0, 2));
    }

    /**
     * Same kind of hook for the entry with index 8, which onItemClick3 maps to the capitulation
     * load.
     */
    public void addCapitulationItem(ArrayList<ListItem> rewards) {
        rewards.add(new ListItemScreen.ListItem(R.string.taldarel, R.drawable.img_home_taldarel, 0, 8));
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.command_center);
    }

    /**
     * Empty hook called by loadItems after the templates entry and before barbarian search, only
     * for holding types other than 4, 21 and 22.
     */
    public void addExtraItems(ArrayList<ListItem> items) {
    }

    /**
     * Hides the retreat layout so only the broken fortress footer shows, then fills in the message
     * and the model's needed stone, formatted through LocaleManager and NumberUtils.
     */
    public void showBrokenFortress() {
        armyRetreatLayout.setVisibility(View.GONE);
        brokenFortressLayout.setVisibility(View.VISIBLE);

        String text = getLabel(R.string.command_center_broken_castle_message);
        TextView messageTextView = (TextView) brokenFortressLayout.findViewById(R.id.command_center_broken_castle_message_tv);
        messageTextView.setText(text);

        TextView costTextView = (TextView) brokenFortressLayout.findViewById(R.id.command_center_repair_cost);
        costTextView.setText(NumberUtils.formatParsedNumber(LocaleManager.format("%s", ((CommandCenterEntity) model).getNeededStone())));

        Button repairButton = (Button) brokenFortressLayout.findViewById(R.id.command_center_repair_button);
        // The button keeps its layout text unless the model reports move-and-repair.
        if (model.moveAndRepair()) {
            repairButton.setText(getLabel(R.string.command_center_move_and_repair));
        }

        // Stone availability picks both the cost color and the click action. With enough stone, a
        // click sends repairFortress through a CommandCenterAltCallback on the controller's
        // listener. Without it, the cost shows in red and a click opens the requirements dialog.
        // Each call replaces the button's previous listener.
        if (model.isNeededStoneAvailable()) {
            costTextView.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
            repairButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    playSoundFx();
                    AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class, new CommandCenterAltCallback(((CommandCenterBaseCallback) getRepairController(CommandCenterFragment.this)).listener)).repairFortress();
                }
            });
        } else {
            costTextView.setTextColor(getResources().getColor(R.color.TextColorRed));
            repairButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    playSoundFx();
                    showRepairFortressRequirements(CommandCenterFragment.this);
                }
            });
        }
    }

    /**
     * A screen not opened from the town hall shows empty instead of reloading, unless params still
     * carry from_town_hall. That key is removed once used, so later refreshes depend on the
     * fromTownHall field alone.
     */
    @Override
    public final void refresh() {
        if (fromTownHall) {
            super.refresh();
        } else {
            if (params != null && params.getBoolean("from_town_hall")) {
                params.remove("from_town_hall");
                super.refresh();
            } else {
                showEmpty();
            }
        }
    }

    /**
     * Both footer layouts start hidden, and so does the footer; updateContent shows them later
     * according to the model. The layouts are looked up here from baseViewFooter, so this must run
     * before updateContent or showBrokenFortress touches them.
     */
    @Override
    public final void initViews(View view) {
        super.initViews(view);
        if (params != null) {
            if (params.getBoolean("from_town_hall")) {
                fromTownHall = true;
            }
        }
        armyRetreatLayout = (RelativeLayout) baseViewFooter.findViewById(R.id.command_center_army_retreat_layout);
        armyRetreatLayout.setVisibility(View.GONE);
        brokenFortressLayout = (RelativeLayout) baseViewFooter.findViewById(R.id.command_center_broken_fortress_layout);
        brokenFortressLayout.setVisibility(View.GONE);
        hideFooter();
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.footer_command_center_home;
    }

    /**
     * The fourth ListItem argument is the index that onItemClick3 switches on, so a new entry
     * needs a matching case there. Deployment is always added first in both branches.
     */
    @Override
    public final ListItem[] loadItems() {
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        boolean can_move_stacks = model.canMoveArmy();
        int holdingType = model.getHoldingType();

        // Holding types 21 and 22 get a reduced set of items that depends on the army position
        if (holdingType == 21 || holdingType == 22) {
            items.add(new ListItemScreen.ListItem(R.string.deployment, R.drawable.img_home_deployment, 0, 0));
            // At position 0, move is offered whenever the army can move; at any other position,
            // only 1 and 6 allow it. Example: with can_move_stacks true, position 0 gives
            // deployment, move, disband, attack and espionage, position 6 gives deployment, move,
            // attack and espionage, and position 3 gives deployment only.
            if (can_move_stacks) {
                if (model.getPosition() != 0) {
                    int position = model.getPosition();
                    if (position == 1 || position == 6) {
                        items.add(new ListItemScreen.ListItem(R.string.move, R.drawable.img_home_move, 0, 1));
                    }
                } else {
                    items.add(new ListItemScreen.ListItem(R.string.move, R.drawable.img_home_move, 0, 1));
                }
            }
            if (model.getPosition() == 0) {
                items.add(new ListItemScreen.ListItem(R.string.disband_army, R.drawable.img_home_disband, 0, 9));
            }
            int position;
            // The assignment inside the condition runs only when the position is not 0, and the
            // short-circuit keeps position 0 in the first test.
            if (model.getPosition() == 0 || (position = model.getPosition()) == 1 || position == 6) {
                items.add(new ListItem(R.string.attack, R.drawable.img_home_attack, 0, 3));
                items.add(new ListItemScreen.ListItem(R.string.espionage, R.drawable.img_home_espionage, 0, 4));
            }

        } else {
            items.add(new ListItemScreen.ListItem(R.string.deployment, R.drawable.img_home_deployment, 0, 0));
            if (can_move_stacks) {
                items.add(new ListItemScreen.ListItem(R.string.move, R.drawable.img_home_move, 0, 1));
            }
            // Holding type 4 gets only espionage and governor here after deployment and move, then
            // capitulation; every other type takes the full branch below.
            if (4 == holdingType) {
                items.add(new ListItem(R.string.espionage, R.drawable.img_home_espionage, 0, 4));
                items.add(new ListItemScreen.ListItem(R.string.governor_here, R.drawable.img_home_governor_here, 0, 5));
            }
            if (4 != holdingType) {
                addAggressorsItem(items);
                items.add(new ListItemScreen.ListItem(R.string.attack, R.drawable.img_home_attack, 0, 3));
                // Templates, barbarian search, simulator and campaign are all hidden while in the
                // tutorial.
                if (!isInTutorial && model.hasArmyPresets()) {
                    items.add(new ListItemScreen.ListItem(R.string.army_templates_title, R.drawable.img_home_template_attack, 0, 14));
                }
                addExtraItems(items);
                if (!isInTutorial && model.hasBarbarianSearch()) {
                    items.add(new ListItemScreen.ListItem(R.string.barbarian_attack, R.drawable.img_home_barberians, 0, 11));
                }
                items.add(new ListItemScreen.ListItem(R.string.espionage, R.drawable.img_home_espionage, 0, 4));
                if (!isInTutorial) {
                    items.add(new ListItemScreen.ListItem(R.string.simulator_title, R.drawable.img_home_simulator, 0, 10));
                }
                // The governor entry needs holding type 1, 2 or 3 plus a palace, while the
                // general-in-defense entry needs only a palace.
                if (2 == holdingType || 1 == holdingType || 3 == holdingType) {
                    if (model.hasPalace()) {
                        items.add(new ListItemScreen.ListItem(R.string.governor_here, R.drawable.img_home_governor_here, 0, 5));
                    }
                }
                if (model.hasPalace()) {
                    items.add(new ListItemScreen.ListItem(R.string.general_in_defense_here, R.drawable.img_home_general_in_defense_here, 0, 6));
                }
                boolean isReachableCampaigns = model.isCampaignAvailable();
                if (!isInTutorial && isReachableCampaigns) {
                    items.add(new ListItemScreen.ListItem(R.string.campaign, R.drawable.img_home_campain, 0, 7));
                }
            }
            addCapitulationItem(items);
        }
        // Copies the list into an array in insertion order, so the order of the add calls above is
        // the order of the returned items.
        ListItem[] itemsArray = new ListItem[items.size()];
        for (int i = 0; i < itemsArray.length; i++) {
            itemsArray[i] = items.get(i);
        }
        return itemsArray;
    }

    /**
     * A broken fortress takes precedence over the retreat toggle. Holding type 5 shows the retreat
     * checkbox set to the model's current state, and any other case hides the footer.
     */
    @Override
    public final void updateContent() {
        super.updateContent();
        if (model.isFortressBroken()) {
            showFooter();
            showBrokenFortress();
        } else {
            if (model.getHoldingType() == 5) {
                showFooter();
                armyRetreatLayout.setVisibility(View.VISIBLE);
                brokenFortressLayout.setVisibility(View.GONE);
                final CheckBox armyRetreatButton = (CheckBox) armyRetreatLayout.findViewById(R.id.command_center_army_retreat_toggle_button);
                armyRetreatButton.setChecked(model.isArmyRetreatOn());
                // The listener created here is attached after setChecked, so applying the model's
                // state does not go through it.
                armyRetreatButton.setOnCheckedChangeListener(new RetreatToggleListener(this));
            } else {
                hideFooter();
            }
        }

        // Without rights on holding type 21 or 22, deployment loads automatically, with
        // from_command_center in the bundle to mark where the request came from.
        if (!model.hasRights() && (model.getHoldingType() == 21 || model.getHoldingType() == 22)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_command_center", true);
            AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class, new DeploymentCallback(bundle, controller.listener)).load();
        }
        // Cancels any running countdown before one may be created below, so repeated updates do
        // not leave several timers running.
        if (bossBonusTimer != null) {
            bossBonusTimer.cancel();
        }

        // Quest param 601 highlights item 0, which is deployment in every branch of loadItems,
        // only once per process because of the static flag.
        if (QuestNavigationData.getInstance().param == 601 && !armyUpkeepDialogShown) {
            highlightItem(0);
            armyUpkeepDialogShown = true;
        }

        CommandCenterEntity.BossBonus bossBonus = model.getBossBonus();
        if (bossBonus != null) {
            if (reducedArmyUpkeepMsg != null && reducedArmyUpkeepTimer != null) {
                reducedArmyUpkeepMsg.setVisibility(View.VISIBLE);
                reducedArmyUpkeepTimer.setVisibility(View.VISIBLE);
                // The upkeep message is a format string filled with the bonus percent; the message
                // and timer views are made visible only when both exist.
                reducedArmyUpkeepMsg.setText(String.format(getLabel(R.string.command_center_reduced_army_upkeep_message), bossBonus.getBossBonusPercent()));
            }
            reducedArmyUpkeepTimer.setVisibility(View.VISIBLE);
            // Multiplying by 1000 treats the time left as seconds, so 90 left becomes 90000
            // milliseconds for the BossBonusTimer started with this fragment.
            long millis = bossBonus.getBossBonusTimeLeft() * 1000L;
            bossBonusTimer = new BossBonusTimer(this, millis, 1);
            bossBonusTimer.start();
        }
    }

    @Override
    public final void onDestroyView() {
        // Stops the countdown before the superclass tears down the view.
        if (bossBonusTimer != null) {
            bossBonusTimer.cancel();
        }

        super.onDestroyView();
    }

    /**
     * Sets enabled, then sends the first command center load; its result comes back through
     * controller.listener via CommandCenterCallback.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        enabled = true;
        AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class, new CommandCenterCallback(controller.listener)).load();
    }
}
