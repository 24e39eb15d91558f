/*
 * Fragment with tabs and a header showing a world boss's name, icon, participant count, countdown,
 * points progress and an action button. initHeader inflates the header layout and initViews then
 * inserts it and binds its views, so initHeader must run first. Each updateContent casts the model
 * to the entity, refreshes the header and picks what to show from the entity's time status. A
 * single countdown timer, owned by the fragment, is created lazily, restarted on every update and
 * stopped in onDestroyView. The four tabs hold rewards, player ranking, alliance ranking and rules
 * content.
 */
package app.greatpeople.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;
import app.service.callbacks.WorldBossLoader;
import ui.countdown.CountdownTimer;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.nomads.HeaderView;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.NumberUtils;

public class WorldBossFragment extends TabHostFragment implements CountdownTimer.CountdownListener {

    public View headerLayout;
    public HeaderView headerView;
    public LinearLayout progressLayout;
    public ProgressBar pointsBar;
    public TextView pointsInfo;
    public IOButton attackButton;

    public TextView finishReasonText;
    public TextView rewardsStateText;
    public CountdownTimer refreshHelper;
    public WorldBossEntity entity;

    @Override
    public final String getTitleText() {
        return resolveString(R.string.world_boss_title);
    }

    @Override
    public Controller createController() {
        return new WorldBossLoader();
    }

    @Override
    public final void initHeader(LayoutInflater inflater, ViewGroup container) {
        super.initHeader(inflater, container);
        // Inflated without a parent, so it is only attached when initViews adds it to the tab bar
        // header.
        headerLayout = inflater.inflate(R.layout.world_boss_header, null);
    }

    @Override
    public final void initViews(View headerView) {
        super.initViews(headerView);
        // Index 0 places the boss header above anything the superclass already put in the tab bar
        // header.
        tabBarHeader.addView(headerLayout, 0);
        this.headerView = headerLayout.findViewById(R.id.header_view);
        progressLayout = headerLayout.findViewById(R.id.progress_layout);
        pointsBar = headerLayout.findViewById(R.id.world_boss_points_bar);
        pointsInfo = headerLayout.findViewById(R.id.world_boss_info_points);

        finishReasonText = headerLayout.findViewById(R.id.world_boss_finish_reason);
        rewardsStateText = headerLayout.findViewById(R.id.world_boss_rewards_state);

        attackButton = headerLayout.findViewById(R.id.world_boss_attack_button);
        attackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ViewBaseController) controller).openCoordinates(entity.getMapX(), entity.getMapY());
            }
        });

        final LinearLayout participantsLayout = headerLayout.findViewById(R.id.participants_layout);
        participantsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String string = getString(R.string.participants);
                showTooltip(participantsLayout, string);
            }
        });
    }

    @Override
    public final void onDestroyView() {
        // The timer exists only after the first updateContent, so a view destroyed before any
        // content arrived has nothing to stop.
        if (refreshHelper != null) {
            refreshHelper.stop();
        }
        super.onDestroyView();
    }

    @Override
    public final void updateContent() {
        super.updateContent();

        entity = (WorldBossEntity) model;
        int timeStatus = entity.getTimeStatus();
        viewTitle.setText(entity.getBossName());

        int iconId = GameIconResolver.getWorldBossIcon(entity.getType());
        int participantsCount = entity.getUserRankingCount();

        String timeLabelText = "";
        // Statuses 3 and 5 share one label, and any status not listed leaves the label empty.
        switch (timeStatus) {
            case 1:
                timeLabelText = getString(R.string.world_boss_active);
                break;
            case 2:
                timeLabelText = getString(R.string.world_boss_starting_in);
                break;
            case 3:
            case 5:
                timeLabelText = getString(R.string.world_boss_ends_in);
                break;
        }

        // Multiplying by a long literal keeps the arithmetic in long, so a large value cannot
        // overflow int.
        long timeLeft = entity.getTimeLeft() * 1000L;

        // Reusing one timer across updates stops repeated refreshes from piling up extra timers,
        // and the fragment remains its listener.
        if (refreshHelper == null) {
            refreshHelper = new CountdownTimer(this);
        }
        refreshHelper.start(1);
        headerView.setHeaderData(iconId, participantsCount, timeLabelText, null, timeLeft, refreshHelper);

        switch (timeStatus) {
            case 1:
                attackButton.setVisibility(View.VISIBLE);
                int attackBtnResId = R.string.attack;
                // Types 3 and 5 get the send-spies label instead of the attack label. The missing
                // break is harmless because nothing follows in this switch.
                switch (entity.getType()) {
                    case 3:
                    case 5:
                        attackBtnResId = R.string.command_center_send_spies_footer_send_btn;
                }
                attackButton.setText(attackBtnResId);

                updateProgress();
                break;

            case 3:
            case 5:
                attackButton.setVisibility(View.GONE);
                finishReasonText.setText(entity.getFinishReason());
                finishReasonText.setVisibility(View.VISIBLE);
                rewardsStateText.setText(entity.getRewardsState());
                rewardsStateText.setVisibility(View.VISIBLE);


                TextView time = headerView.findViewById(R.id.timer);
                time.setVisibility(View.VISIBLE);
                // Ended statuses show a fixed zero time in place of the running countdown.
                time.setText("00:00:00");
                updateProgress();
                break;
            case 2:
                // Only this status checks for null points. Missing values hide the progress row
                // instead of unboxing them in updateProgress.
                if (entity.getPoints() == null || entity.getInitialPoints() == null) {
                    progressLayout.setVisibility(View.GONE);
                } else {
                    progressLayout.setVisibility(View.VISIBLE);
                    updateProgress();
                }
                attackButton.setVisibility(View.GONE);
                break;
        }
    }

    public final void updateProgress() {
        // Both values are unboxed to long here, so callers must make sure they are present.
        long initialPoints = entity.getInitialPoints();
        long points = entity.getPoints();

        String pointsAbbreviated = NumberUtils.formatAbbreviated(points);
        String initialPointsAbbreviated = NumberUtils.formatAbbreviated(initialPoints);

        pointsInfo.setText(pointsAbbreviated + " / " + initialPointsAbbreviated);
        // Reset to 0 before the maximum and the new value are applied, so the bar redraws from a
        // known state.
        pointsBar.setProgress(0);

        // Example: 5 of 1000 points gives 0.5. Outside status 2 this is raised to 1, so a small
        // nonzero remainder still shows a sliver. Zero points still show 0.
        double progress = points * 100.0 / initialPoints;
        pointsBar.setMax(100);
        if (entity.getTimeStatus() != 2 && progress < 1 && points != 0) {
            progress = 1;
        }
        // Casting to int truncates, so 99.9 percent is displayed as 99.
        pointsBar.setProgress((int) progress);

        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final TabAdapter createTabAdapter() {
        ArrayList tabValues = new ArrayList();
        tabValues.add(new WorldBossRewardsFragment());
        tabValues.add(new PlayerRankingFragment());
        tabValues.add(new AllianceRankingFragment());
        tabValues.add(new WorldBossRulesView());

        return new TabAdapter(tabValues) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> item) {
                // The chained conditionals pass each earlier result along, so the title comes from
                // whichever of the four classes matches the item. An item of none of them gets a
                // null title.
                String rewardsTitle = item instanceof WorldBossRewardsFragment ? resolveString(R.string.world_boss_rewards_tab) : null;
                String playersTitle = item instanceof PlayerRankingFragment ? resolveString(R.string.world_boss_players_tab) : rewardsTitle;
                String allianceTitle = item instanceof AllianceRankingFragment ? resolveString(R.string.world_boss_alliance_tab) : playersTitle;
                return createTabButton(item instanceof WorldBossRulesView ? resolveString(R.string.rules) : allianceTitle);
            }
        };
    }
}
