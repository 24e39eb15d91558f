/*
 * Shows one battle report. updateContent copies the MilitaryReportResultEntity model into the
 * header, the loot counts, the attacker and defender panels, the chest and a footer of buttons.
 * Footer buttons get ids 1 to 3, and onClick dispatches on those ids. Name, alliance, chest and
 * share taps go through small listener classes that keep a reference back to this fragment. Async
 * ranking results come back through onHoldingResult, which opens a ranking dialog or reloads the
 * report by the id kept in params. initViews must run before updateContent, because it fills every
 * view field that updateContent writes to.
 */
package app.militaryreport;

import app.commandcenter.AllianceMembersCallback;
import app.commandcenter.CapitulationHistoryCallback;
import app.commandcenter.MilitaryReportCallback;
import app.commandcenter.AllianceIdCallback;
import app.commandcenter.ReportDispatchCallback;
import app.commandcenter.ReportFragmentHolder;
import app.commandcenter.SimpleResultCallback;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;
import app.model3.ItemInfo;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.service.results.ControllerProvider;
import app.service.results.RankingBaseController;
import app.task.AppUtils;
import app.ui.helpers.AppHelper;
import inventory.InventoryFragment;
import ranking2.RankingAlliancesDialog;
import app.dialog.LoadingDialogBase;
import ranking2.RankingPlayerDialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.text.Format;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.capitulation.CapitulationAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;
import org.pelrirel.android.v6.mvc.service.militaryreport.MilitaryReportResultAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

/**
 * Fragment that renders the report and acts as the click target for its own footer buttons. It
 * also receives holding results from the map controller.
 */
public class MilitaryReportResultView extends BaseFragment<MilitaryReportResultEntity, ReportFragmentHolder> implements View.OnClickListener, MapHoldingsController.HoldingResultListener {
    public LinearLayout populationGroup;
    public FrameLayout chestHolder;
    public ImageView battleResultIcon;
    public TextView battleResultText;
    public ImageButton shareButton;
    public TextView battleDateText;
    public ImageView battleResultMainImage;
    public TextView woodText;
    public TextView ironText;
    public TextView stoneText;
    public TextView goldText;
    public TextView populationText;
    public TextView killedPopulationText;
    public ViewGroup attackerPlayerData;
    public ViewGroup defenderPlayerData;
    public ViewGroup attackerStats;
    public ViewGroup defenderStats;
    public ImageView chestImage;
    /**
     * Set to true in updateContent when either side's getValue() is 8. No shown code sets it back
     * to false, so once set it stays set on later updateContent calls of the same instance.
     */
    public boolean chestUnlocked;

    /**
     * The request code becomes the view id, and onClick switches on that id. Codes passed here
     * must therefore match the cases 1, 2 and 3 there.
     */
    public final IOButton createButton(int requestCode, int textResId) {
        IOButton button = new IOButton(getActivity());
        button.setText(textResId);
        button.setId(requestCode);
        button.setOnClickListener(this);
        return button;
    }

    /**
     * One shared instance serves both the player-name and alliance-name labels. It tells them
     * apart by view id and reads the numeric tag that bindPlayerData stores on each label.
     */
    public final PlayerLinkClickListener nameClickListener = new PlayerLinkClickListener(this);

    /**
     * Runs onDetached and handleEntityMessages first, then merges the incoming arguments into
     * params. It then picks a path by result type: alliance ranking dialog, player ranking dialog,
     * or a report reload. Because the merge happens before the containsKey check, arguments that
     * carry military_report_id can start the reload even if params lacked it.
     */
    @Override
    public final void onHoldingResult(Bundle arguments, Object result) {
        onDetached();
        handleEntityMessages((BaseEntity) result);
        params.putAll(arguments);
        if (result instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity entity = (RankingAlliancesDialogEntity) result;
            RankingBaseController dialogController = AppUtils.newHelperFor(RankingAlliancesDialog.class);
            // The activity is cast to ControllerCallbacks, so it must implement that interface or
            // this line throws ClassCastException.
            dialogController.listener = (Controller.ControllerCallbacks) getActivity();
            // Held as the base type: on a new realm the factory makes the dialog it forks.
            LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, entity, dialogController, arguments, null);
            // Closing the alliance dialog hides this fragment's content.
            dialog.addDismissListener(new RankingDismissListener(MilitaryReportResultView.this));
            dialog.show(getFragmentManager(), "playerDialog");
        } else if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) result;
            ControllerProvider dialogController = AppUtils.newHelperFor(RankingPlayerDialog.class);
            dialogController.listener = (Controller.ControllerCallbacks) getActivity();
            DialogFactory.instantiateWithData(RankingPlayerDialog.class, entity, dialogController, arguments, null)
                    .show(getFragmentManager(), "playerDialog");
        } else if (params.containsKey("military_report_id")) {
            int reportId = params.getInt("military_report_id");
            Bundle reportArguments = new Bundle();
            reportArguments.putInt("military_report_id", reportId);
            AsyncServiceFactory.createAsyncService(MilitaryReportResultAsyncService.class,
                    new MilitaryReportCallback(reportArguments, controller.listener)).loadMilitaryReportResult(reportId);
        }
    }

    /**
     * Starts a capitulation for the attacker's getUnits() value, the same number bindPlayerData
     * tags onto a clickable name. The Bundle built from 1 and arg_change_tab goes to the history
     * callback along with the controller.
     */
    @Override
    public final void onDialogReady( MessageDialog dialog ) {
        ReportFragmentHolder reportController = controller;
        int playerId = model.getAttacker().getUnits();
        Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "arg_change_tab");
        AsyncServiceFactory.createAsyncService(CapitulationAsyncService.class,
                new CapitulationHistoryCallback(reportController, reportController.listener, bundle)).capitulate(playerId);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * params may still be null on the first refresh, so a Bundle is created before the flag is
     * set. The flag must be in place before super.refresh() runs.
     */
    @Override
    public final void refresh() {
        if ( params == null ) {
            params = new Bundle();
        }
        params.putBoolean( "arg_open_village_on_refresh", true );
        super.refresh();
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.view_military_report_result;
    }

    @Override
    public final void initViews(View view) {
        // Registers this fragment with the controller as its update listener before any view
        // lookups.
        controller.updateListener = MilitaryReportResultView.this;

        battleResultIcon = (ImageView) view.findViewById(R.id.battle_result_icon);
        battleResultText = (TextView) view.findViewById(R.id.battle_result);
        battleDateText = (TextView) view.findViewById(R.id.battle_date);
        battleResultMainImage = (ImageView) view.findViewById(R.id.battle_result_main_img);
        woodText = (TextView) view.findViewById(R.id.wood);
        ironText = (TextView) view.findViewById(R.id.iron);
        stoneText = (TextView) view.findViewById(R.id.stone);
        goldText = (TextView) view.findViewById(R.id.gold);
        populationText = (TextView) view.findViewById(R.id.population);
        attackerPlayerData = (ViewGroup) view.findViewById(R.id.attacker_player_data);
        defenderPlayerData = (ViewGroup) view.findViewById(R.id.defender_player_data);
        attackerStats = (ViewGroup) view.findViewById(R.id.attacker_stats);
        defenderStats = (ViewGroup) view.findViewById(R.id.defender_stats);

        chestHolder = (FrameLayout) view.findViewById(R.id.chest_holder);
        chestImage = (ImageView) view.findViewById(R.id.chest);

        // The share listener is always attached. Whether the button is visible is decided later in
        // updateContent.
        shareButton = view.findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ShareClickListener(MilitaryReportResultView.this));

        populationGroup = view.findViewById(R.id.population_group);
        killedPopulationText = view.findViewById(R.id.killed_pop);
    }

    /**
     * Every click plays the sound effect first, including clicks whose id matches no case.
     */
    @Override
    public final void onClick( View v ) {
        playSoundFx();
        switch ( v.getId() ) {
            // Id 1 is the protection button. A positive answer goes to ProtectionConfirmCallback,
            // and any dismissal, whatever the button, hides content through
            // ProtectionDismissListener.
            case 1: {
                MessageDialog dialog = DialogFactory.createWithMessageId(DialogScreen.DialogType.CONFIRMATION, R.string.military_report_beginner_protection,
                                                                         new ProtectionConfirmCallback(MilitaryReportResultView.this));
                dialog.addDismissListener(new ProtectionDismissListener(MilitaryReportResultView.this));
                dialog.show(getFragmentManager(), "RalleNexResultView");
            }
            break;

            // Id 2 is capitulation. The attacker's name is substituted into the localized
            // confirmation text.
            case 2: {
                String message = String.format(getLabel(R.string.taldarel_confirm_msg), model.getAttacker().getName());
                showConfirmDialog(null, message);
            }
            break;
            // Id 3 is simulation. Bundle.getInt returns 0 when the key is absent, so reportId is 0
            // if params has no military_report_id.
            case 3: {
                int reportId = params.getInt("military_report_id");
                // Inside a simulation, the id is copied to report_id and the view pops back
                // instead of loading the simulator again.
                if (params.containsKey("simulation_battle")) {
                    params.putInt("report_id", reportId);
                    returnToPreviousView();
                } else {
                    AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class,
                            new SimpleResultCallback(controller.listener)).loadSimulator(reportId);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public final void updateContent() {
        // A blocking message clears the container and returns early, so none of the binding below
        // runs.
        if (hasBlockingMessage(model)) {
            viewContainer.removeAllViews();
            return;
        }

        MilitaryReportResultEntity.Attacker attacker = model.getAttacker();
        MilitaryReportResultEntity.Defender defender = model.getDefender();
        // Either side having value 8 is enough to mark the chest as unlocked.
        if (attacker.getValue() == 8) {
            chestUnlocked = true;
        }
        if (defender.getValue() == 8) {
            chestUnlocked = true;
        }

        battleResultIcon.setImageResource(GameIconResolver.getMissionIcon(model.getBattleType(), model.isOutgoing()));

        // Four cases. Outgoing with the attacker winning shows success in green, and outgoing with
        // the attacker losing shows fail in red. Incoming with the attacker winning shows defence
        // fail in red, and incoming with the attacker losing shows defence success in green.
        if (model.isOutgoing())
        {
            if (model.isAttackerWinner())
            {
                battleResultText.setText(R.string.military_report_battle_result_success);
                battleResultText.setTextColor(getResources().getColor(R.color.TextColorGreen));
            } else {
                battleResultText.setText(R.string.military_report_battle_result_fail);
                battleResultText.setTextColor(getResources().getColor(R.color.TextColorRed));
            }
        } else if (model.isAttackerWinner())
        {
            battleResultText.setText(R.string.military_report_battle_result_defence_fail);
            battleResultText.setTextColor(getResources().getColor(R.color.TextColorRed));
        } else
        {
            battleResultText.setText(R.string.military_report_battle_result_defence_success);
            battleResultText.setTextColor(getResources().getColor(R.color.TextColorGreen));
        }

        String wrapBattleResultDate = model.getTime();
        // Every space becomes a line break, so each space-separated part of the time string shows
        // on its own line. A null time would throw here.
        String battleResultDate = wrapBattleResultDate.replace(" ", "\n");
        battleDateText.setText(battleResultDate);

        // The main image follows isWinner, not isAttackerWinner. The siege image appears only on
        // an incoming report that was not won and whose battle type is pillage.
        if (model.isOutgoing())
        {
            if (model.isWinner())
            {
                battleResultMainImage.setImageResource(R.drawable.won_img);
            } else
            {
                battleResultMainImage.setImageResource(R.drawable.lost_img);
            }
        } else
        {
            if (model.isWinner())
            {
                battleResultMainImage.setImageResource(R.drawable.won_img);
            } else if (model.getBattleType().equals("pillage")) {
                battleResultMainImage.setImageResource(R.drawable.siege_img);
            } else
            {
                battleResultMainImage.setImageResource(R.drawable.lost_img);
            }
        }

        // All loot figures come from the attacker's resources, whichever side this report belongs
        // to.
        MilitaryReportResultEntity.Attacker.Resources resources = model.getAttacker().getResources();
        int woodCnt = resources.getWood();
        String result = NumberUtils.formatAbbreviated(woodCnt);
        woodText.setText(result);

        int ironCnt = resources.getIron();
        result = NumberUtils.formatAbbreviated(ironCnt);
        ironText.setText(result);

        int stoneCnt = resources.getStone();
        result = NumberUtils.formatAbbreviated(stoneCnt);
        stoneText.setText(result);

        int goldCnt = resources.getGold();
        result = NumberUtils.formatAbbreviated(goldCnt);
        goldText.setText(result);

        // Population shows the resource value if it is non-zero, otherwise the killed count if it
        // is positive, otherwise the group is hidden. For example, population 0 and 150 killed
        // shows the group with 150 formatted, in the same populationText view.
        int populationCnt = resources.getPopulation();
        if (populationCnt != 0) {
            populationGroup.setVisibility(View.VISIBLE);
            result = NumberUtils.formatAbbreviated(populationCnt);
            populationText.setText(result);
        } else if (model.getAttacker().getPopulationKilled() > 0) {
            populationGroup.setVisibility(View.VISIBLE);
            result = NumberUtils.formatAbbreviated(model.getAttacker().getPopulationKilled());
            populationText.setText(result);
        } else {
            populationGroup.setVisibility(View.GONE);
        }

        // killedPopulationText is hidden when the defender's getTime() is 3. Nothing here makes it
        // visible again.
        if (model.getDefender().getTime() == 3) {
            killedPopulationText.setVisibility(View.GONE);
        }

        // The boolean selects the attacker or defender label and colour inside each binder.
        bindPlayerData(attackerPlayerData, model.getAttacker(), true);
        bindPlayerData(defenderPlayerData, model.getDefender(), false);

        bindStats(attackerStats, model.getAttacker(), true);
        bindStats(defenderStats, model.getDefender(), false);

        // Both chest cases require an outgoing, won report. A positive category id wins and shows
        // the closed rarity icon, which opens the inventory when tapped. Otherwise an unlocked
        // chest shows the open image with no listener set in that branch.
        if (model.getChestCategoryId() > 0 &&
                model.isOutgoing() &&
                model.isWinner()) {
            chestHolder.setVisibility(View.VISIBLE);
            int rarityIcon = GameIconResolver.getChestCloseRarityIcon(model.getChestCategoryId());
            chestImage.setImageResource(rarityIcon);
            chestImage.setOnClickListener(new InventoryButtonListener(MilitaryReportResultView.this));
        } else if (chestUnlocked &&
                model.isOutgoing() &&
                model.isWinner()) {
            chestHolder.setVisibility(View.VISIBLE);
            // Changes the existing layout params object in place, dropping the open chest's top
            // margin to 0.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) chestImage.getLayoutParams();
            layoutParams.topMargin = 0;
            chestImage.setImageResource(R.drawable.img_chest_1_open);
        } else {
            chestHolder.setVisibility(View.GONE);
        }

        // define the options for footer buttons
        List<IOButton> buttons = new ArrayList<>();
        // Footer order is protection, then capitulate, then simulate.
        if (model.isCanActivateProtection()) {
            IOButton btn = createButton(1, R.string.military_report_protection);
            buttons.add(btn);
        }
        if (model.isCanCapitulate()) {
            IOButton btn = createButton(2, R.string.military_report_capitulate);
            // In right-to-left locales capitulate is inserted at index 0, so it appears before
            // protection.
            if (!LocaleManager.rtl) {
                buttons.add(btn);
            } else {
                buttons.add(0, btn);
            }
        }
        int missionSide = model.getAttacker().getValue();
        // Simulate is offered only when neither side's value is 21 or 22, outside the tutorial,
        // and when the model allows it. Adding it also sets battleOfTheDay on the parent fragment.
        if (missionSide != 22 && missionSide != 21) {
            int missionSide2 = model.getDefender().getValue();
            if (missionSide2 != 22 && missionSide2 != 21) {
                if (!isInTutorial) {
                    if (model.isCanSimulate()) {
                        IOButton btn = createButton(3, R.string.simulate);
                        buttons.add(btn);

                        // The cast assumes any parent fragment is a MilitaryReportFragment. A
                        // different parent type throws ClassCastException.
                        MilitaryReportFragment parent = (MilitaryReportFragment) getParentFragment();
                        if (parent != null) {
                            parent.battleOfTheDay = true;
                        }
                    }
                }
            }
        }

        // With no buttons the footer is hidden, so an empty TwoColumnsLayout is never installed.
        if (buttons.size() > 0) {
            TwoColumnsLayout column = new TwoColumnsLayout(getActivity(), null);
            column.setViews(buttons);
            setFooterView(column);
            showFooter();
        } else {
            hideFooter();
        }

        MilitaryReportFragment parentFragment = (MilitaryReportFragment) getParentFragment();
        // The condition reduces to "no parent, or a parent that is not a simulation" together with
        // a non-empty share link.
        if (((parentFragment != null && !parentFragment.isSimulationBattle()) || parentFragment == null)
                && model.getBattleReportLink() != null && !model.getBattleReportLink().equals("")) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one side's panel: display name, avatar, optional profile link, alliance or nomad camp,
     * and the win or loss colour strip.
     */
    public final void bindPlayerData(ViewGroup playerData, ItemInfo itemInfo, boolean attacker) {
        TextView playerId = (TextView) playerData.findViewById(R.id.player_id);
        URLImageView avatar = (URLImageView) playerData.findViewById(R.id.avatar);
        TextView name = (TextView) playerData.findViewById(R.id.name);
        View nameColor = playerData.findViewById(R.id.name_color);
        TextView allianceName = (TextView) playerData.findViewById(R.id.alliance_name);
        ViewGroup allianceLayout = (ViewGroup) playerData.findViewById(R.id.alliance_group);
        TextView nomadCampType = (TextView) playerData.findViewById(R.id.nomad_type);

        final int ALLY_LAYOUT_VISIBLE = View.VISIBLE;

        // A non-empty code shows getType() unless the value is 12. Names starting with "NPC" also
        // fall back to getType(). Everything else shows getName().
        if (itemInfo.getCode() != null && !itemInfo.getCode().equals("") && itemInfo.getValue() != 12 ) {
            name.setText(itemInfo.getType());
        }
        else
        {
            if (itemInfo.getName() != null && itemInfo.getName().startsWith("NPC")) {
                name.setText(itemInfo.getType());
            } else {
                name.setText(itemInfo.getName());
            }
        }

        avatar.setScaleTypeForReal(ImageView.ScaleType.FIT_XY);
        // A non-empty status is decoded from the great_people/xhdpi/ path at size 320. An
        // IOException is only printed, which leaves the avatar unset. Without a status, the image
        // is loaded by title at the dimension size.
        if (itemInfo.getStatus() != null && !itemInfo.getStatus().equals("")) {
            try {
                int iconSize = 320;
                avatar.setImageBitmap(BitmapHelper.decodeImage("great_people/xhdpi/" + itemInfo.getStatus(), iconSize, null, false));
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        } else {
            String title = itemInfo.getTitle();
            int avatarSize = getResources().getDimensionPixelSize(R.dimen.military_report_avatar_size);
            URLImageView img = avatar;
            img.loadImage(avatarSize, avatarSize, title);
        }

        int armyState = Integer.parseInt("5001");
        // The name becomes a link only when getUnits() is above 2 and not 5001. For example, units
        // 2 or 5001 give no link, while units 7 gives a link tagged 7.
        boolean shouldDisplayLink = itemInfo.getUnits() > 2 &&
                                        itemInfo.getUnits() != armyState;
        if (shouldDisplayLink) {
            // The tag is read back as an Integer id in PlayerLinkClickListener.
            name.setTag(itemInfo.getUnits());

            FragmentActivity activity = getActivity();
            name.setTypeface(name.getTypeface(), Typeface.BOLD);
            name.setClickable(true);
            name.setOnClickListener(nameClickListener);
            name.setPaintFlags(name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            name.setTextColor(ContextCompat.getColor(activity, R.color.TextColorWhite));
        }

        // The alliance row needs both a non-empty owner and non-zero points. The points value
        // becomes the tag that the alliance link opens.
        if (itemInfo.getOwner() != null && !itemInfo.getOwner().equals("") && itemInfo.getPoints() != 0) {
            allianceName.setText(itemInfo.getOwner());
            allianceName.setTag(itemInfo.getPoints());
            ViewUtils.makeClickable(getActivity(), allianceName, nameClickListener, false);
            allianceLayout.setVisibility(ALLY_LAYOUT_VISIBLE);
        } else { //is nomad?
            // Without an alliance, a positive time picks the nomad camp name and colour. The
            // alliance group is hidden in both of these branches.
            if (itemInfo.getTime() > 0) {
                String nomadCamp = ViewUtils.getNomadCampName(itemInfo.getTime(), getActivity());
                nomadCampType.setTextColor(ViewUtils.getNomadCampColor(itemInfo.getTime(), getActivity()));
                nomadCampType.setText(nomadCamp);
                nomadCampType.setVisibility(ALLY_LAYOUT_VISIBLE);

                allianceLayout.setVisibility(View.GONE);
            } else {
                allianceLayout.setVisibility(View.GONE);
            }
        }

        int colorId;
        // The attacker strip is green when the attacker won and red otherwise. The defender strip
        // uses the reverse.
        if (attacker) {
            playerId.setText(R.string.military_report_attacker);
            colorId = model.isAttackerWinner() ? R.drawable.green: R.drawable.red;
        } else {
            playerId.setText(R.string.military_report_defender);
            colorId = model.isAttackerWinner() ? R.drawable.red : R.drawable.green;
        }
        nameColor.setBackgroundResource(colorId);
    }

    /**
     * Handles taps on tagged name and alliance labels, opening a player or an alliance through
     * RankingAsyncService. Results come back through the named callbacks.
     */
    public final class PlayerLinkClickListener extends SafeClickListener {
        MilitaryReportResultView fragment;

        PlayerLinkClickListener(MilitaryReportResultView report) {
            fragment = report;
        }

        @Override
        public final void onClickAction( View v ) {
            fragment.playSoundFx();

            // The tag is unboxed before the view id is checked. A view given this listener without
            // an Integer tag would throw here.
            int id = (Integer) v.getTag();
            if (v.getId() == R.id.name) {
                ReportFragmentHolder reportController = fragment.controller;
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new AllianceMembersCallback(reportController, reportController.listener, id)).openPlayer(id);
            } else if (v.getId() == R.id.alliance_name) {
                // Only positive alliance ids are opened, so a negative points tag set in
                // bindPlayerData does nothing.
                if (id > 0) {
                    ReportFragmentHolder reportController = fragment.controller;
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                            new AllianceIdCallback(reportController, reportController.listener, id)).openAlliance(id);
                }
            }
        }
    }

    /**
     * Fills one side's stats block: the from or to line, a colour strip matching bindPlayerData's
     * logic, and five numbers formatted with the shared grouping format.
     */
    public final void bindStats(ViewGroup stats, ItemInfo itemInfo, boolean attacker) {
        View statsColor = stats.findViewById(R.id.color_holder);
        TextView fromTo = (TextView) stats.findViewById(R.id.attack_from_to);
        TextView honorAmount = (TextView) stats.findViewById(R.id.honor_amount);
        TextView pointsAmount = (TextView) stats.findViewById(R.id.points_amount);
        TextView militaryPointsAmount = (TextView) stats.findViewById(R.id.military_points_amount);
        TextView battleRatingAmount = (TextView) stats.findViewById(R.id.battle_rating_amount);
        TextView supplyTrainAmount = (TextView) stats.findViewById(R.id.supply_train_amount);

        int colorId;
        // info falls back to an empty string, so a null type leaves the from or to placeholder
        // blank.
        String info = "";
        if (attacker) {
            if (itemInfo.getType() != null) {
                info = itemInfo.getType();
            }
            fromTo.setText(getString(R.string.military_report_attack_from, info));
            colorId = model.isAttackerWinner() ? R.color.RalleNexGreen : R.color.RalleNexRed;
        } else {
            if (itemInfo.getType() != null) {
                info = itemInfo.getType();
            }
            fromTo.setText(getString(R.string.military_report_attack_to, info));
            colorId = model.isAttackerWinner() ? R.color.RalleNexRed : R.color.RalleNexGreen;
        }
        statsColor.setBackgroundColor(getResources().getColor( colorId));

        Integer cost = itemInfo.getCost();
        Format decimalFormat = NumberUtils.groupingFormat;
        honorAmount.setText(decimalFormat.format(cost));
        pointsAmount.setText(decimalFormat.format(itemInfo.getCount()));
        militaryPointsAmount.setText(decimalFormat.format(itemInfo.getRank()));
        battleRatingAmount.setText(decimalFormat.format(itemInfo.getIndex()));
        supplyTrainAmount.setText(decimalFormat.format(itemInfo.getTimestamp()));
    }

    /**
     * Checks the model and link again at click time, then opens a UrlDialog whose positive button
     * uses the copy label. url and callback are assigned after instantiation and before show.
     */
    public static final class ShareClickListener implements View.OnClickListener {
        MilitaryReportResultView fragment;

        ShareClickListener(MilitaryReportResultView report) {
            fragment = report;
        }

        @Override
        public void onClick(View view) {
            if (fragment.model != null &&
                    fragment.model.getBattleReportLink() != null &&
                    !fragment.model.getBattleReportLink().equals("")) {
                String url = fragment.model.getBattleReportLink();
                MessageDialog.ButtonListener callBack = new ShareDialogCallback(ShareClickListener.this);
                Bundle params = AppHelper.buildBundle("positive_bnt_txt_id", R.string.settings_copy,
                                                      "positive_bnt", true);
                params.putInt("title_txt_id", R.string.share);
                params.putInt("layout_r_id", R.layout.share_dialog);
                UrlDialog dialog = DialogFactory.instantiate(UrlDialog.class, params, null);
                dialog.url = url;
                dialog.callback = callBack;
                dialog.show(fragment.getDialogFragmentManager(), "ShareDialog");
            }
        }
    }

    /**
     * Only button id 111 copies anything. The copied text is read from the model at click time,
     * not from the url handed to the dialog. Other button ids do nothing.
     */
    public static final class ShareDialogCallback implements MessageDialog.ButtonListener {
        ShareClickListener callbackView;

        ShareDialogCallback(ShareClickListener listener) {
            callbackView = listener;
        }

        @Override
        public void onButtonClicked(MessageDialog dialog, Bundle params, int buttonId) {
            if (buttonId == 111) {
                ClipboardManager clipboard = (ClipboardManager) callbackView.fragment.getActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("battleUrl",
                        callbackView.fragment.model.getBattleReportLink());
                clipboard.setPrimaryClip(clip);
            }
        }
    }

    /**
     * Hides the report content on every dismissal of the protection dialog, whether or not
     * protection was confirmed.
     */
    public static final class ProtectionDismissListener implements MessageDialog.DismissListener {
        MilitaryReportResultView report;

        ProtectionDismissListener(MilitaryReportResultView militaryReport) {
            report = militaryReport;
        }

        @Override
        public void onDismissed( DialogInterface dialog ) {
            report.hideContent();
        }
    }

    /**
     * Only button id 111 starts protection. The fragment's own params Bundle is passed by
     * reference to ReportDispatchCallback, not copied.
     */
    public static final class ProtectionConfirmCallback implements MessageDialog.ButtonListener {
        MilitaryReportResultView fragment;

        ProtectionConfirmCallback(MilitaryReportResultView report) {
            fragment = report;
        }

        @Override
        public void onButtonClicked(MessageDialog dialog, Bundle params, int buttonId) {
            if (buttonId == 111) {
                ReportFragmentHolder reportController = fragment.controller;
                Bundle reportParams = fragment.params;
                AsyncServiceFactory.createAsyncService(MilitaryReportResultAsyncService.class,
                        new ReportDispatchCallback(reportController, reportController.listener, reportParams)).activateProtection();
            }
        }
    }

    /**
     * Hides the report content whenever the alliance ranking dialog closes.
     */
    public static final class RankingDismissListener implements MessageDialog.DismissListener {
        MilitaryReportResultView report;

        RankingDismissListener(MilitaryReportResultView militaryReport) {
            report = militaryReport;
        }

        @Override
        public void onDismissed( DialogInterface dialog ) {
            report.hideContent();
        }
    }

    /**
     * Loads the inventory. The callback is given InventoryFragment as the class to show when the
     * result arrives.
     */
    public static final class InventoryButtonListener implements View.OnClickListener {
        MilitaryReportResultView fragment;

        InventoryButtonListener(MilitaryReportResultView report) {
            fragment = report;
        }

        @Override
        public void onClick(View v) {
            AsyncServiceFactory.createAsyncService(InventoryAsyncService.class,
                    new AsyncServiceCallbackForView(fragment.controller.listener, InventoryFragment.class)).loadInventory();
        }
    }
}
