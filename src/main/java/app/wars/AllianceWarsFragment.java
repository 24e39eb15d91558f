/*
 * Shows an alliance's wars in three sections (approaching, active, finished) and rebuilds one
 * LinearLayout from the AllianceWarsEntity model on each updateContent. Approaching wars get live
 * countdowns from a CountdownTimer, which starts when loading finishes or a refresh is requested.
 * Enemy names with a positive id become links that ask the ranking service about that alliance.
 * Active wars with battles open their battle list through WarBattlesClickListener. Results passed
 * to the controller's updateListener, which updateContent sets to this fragment, reach
 * onHoldingResult, and that opens a RankingAlliancesDialog. initViews must run before
 * updateContent because it creates the container, inflater and timer.
 */
package app.wars;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.media.SharedHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.service.callback.AllianceIdCallback;
import app.service.callback.AllianceResultCallback;
import app.service.callback.WarsActionHandler;
import app.service.results.RankingBaseController;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;
import ranking2.RankingAlliancesDialog;

import java.text.DecimalFormat;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.AllianceWarsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.wars.AllianceWarsAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllianceWarsFragment extends BaseFragment<AllianceWarsEntity, WarsActionHandler>
        implements CountdownTimer.CountdownListener, MapHoldingsController.HoldingResultListener {

    public LinearLayout warsContainer;
    public LayoutInflater inflater;
    public CountdownTimer refresher;

    /**
     * Static access to the fragment's controller for WarBattlesClickListener; it returns the same
     * object as getController.
     */
    public static Controller getAllianceController(AllianceWarsFragment allianceWarsFragment) {
        return allianceWarsFragment.controller;
    }

    /**
     * Used by the alliance name click handler, which casts the result to WarsActionHandler.
     */
    public static Controller getController(AllianceWarsFragment allianceWarsFragment) {
        return allianceWarsFragment.controller;
    }

    /**
     * Whatever the code, this reloads the wars list with a new AllianceWarsAsyncService call whose
     * result goes to the controller's listener.
     */
    @Override
    public final void onErrorCode(int code) {
        AsyncServiceFactory.createAsyncService(AllianceWarsAsyncService.class, new AllianceResultCallback(controller.listener))
                .load();
    }

    @Override
    public final void onHoldingResult(Bundle extras, Object entity) {
        onDetached();
        // Messages attached to the entity are handled before the narrower cast. The entity must be
        // a RankingAlliancesDialogEntity, or ClassCastException follows.
        handleEntityMessages((BaseEntity) entity);
        RankingAlliancesDialogEntity model = (RankingAlliancesDialogEntity) entity;
        // The dialog gets its own helper controller, whose listener is the hosting activity. The
        // activity must therefore implement Controller.ControllerCallbacks.
        RankingBaseController helper = (RankingBaseController) AppUtils.newHelperFor(RankingAlliancesDialog.class);
        helper.listener = (Controller.ControllerCallbacks) getActivity();
        LoadingDialogBase dialog =
                DialogFactory.instantiateWithData(RankingAlliancesDialog.class, model, helper, extras, null);
        // Dismissing the dialog calls WarDialogDismissListener, which hides this fragment's
        // content.
        dialog.addDismissListener(new WarDialogDismissListener(this));
        // Shown under the fragment manager tag "playerDialog".
        dialog.show(getFragmentManager(), "playerDialog");
    }

    @Override
    public final void onLoaded() {
        super.onLoaded();
        if (refresher != null) {
            refresher.start();
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View root) {
        warsContainer = (LinearLayout) root.findViewById(R.id.alliance_wars_view);
        inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        refresher = new CountdownTimer(this);
    }

    @Override
    public final void updateContent() {
        // Makes this fragment the controller's update listener, so results forwarded to
        // updateListener arrive in onHoldingResult.
        controller.updateListener = this;
        // The whole list is rebuilt on each call, so no rows from an earlier model remain.
        warsContainer.removeAllViews();

        AllianceWarsEntity.PendingWarsItem[] approachingWars = model.getPendingWars();
        addSectionTitle(R.string.wars_approaching_wars);
        // A null or empty array shows the no-items message right under the section title.
        if (approachingWars == null || approachingWars.length <= 0) {
            addEmptyMessage();
        } else {
            for (int i = 0; i < approachingWars.length; i++) {
                // Rows are inflated without a parent and added to the container after they are
                // filled.
                View wars = inflater.inflate(R.layout.list_item_approaching_wars, null);
                TextView allianceName = (TextView) wars.findViewById(R.id.wars_approaching_wars_alliance_name);
                allianceName.setText(approachingWars[i].getEnemyAlliance().getName());
                // Only ids above 0 make the name clickable, as bindAllianceLink decides.
                bindAllianceLink(allianceName, approachingWars[i].getEnemyAlliance().getId());
                TextView timer = (TextView) wars.findViewById(R.id.wars_approaching_wars_timer);
                // seconds to milliseconds
                int war = approachingWars[i].getWar().getStartsIn() * 1000;
                // Any earlier countdown under index i is dropped before its task is added.
                refresher.removeTimer(i);
                // The row index i doubles as the timer id. For example, startsIn 90 gives a 90000
                // ms task for the timer text view. A startsIn above 2147483 seconds overflows the
                // int product.
                refresher.addTask(new CountdownTimer.CountdownTask(war, i, timer));
                warsContainer.addView(wars);
            }
        }

        AllianceWarsEntity.ActiveWarsItem[] activeWars = model.getActiveWars();
        addSectionTitle(R.string.wars_active_wars);
        // Same empty-state rule as the approaching section.
        if (activeWars == null || activeWars.length <= 0) {
            addEmptyMessage();
        } else {
            for (int i = 0; i < activeWars.length; i++) {
                // Active and finished rows share one layout. Active rows keep both vacation-mode
                // lines.
                View wars = inflater.inflate(R.layout.list_item_active_finished_wars, null);
                TextView allianceName = (TextView) wars.findViewById(R.id.wars_alliance_name);
                allianceName.setText(activeWars[i].getEnemyAlliance().getName());
                bindAllianceLink(allianceName, activeWars[i].getEnemyAlliance().getId());
                TextView start = (TextView) wars.findViewById(R.id.wars_start_value);
                start.setText(activeWars[i].getWar().getStartDate());
                TextView end = (TextView) wars.findViewById(R.id.wars_end_value);
                end.setText(activeWars[i].getWar().getEndDate());
                TextView allianceMilitaryPoints = (TextView) wars.findViewById(R.id.wars_your_mp_value);
                Integer myPoints = activeWars[i].getMyAlliance().getMilitaryPoints();
                DecimalFormat groupingFormat = NumberUtils.groupingFormat;
                // shows the own points and returns the enemy points view
                ((TextView) SharedHelpers.setNumberTextAndFind(groupingFormat, myPoints, allianceMilitaryPoints, wars, R.id.wars_enemy_mp_value))
                        .setText(groupingFormat.format(Integer.valueOf(activeWars[i].getEnemyAlliance().getMilitaryPoints())));
                TextView allyInVm = (TextView) wars.findViewById(R.id.wars_allies_in_vacation_mod_value);
                // "%s%%" appends a literal percent sign, so 25 is shown as "25%".
                allyInVm.setText(LocaleManager.format("%s%%", Integer.valueOf(activeWars[i].getMyAlliance().getMembersInVacationModePercent())));
                TextView enemyInVm = (TextView) wars.findViewById(R.id.wars_enemies_in_vm_value);
                enemyInVm.setText(LocaleManager.format("%s%%", Integer.valueOf(activeWars[i].getEnemyAlliance().getMembersInVacationModePercent())));
                ImageView showBattles = (ImageView) wars.findViewById(R.id.wars_active_go_image);
                // Only wars with battles get the arrow icon and a click listener for this war id.
                // Other rows hide the icon and, being freshly inflated, have no listener.
                if (activeWars[i].getWar().getHasBattles()) {
                    showBattles.setVisibility(View.VISIBLE);
                    int warId = activeWars[i].getWar().getId();
                    wars.setClickable(true);
                    wars.setOnClickListener(new WarBattlesClickListener(this, warId));
                } else {
                    showBattles.setVisibility(View.GONE);
                }

                warsContainer.addView(wars);
                // Every active and finished row is followed by a separator, while approaching rows
                // are not.
                addSeparator();
            }
        }

        AllianceWarsEntity.FinishedWarsItem[] finishedWars = model.getFinishedWars();
        addSectionTitle(R.string.wars_finished_wars);
        // A null or empty finished list also shows the no-items message.
        if (finishedWars == null || finishedWars.length <= 0) {
            addEmptyMessage();
        } else {
            for (int i = 0; i < finishedWars.length; i++) {
                View wars = inflater.inflate(R.layout.list_item_active_finished_wars, null);
                LinearLayout enemyInVmLayout = (LinearLayout) wars.findViewById(R.id.wars_enemy_in_vm_layout);
                // Finished rows drop the enemy vacation-mode line entirely.
                enemyInVmLayout.setVisibility(View.GONE);
                TextView allianceName = (TextView) wars.findViewById(R.id.wars_alliance_name);
                allianceName.setText(finishedWars[i].getEnemyAlliance().getName());
                bindAllianceLink(allianceName, finishedWars[i].getEnemyAlliance().getId());
                TextView start = (TextView) wars.findViewById(R.id.wars_start_value);
                start.setText(finishedWars[i].getWar().getStartDate());
                TextView end = (TextView) wars.findViewById(R.id.wars_end_value);
                end.setText(finishedWars[i].getWar().getEndDate());
                TextView allianceMilitaryPoints = (TextView) wars.findViewById(R.id.wars_your_mp_value);
                Integer myPoints = finishedWars[i].getMyAlliance().getMilitaryPoints();
                DecimalFormat groupingFormat = NumberUtils.groupingFormat;
                // shows the own points and returns the enemy points view
                ((TextView) SharedHelpers.setNumberTextAndFind(groupingFormat, myPoints, allianceMilitaryPoints, wars, R.id.wars_enemy_mp_value))
                        .setText(groupingFormat.format(Integer.valueOf(finishedWars[i].getEnemyAlliance().getMilitaryPoints())));
                // The allies vacation-mode title and value views are relabelled to show the
                // winner's name instead.
                TextView winnerTitle = (TextView) wars.findViewById(R.id.wars_allies_in_vacation_mod_tv);
                winnerTitle.setText(getLabel(R.string.wars_winner));
                TextView winner = (TextView) wars.findViewById(R.id.wars_allies_in_vacation_mod_value);
                winner.setText(finishedWars[i].getWar().getWinnerName());
                warsContainer.addView(wars);
                addSeparator();
            }
        }
    }

    @Override
    public final int getLayoutId() {
        // This layout must contain alliance_wars_view, which initViews looks up as the container.
        return R.layout.view_alliance_wars;
    }

    public final void addEmptyMessage() {
        // A plain TextView with the no-items string. Unlike title rows, no separator follows it.
        TextView emptyMessage = new TextView(getActivity());
        emptyMessage.setText(R.string.no_items);
        warsContainer.addView(emptyMessage);
    }

    public final void addSectionTitle(int resLabel) {
        // Inflates a title row, fills in the label for the given string resource and adds a
        // separator under it.
        View title = inflater.inflate(R.layout.component_list_title_alliance_wars, null);
        String s = getLabel(resLabel);
        TextView warsType = (TextView) title.findViewById(R.id.wars_type_war);
        warsType.setText(s);
        warsContainer.addView(title);
        addSeparator();
    }

    public final void addSeparator() {
        LinearLayout separator = new LinearLayout(getActivity());
        // A full-width separator 1 pixel high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // getDimension returns pixels as a float, and the cast truncates it, so 4.5 becomes 4.
        int dp4 = (int) getResources().getDimension(R.dimen.dp4);
        params.setMargins(0, 0, 0, dp4);
        separator.setLayoutParams(params);
        separator.setBackgroundColor(getResources().getColor(R.color.TextColorInDefaultBackground));
        warsContainer.addView(separator);
    }

    @Override
    public final void onRefresh(Bundle savedInstanceState) {
        if (refresher != null) {
            refresher.start();
        }
        AsyncServiceFactory.createAsyncService(AllianceWarsAsyncService.class, new AllianceResultCallback(controller.listener))
                .load();
    }

    public final void bindAllianceLink(TextView link, final int allianceId) {
        // Ids of 0 or below leave the name as plain, unclickable text.
        if (allianceId > 0) {
            link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            link.setTextColor(getResources().getColor(R.color.ClickableAllianceColor));
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    playSoundFx();
                    // Each click builds a fresh ranking service call. The controller must be a
                    // WarsActionHandler, and it serves as the callback's handler while its
                    // listener receives the result for this alliance id.
                    WarsActionHandler handler = (WarsActionHandler) getController(AllianceWarsFragment.this);
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AllianceIdCallback(handler, handler.listener, allianceId))
                            .openAlliance(allianceId);
                }
            });
        }
    }
}
