/*
 * Shows a grid of alliance castles, a countdown for the Lords of the Realm phase, and a footer
 * with the details and actions of the castle the user taps. updateContent fills the grid from the
 * model and starts the countdown. onItemClick stores selectedCastle and wires the spy, attack and
 * alliance-name links, and onClick and the inner name listener read that selection to start map,
 * spy, attack or alliance requests. onHoldingResult opens the ranking dialog when a
 * ranking-alliances entity arrives. The shared CountdownTimer is stopped before each navigation
 * and on refresh.
 */
package app.globalmap;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController;
import app.service.results.RankingBaseController;
import app.task.AppUtils;

import ui.countdown.CountdownTimer;

import ranking2.RankingAlliancesDialog;
import app.dialog.LoadingDialogBase;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils;

import ui.AllianceForwardingCallback;
import ui.EspionageCastleScreenCallback;
import ui.AttackScreenCallback;
import ui.ListenerController;

/**
 * Grid of the alliance castles with the details of the selected castle in a footer.
 */
public class AllianceCastlesFragment extends AbstractView<InfluenceCastlesEntity, ListenerController> implements View.OnClickListener, CountdownTimer.CountdownListener, AdapterView.OnItemClickListener, MapHoldingsController.HoldingResultListener {

    public TextView timeText;
    public TextView daysLeftText;
    public TextView totalInfluenceText;
    public TextView influenceText;
    public TextView lordsText;
    public TextView nameText;
    public ImageView viewInMapButton;
    public ImageView spyButton;
    public ImageView attackButton;

    public RelativeLayout footers;

    /**
     * Drives the countdown shown in timeText; it is created in initViews with this view as its
     * listener, so updateContent must run after initViews.
     */
    public CountdownTimer timer;
    /**
     * Whole days left, as computed by the last updateContent in which more than one day remained.
     */
    public int days;

    /**
     * Castles from the model; onItemClick matches grid positions against their numeric ids.
     */
    public InfluenceCastlesEntity.CastlesItem[] castles;
    /**
     * Castle picked in the grid; the map, spy and attack actions in onClick read its id and
     * coordinates, so they rely on onItemClick having run first.
     */
    public InfluenceCastlesEntity.CastlesItem selectedCastle;
    public GridView castlesGrid;
    public CastleAdapter adapter;

    @Override
    public final void updateContent() {
        // The grid is rebuilt only when the model has castles; otherwise the previous adapter
        // stays in place.
        castles = model.getCastles();
        if (castles != null) {
            adapter = new CastleAdapter(getActivity(), castles);
            castlesGrid.setAdapter(adapter);
        }

        if (model.isLordsOfTheRealmActivated()) {
            lordsText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);

            // Time values are in seconds while CountdownTask takes milliseconds, hence the
            // multiplication by 1000 below.
            final int timeLeft = model.getLordOfTheRealmTimeLeft();
            final int oneDay = 86400;//24h
            // The test is strictly greater than one day, so exactly 86400 seconds goes to the else
            // branch and shows a plain countdown without a day line.
            if (timeLeft > oneDay) {
                // Integer division already truncates, e.g. 200000 s gives 2 days.
                days = (int) Math.floor(timeLeft / oneDay);

                // The plural label is used only for two or more days; one day uses the singular
                // string.
                String dayText = days > 1 ? resolveString(R.string.alliance_casle_days) : resolveString(R.string.alliance_casle_day);
                daysLeftText.setText(String.format("%d %s", days, dayText));
                daysLeftText.setVisibility(View.VISIBLE);

                // Holds the seconds left after removing the whole days, e.g. 200000 - 2*86400 =
                // 27200 s, which counts down as 27,200,000 ms.
                final int hours = timeLeft - (days * oneDay);

                final int one = 1;
                // Removes any task registered under id 1 before adding the new one, so each update
                // replaces the countdown rather than adding another.
                timer.removeTask(one);
                final CountdownTimer.CountdownTask countdownHoursTask = new CountdownTimer.CountdownTask((hours * 1000), one, timeText);
                timer.addTask(countdownHoursTask);
            } else {
                final int one = 1;
                timer.removeTask(one);
                // Under a day the whole remainder counts down, e.g. 3600 s becomes 3,600,000 ms,
                // and the day line is hidden.
                final CountdownTimer.CountdownTask countdownTask = new CountdownTimer.CountdownTask((timeLeft * 1000), one, timeText);
                timer.addTask(countdownTask);


                daysLeftText.setVisibility(View.GONE);
            }
        }

        // The view-in-map button is disabled only when params carry the from_end_realm_view key;
        // null params or any other opening enable it.
        if ( params != null && params.containsKey("from_end_realm_view")) {
            viewInMapButton.setEnabled(false);
        } else {
            viewInMapButton.setEnabled(true);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_map_alliance_castles;
    }

    @Override
    public final void initViews(View view) {
        // Registers this view as the controller's holding result listener so onHoldingResult
        // receives the alliance ranking data.
        controller.updateListener = this;

        // Only the grid and the view-in-map button get listeners here; the spy and attack
        // listeners are set per selection in onItemClick.
        castlesGrid = view.findViewById(R.id.castles_grid_view);
        castlesGrid.setOnItemClickListener(this);
        footers = view.findViewById(R.id.footers);
        viewInMapButton = view.findViewById(R.id.viewInMap);
        viewInMapButton.setOnClickListener(this);
        nameText = view.findViewById(R.id.name);
        influenceText = view.findViewById(R.id.castle_influence_percent);
        totalInfluenceText = view.findViewById(R.id.castle_total_influence_percent);
        timeText = view.findViewById(R.id.time);
        lordsText = view.findViewById(R.id.tvLords);
        daysLeftText = view.findViewById(R.id.days_left);
        spyButton = view.findViewById(R.id.spy);
        attackButton = view.findViewById(R.id.attack);

        timer = new CountdownTimer(this);
    }

    @Override
    public final void onClick(View view) {
        // Every click first locks the layout and shows the footer; only the fallback branch
        // unlocks it again, while the other branches leave it locked as their navigation or
        // request runs.
        disableLayout();
        disableRootView();
        playSoundFx();
        footers.setVisibility(View.VISIBLE);
        if (view.getId() == R.id.viewInMap) {
            // Each action branch stops the timers before leaving this view.
            timer.stopAll();
            controller.openCoordinates(selectedCastle.getX(), selectedCastle.getY());
        } else if (view.getId() == R.id.spy) {
            timer.stopAll();
            // Castle ids are strings; parseInt throws on a non-numeric id.
            final int castleId = Integer.parseInt(selectedCastle.getId());
            final int castleX = selectedCastle.getX();
            final int castleY = selectedCastle.getY();
            AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new EspionageCastleScreenCallback(controller.listener
                    , castleId, castleX, castleY)).loadSendSpiesCastle(castleId, castleX, castleY);
        } else if (view.getId() == R.id.attack) {
            timer.stopAll();
            final Bundle args = new Bundle();
            // Holding type 22 and the castle id identify the target for the attack screen
            // callback.
            args.putInt("attack_holding_type", 22);
            args.putString("attack_target_id", selectedCastle.getId());
            args.putBoolean("attack_from_global_map", true);
            AsyncServiceFactory.createAsyncService(AttackAsyncService.class
                    , new AttackScreenCallback(args, controller.listener))
                    .load();
        } else {
            hideContent();
            enableLayout();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Marks the tapped cell and redraws the grid so the adapter can highlight it.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        // Every castle is scanned, and the one whose id equals position + 1 fills the footer, e.g.
        // tapping the third cell (position 2) selects castle id 3. If no id matches, the footer
        // and selectedCastle stay unchanged.
        for (final InfluenceCastlesEntity.CastlesItem castlesItem : castles) {
            final int one = 1;
            // castle ids start at 1, grid positions at 0
            if (Integer.parseInt(castlesItem.getId()) == (position + one)) {
                playSoundFx();
                footers.setVisibility(View.VISIBLE);
                nameText.setText(castlesItem.getAllianceName());
                influenceText.setText(LocaleManager.format("%.2f%%", castlesItem.getInfluence()));
                totalInfluenceText.setText(LocaleManager.format("%.2f%%", castlesItem.getTotalAllianceInfluence()));
                selectedCastle = castlesItem;
                final int allianceId = castlesItem.getAllianceId();
                // An alliance id of zero or less means no owning alliance: the name is shown as
                // plain white text and spying is disabled.
                final boolean enabled = allianceId > 0;
                if (enabled) {
                    // Turns the alliance name into a link that locks the view and asks
                    // RankingAsyncService to open this alliance.
                    ViewUtils.makeClickable(view.getContext(), nameText, new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            disableRootView();
                            disableLayout();
                            AsyncServiceFactory.createAsyncService(RankingAsyncService.class
                                    , new AllianceForwardingCallback(controller
                                            , controller.listener, allianceId))
                                    .openAlliance( allianceId);
                        }
                    }, false);
                } else {
                    ViewUtils.resetLinkStyle(nameText);
                    nameText.setTextColor(ContextCompat.getColor(view.getContext(), R.color.TextColorWhite));
                }
                boolean canSpy = castlesItem.getCanSpy();
                Drawable spyDrawable = ContextCompat.getDrawable(spyButton.getContext(), R.drawable.img_home_espionage);
                // Spying needs both an owning alliance and the canSpy flag; otherwise the click
                // listener is removed and the icon is grayed.
                if (enabled && canSpy) {
                    spyButton.setOnClickListener(this);
                } else {
                    spyButton.setOnClickListener(null);
                    BitmapHelper.applyGrayscale(spyDrawable);
                }
                spyButton.setImageDrawable(spyDrawable);
                boolean canAttack = castlesItem.getCanAttack();
                Drawable attackDrawable = ContextCompat.getDrawable(attackButton.getContext(), R.drawable.img_home_attack);
                // Attack depends only on canAttack, not on the alliance id.
                if (canAttack) {
                    attackButton.setOnClickListener(this);
                } else {
                    attackButton.setOnClickListener(null);
                    BitmapHelper.applyGrayscale(attackDrawable);
                }
                attackButton.setImageDrawable(attackDrawable);
            }
        }
    }

    @Override
    public final void onHoldingResult(Bundle args, Object result) {
        // Results are ignored when either the result or the model is null.
        if (result != null && model != null) {
            // Every non-null result is cast to BaseEntity and its messages are handled before the
            // type check.
            BaseEntity entity = (BaseEntity) result;
            handleEntityMessages(entity);
            // Only a ranking-alliances entity without a blocking message opens the dialog; any
            // other entity stops after its messages are handled.
            if (!hasBlockingMessage(entity) && result instanceof RankingAlliancesDialogEntity) {
                final RankingAlliancesDialogEntity rankingAlliancesDialogEntity
                        = (RankingAlliancesDialogEntity) result;
                RankingBaseController ranking = AppUtils.getController(RankingAlliancesDialog.class);
                // The ranking controller reports back to the hosting activity, which must
                // implement ControllerCallbacks or this cast fails.
                ranking.listener = (Controller.ControllerCallbacks) getActivity();
                // Held as the base type: on a new realm the factory makes the dialog it forks.
                LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, rankingAlliancesDialogEntity, ranking, args, null);
                dialog.show(getDialogFragmentManager(), "playerDialog");

                // The castle view is hidden and its layout unlocked once the dialog has been
                // shown.
                hideContent();
                enableLayout();
            }
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
        // Any running countdown is stopped after the base refresh.
        timer.stopAll();
    }

    @Override
    public final boolean handlesBack() {
        // Back presses are left to the host.
        return false;
    }

    @Override
    public final void onErrorCode(int errorCode) {
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.castles_alliance_castles);
    }
}
