/*
 * Runs the scouting tab. updateContent shows the last full scouting text, a countdown to the next
 * report, and the counts of spies on the field and spies scouting, or a message naming the
 * province of a mission already in progress. Clicking an arrow opens the footer slider, capped at
 * the count it moves. The move button then deploys that many spies with the mission type set by
 * startMission. On an error code, the tab reloads at once if it is visible; otherwise
 * pendingRefresh defers the reload to clearContent. The countdown timer lives from initViews until
 * onDestroyView.
 */
package app.espionage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageScoutingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageScoutingAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabScoutingService;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;

import app.commandcenter2.EspionageScoutingPager;
import app.commandcenter2.GeneralResultCallback;
import app.commandcenter2.MapSearchTabCallback;
import app.commandcenter2.MissionResultCallback;
import app.fragments.BaseFragment;
import animation.BitmapDrawableWrapper;
import app.ui.helpers.AppHelper;
import app.premium.base.PremiumBaseScreen;
import ui.countdown.CountdownTimer;

@ControllerForked(PremiumBaseScreen.class)
public class ScoutingFragment extends BaseFragment<EspionageScoutingEntity, EspionageScoutingPager> implements CountdownTimer.CountdownListener, View.OnClickListener {
    public LinearLayout infoLayout;

    public RelativeLayout lastScoutingLayout;
    public TextView lastScoutingText;

    public RelativeLayout newReportLayout;
    public TextView newReportText;
    public CountdownTimer countdown;

    public TextView existingMissionText;

    public RelativeLayout deploymentLayout;
    public TextView unitsOnFieldText;
    public TextView unitsText;
    public ImageView unitsOnFieldArrow;
    public ImageView unitsArrow;
    /**
     * Set only by startMission and read by the move button; it stays null until an arrow has been
     * clicked.
     */
    public String missionType;

    /**
     * Set by onErrorCode while the fragment is not visible, and cleared in clearContent once the
     * reload has been requested.
     */
    public boolean pendingRefresh;

    public Button globalMapSearchButton;

    public CustomSlider unitSlider;
    public Button moveButton;

    @Override
    public final int getLayoutResourceId() {
        return R.layout.view_espionage_scouting;
    }

    @Override
    public final void initViews(View baseView) {
        ImageView scoutingIV = (ImageView) baseView.findViewById(R.id.scouting_unit_iv);
        getActivity();
        Bitmap image = BitmapHelper.getUnitBitmap("ks", false);
        scoutingIV.setImageDrawable(new BitmapDrawableWrapper(getResources(), image));

        infoLayout = (LinearLayout) baseView.findViewById(R.id.scouting_info_layout);
        lastScoutingLayout = (RelativeLayout) baseView.findViewById(R.id.scouting_last_scouting_layout);
        lastScoutingText = (TextView) baseView.findViewById(R.id.scouting_last_full_scouting);
        newReportLayout = (RelativeLayout) baseView.findViewById(R.id.scouting_new_report_layout);
        newReportText = (TextView) baseView.findViewById(R.id.scouting_new_report);
        // The timer is started here once per view creation and stopped in onDestroyView;
        // updateContent only swaps its task, so the timer itself keeps running across refreshes.
        countdown = new CountdownTimer(this);
        countdown.start();
        existingMissionText = (TextView) baseView.findViewById(R.id.scouting_existing_mission_msg);
        deploymentLayout = (RelativeLayout) baseView.findViewById(R.id.scouting_deployment_layout);
        unitsOnFieldText = (TextView) baseView.findViewById(R.id.scouting_units_on_field);
        unitsText = (TextView) baseView.findViewById(R.id.scouting_units);
        unitsOnFieldArrow = (ImageView) baseView.findViewById(R.id.scouting_units_on_field_arrow);
        unitsOnFieldArrow.setOnClickListener(this);
        unitsArrow = (ImageView) baseView.findViewById(R.id.scouting_units_arrow);
        unitsArrow.setOnClickListener(this);
        globalMapSearchButton = (Button) baseView.findViewById(R.id.scouting_global_map_search_btn);
        globalMapSearchButton.setOnClickListener(this);

        // These views come from baseViewFooter, whose layout resource is chosen in onCreate,
        // before the views are built.
        unitSlider = (CustomSlider) baseViewFooter.findViewById(R.id.scouting_slider);
        moveButton = (Button) baseViewFooter.findViewById(R.id.scouting_move_btn);
        moveButton.setOnClickListener(this);
        Button cancelButton = (Button) baseViewFooter.findViewById(R.id.scouting_cancel_btn);
        cancelButton.setOnClickListener(this);
        // The footer starts hidden and appears only through an arrow click.
        hideFooter();
    }

    @Override
    public final void updateContent() {
        String fullScouting = model.getLastFullScouting();
        if (fullScouting != null) {
            lastScoutingText.setText(fullScouting);
            lastScoutingLayout.setVisibility(View.VISIBLE);
        } else {
            lastScoutingLayout.setVisibility(View.GONE);
        }

        boolean isUndergoing = model.isFieldIntelligenceUndergoing();
        int timeToCompleteReport = model.getNewReportAvailableIn();
        // A zero or negative time hides the new-report row even while intelligence is in progress.
        if (isUndergoing && timeToCompleteReport > 0) {
            // Removes the earlier task with id 1 before adding a new one, so repeated updates do
            // not stack two countdowns on the same text view.
            countdown.removeTask(1);
            // Converts seconds to milliseconds as a long, so large values do not overflow int. For
            // example, 90 becomes 90000.
            CountdownTimer.CountdownTask ctaskNR = new CountdownTimer.CountdownTask(timeToCompleteReport * 1000L, 1, newReportText);
            countdown.addTask(ctaskNR);
            newReportLayout.setVisibility(View.VISIBLE);
        } else {
            newReportLayout.setVisibility(View.GONE);
        }

        // Reads back the visibility just set above, so the info block shows when at least one of
        // its two rows is visible.
        boolean isLastScoutingAvail = lastScoutingLayout.getVisibility() == View.VISIBLE;
        boolean isNewReportAvail = newReportLayout.getVisibility() == View.VISIBLE;

        if (isLastScoutingAvail || isNewReportAvail) {
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.GONE);
        }

        String provinceName = model.getFromProvince();
        // A null province means no mission is in progress, so the deployment controls are shown;
        // otherwise the message names the province.
        if (provinceName == null) {
            deploymentLayout.setVisibility(View.VISIBLE);
            existingMissionText.setVisibility(View.GONE);

            int spiesOnField = model.getSpiesOnField();
            unitsOnFieldText.setText(NumberUtils.groupingFormat.format(spiesOnField));
            // The send arrow is clickable only when spies are on the field, and the recall arrow
            // below follows the same rule for spies scouting.
            if (spiesOnField > 0) {
                unitsOnFieldArrow.setImageResource(R.drawable.img_scout_in);
                unitsOnFieldArrow.setClickable(true);
            } else {
                unitsOnFieldArrow.setImageResource(R.drawable.img_scout_in_inactive);
                unitsOnFieldArrow.setClickable(false);
            }
            int spiesScouting = model.getSpiesScouting();
            AppHelper.setFormattedText(spiesScouting, NumberUtils.groupingFormat, unitsText);
            if (spiesScouting > 0) {
                unitsArrow.setImageResource(R.drawable.img_scout_out);
                unitsArrow.setClickable(true);
            } else {
                unitsArrow.setImageResource(R.drawable.img_scout_out_inactive);
                unitsArrow.setClickable(false);
            }
        } else {
            deploymentLayout.setVisibility(View.GONE);
            String formatStr = getLabel(R.string.command_center_scouting_existing_mission);
            String msg = String.format(formatStr, provinceName);
            existingMissionText.setText(msg);
            existingMissionText.setVisibility(View.VISIBLE);
        }

        // Global map search is disabled during the first field intelligence and enabled at all
        // other times.
        if (!model.isFirstFieldIntelligence()) {
            globalMapSearchButton.setEnabled(true);
        } else {
            globalMapSearchButton.setEnabled(false);
        }
    }

    @Override
    public final boolean handlesBack() {
        return true;
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // Runs the reload that onErrorCode deferred, then clears the flag so it happens only once.
        if (pendingRefresh) {
            AsyncServiceFactory
                    .createAsyncService(
                            EspionageTabAsyncService.class, new MissionResultCallback(controller.listener)).loadScoutingTab();
            pendingRefresh = false;
        }
    }

    @Override
    public final void onErrorCode(int errorCode) {
        // Errors arriving after the fragment is detached are ignored.
        if (isAdded()) {
            // A visible fragment reloads the scouting tab at once.
            if (isVisible()) {
                AsyncServiceFactory
                        .createAsyncService(
                                EspionageTabAsyncService.class, new MissionResultCallback(controller.listener)).loadScoutingTab();
            } else {
                // Not visible yet: the reload is done later in clearContent().
                pendingRefresh = true;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        if (v.getId() == R.id.scouting_global_map_search_btn) {
            AsyncServiceFactory
                    .createAsyncService(MapSearchTabScoutingService.class, new MapSearchTabCallback(controller.listener)).mapScouting();
        } else if (v.getId() == R.id.scouting_units_on_field_arrow) {
            // Sending spies requires positive gold; otherwise an error is shown and the footer
            // stays closed.
            if (model.isGoldPositive()) {
                showFooter();
                startMission("in_mission");
            } else {
                showError(R.string.command_center_scouting_negative_gold);
            }
        } else if (v.getId() == R.id.scouting_units_arrow) {
            showFooter();
            startMission("out_mission");
        } else if (v.getId() == R.id.scouting_move_btn) {
            // The slider's value is limited by the maximum startMission set. The footer closes
            // right after the request, without waiting for the result.
            int spyCount = unitSlider.getValue();
            AsyncServiceFactory
                    .createAsyncService(EspionageScoutingAsyncService.class, new GeneralResultCallback(controller.listener)).deploySpies(spyCount, missionType);
            hideFooter();
        } else if (v.getId() == R.id.scouting_cancel_btn) {
            hideFooter();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops the timer started in initViews, so no task keeps ticking on views that are gone.
        countdown.stopAll();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses the footer layout here, before the view and its footer are built.
        baseFooterLayout = R.layout.footer_espionage_scouting;
    }

    /**
     * Any type other than the two constants leaves the mission type, slider and button unchanged.
     * For example, "in_mission" with 12 spies on the field sets the slider maximum to 12 and
     * labels the button as send.
     */
    public final void startMission(String type) {
        if (type.equals("in_mission")) {
            missionType = "in_mission";
            int maxUnitsVal = model.getSpiesOnField();
            unitSlider.setMaxValue(maxUnitsVal);
            moveButton.setText(getLabel(R.string.command_center_scouting_send));
        }
        if (type.equals("out_mission")) {
            missionType = "out_mission";
            int maxUnitsVal = model.getSpiesScouting();
            unitSlider.setMaxValue(maxUnitsVal);
            moveButton.setText(getLabel(R.string.command_center_scouting_recall));
        }
    }
}
