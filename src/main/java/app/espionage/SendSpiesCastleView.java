/*
 * Drives the screen for choosing how many spies to send against a castle in a three-by-three grid,
 * sending them, and handling the missions already under way. initViews reads the holding id and
 * map coordinates from params, and initData then asks for the data; updateContent draws the
 * header, grid, selection state and mission list from the model. The footer slider feeds
 * selectedSpyCount, which updateSelectionState uses to switch between a picker and a confirm
 * panel. Send, infiltrate, retreat and alliance requests go out through async services. Their
 * results come back through onHoldingResult, which branches on the entity type and patches the
 * mission list or reloads.
 */
package app.espionage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.HoldingImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SpyFooterLevelsView;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SpyHeaderView;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;
import org.pelrirel.android.v6.dialog.DialogFactory;
import app.commandcenter2.SpyReportController;
import app.commandcenter2.HoldingEspionageCallback;
import commandcenter.SendSpiesCastleCallback;
import app.commandcenter2.SpyMissionForwardCallback;
import app.commandcenter2.AllianceSpyForwardCallback;
import app.commandcenter2.SpyMissionReturnCallback;
import app.commandcenter2.SpyMissionSendCallback;
import app.mvc.controller.Controller;
import app.service.results.RankingBaseController;
import app.task.AppUtils;
import app.dialog3.MapHoldingsController;
import ranking2.RankingAlliancesDialog;
import app.dialog.LoadingDialogBase;
import ui.countdown.CountdownTimer;

public class SendSpiesCastleView extends AbstractView<EspionageCastleEntity, SpyReportController>
        implements CustomSlider.OnSliderValueChangedListener,
                   View.OnClickListener,
                   MapHoldingsController.HoldingResultListener,
                   CountdownTimer.CountdownListener{

    /**
     * Set to true on create and resume and consumed by the next updateContent, so only the first
     * redraw after either event animates the selection panel.
     */
    public boolean needsReload;

    public CustomSlider slider;

    public ViewGroup selectButtonGroup;
    public ViewGroup currentMissionFooter;
    public TextView ownSpiesCount;
    public SpyFooterLevelsView footerLevels;

    /**
     * Number of spies the player has confirmed with the select button; 0 means nothing is
     * selected, and the footer then shows the slider instead of the send panel.
     */
    public int selectedSpyCount;

    public SpyHeaderView header;
    public View currentMission;
    public HoldingImageView holdingImage;
    public TextView selectedSpies;
    public RecyclerView missionsRecycler;
    public MissionsAdapter missionsAdapter;
    public View missionsListHeader;
    public ConstraintLayout castlesGroup;
    public View emptyView;
    public ImageView stateImage;
    public View widthKeeper;
    public ViewGroup scrollRoot;

    /**
     * One countdown timer shared with the missions adapter; it is cancelled when loading ends and
     * again when the view is destroyed.
     */
    public CountdownTimer headerPresenter;

    /**
     * holdingId, castleX and castleY hold -1 when params lack them, and requestSendSpies refuses
     * to load until all three are set.
     */
    public int holdingId;
    public int castleX;
    public int castleY;
    /**
     * Allows one automatic reload after an error code; it is cleared again when a result or
     * content update arrives, which allows the next retry.
     */
    public boolean loadRequested;

    /**
     * Maps castle ids 1 to 9 row by row onto the grid's compass positions (1 is north-west, 5 the
     * centre, 9 south-east); any other id yields an empty label.
     */
    public final String castleLabel(int castleId) {
        switch (castleId) {
            case 1: return getLabel(R.string.spy_castle_nw);
            case 2: return getLabel(R.string.spy_castle_n);
            case 3: return getLabel(R.string.spy_castle_ne);
            case 4: return getLabel(R.string.spy_castle_w);
            case 5: return getLabel(R.string.spy_castle_c);
            case 6: return getLabel(R.string.spy_castle_e);
            case 7: return getLabel(R.string.spy_castle_sw);
            case 8: return getLabel(R.string.spy_castle_s);
            case 9: return getLabel(R.string.spy_castle_se);
            default: return "";
        }
    }

    /**
     * Uses the same 1-to-9 row-by-row order as castleLabel, so a castle's label and its grid cell
     * always match; other ids return 0.
     */
    public static int castleToViewId(int castle) {
        switch (castle) {
            case 1: return R.id.nw_castle;
            case 2: return R.id.n_castle;
            case 3: return R.id.ne_castle;
            case 4: return R.id.w_castle;
            case 5: return R.id.c_castle;
            case 6: return R.id.e_castle;
            case 7: return R.id.sw_castle;
            case 8: return R.id.s_castle;
            case 9: return R.id.se_castle;
            default: return 0;
        }
    }

    /**
     * Disables the layout while the request is pending; the SendSpiesCastleCallback delivers the
     * result to the controller's listener.
     */
    public final void requestSendSpies() {
        if (holdingId != -1 && castleX != -1 && castleY != -1) {
            disableLayout();
            AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
                    new SendSpiesCastleCallback(params, controller.listener)).
                    loadSendSpiesCastle(holdingId, castleX, castleY);
        } else {
            // Without a complete holding and coordinate set there is nothing to load, so the
            // content is hidden and the layout is re-enabled rather than left disabled.
            hideContent();
            enableLayout();
        }
    }

    @Override public final boolean hasDefaultBackground() {
        return false;
    }

    @Override public final int getLayoutResId() {
        return R.layout.spy_castle;
    }

    @Override public final String getTitleText() {
        return getLabel(org.pelrirel.android.seasons.R.string.command_center_send_spies_title);
    }

    @Override public final void showError(String message) {
        showBlockingErrorDialog(message);
    }

    @Override public final void showErrorText(String message) {
        showBlockingErrorDialog(message);
    }

    /**
     * The error code itself is ignored; the first error after a result triggers one reload, and
     * further errors are dropped until loadRequested is cleared.
     */
    @Override public final void onErrorCode(final int errorCode) {
        if (!loadRequested) {
            loadRequested = true;
            requestSendSpies();
        }
    }

    @Override public final void initData(Bundle bundle) {
        super.initData(bundle);
        // The load has to follow super.initData, since it relies on the holding id and coordinates
        // that initViews has already read from params.
        requestSendSpies();
    }

    @Override public final void onHoldingResult(Bundle bundle, Object result) {
        // Any returned result ends the pending-load state, so a later error code may trigger a
        // reload again.
        loadRequested = false;
        if(result!=null && model!=null) {
            BaseEntity entity = (BaseEntity) result;
            handleEntityMessages(entity);
            if (!hasBlockingMessage(entity)) {
                // A plain message result clears the confirmed selection and returns the footer to
                // the picker with an animation; the espionage data for the current holding's
                // alliance is then fetched again.
                if (result instanceof MessageEntity) {
                    onLanguageChanged();
                    selectedSpyCount = 0;

                    updateSelectionState(model.getHolding(), true);

                    // reload the current castle
                    EspionageAsyncService service =
                            AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                                    new HoldingEspionageCallback(model.getHolding().getId(), controller.listener));
                    service.loadEspionageAlliance(model.getAllianceId());

                } else if (result instanceof RankingAlliancesDialogEntity) {
                    RankingAlliancesDialogEntity rankingAlliancesDialogEntity =
                            (RankingAlliancesDialogEntity) result;
                    RankingBaseController rankingBaseController =
                            AppUtils.newHelperFor(RankingAlliancesDialog.class);
                    rankingBaseController.listener = (Controller.ControllerCallbacks) getActivity();
                    // Held as the base type: on a new realm the factory makes the dialog it forks.
                    LoadingDialogBase dialog = DialogFactory
                            .instantiateWithData(RankingAlliancesDialog.class, rankingAlliancesDialogEntity,
                                    rankingBaseController, bundle, null);
                    dialog.show(getDialogFragmentManager(), "playerDialog");

                    hideContent();
                    enableLayout();
                } else if (result instanceof RetreatSpiesEntity) {
                    RetreatSpiesEntity spiesEntity = (RetreatSpiesEntity) result;

                    SpyMission mission = (SpyMission) bundle.getSerializable("SpyMission");
                    mission.setTravelTime(spiesEntity.getReturningIn());
                    mission.setSpyState(2);
                    missionsAdapter.updateMission(mission);

                    hideContent();
                    enableLayout();

                } else if (result instanceof InfiltrateSpiesEntity) {
                    InfiltrateSpiesEntity infiltrateEntity = (InfiltrateSpiesEntity) result;
                    // On a successful infiltration the mission moves to state 1 and its report
                    // opens at once; the params are copied so the report screen receives the same
                    // arguments.
                    if (infiltrateEntity.isSuccessfull()) {
                        SpyMission mission = (SpyMission) bundle.getSerializable("SpyMission");
                        mission.setSpyState(1);
                        missionsAdapter.updateMission(mission);

                        Bundle extra = new Bundle();
                        if (params != null) {
                            extra.putAll(params);
                        }
                        controller.loadRallyPointReport(mission.getMissionId(), false, extra);
                    } else {
                        // A failed infiltration reloads the whole screen instead of changing the
                        // mission locally.
                        requestSendSpies();
                    }
                }
            } else{
                // A result carrying a blocking message is not applied, and the screen data is
                // requested again.
                requestSendSpies();
            }
        }
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        // The flags are reset before the superclass call, so they are already cleared for anything
        // that call runs; onResume does the same.
        needsReload = true;
        selectedSpyCount = 0;
        super.onCreate(savedInstanceState);
    }

    @Override public final void onLoaded() {
        super.onLoaded();
        if (headerPresenter != null) {
            // Stops the countdown that the missions adapter was built with.
            headerPresenter.cancel();
        }
    }

    @Override public final void clearContent() {
        super.clearContent();
        if (model != null) {
            // Once the base content is cleared, the mission list is rebound from the current model
            // so it still reflects the selected holding.
            updateMissionsList(model.getHolding());
        }
    }

    @Override public final boolean handlesBack() {
        return true;
    }

    @Override
    public final boolean isMoveArmyView() {
        return true;
    }

    @Override public final void onResume() {
        needsReload = true;
        selectedSpyCount = 0;
        super.onResume();
    }

    @Override
    public final void initViews(View view) {
        // The footer is inflated with attachToRoot false and then added by hand, so it goes into
        // baseViewFooter only once.
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.spy_castle_footer, baseViewFooter, false);
        ViewUtils.setMargins(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);

        footerLevels = (SpyFooterLevelsView) footerView.findViewById(R.id.spy_footer_levels);

        slider = (CustomSlider) footerView.findViewById(R.id.slider);
        // Every slider change calls onValueChanged, which recolours the own-spies count.
        slider.setInputInfoText(getString(R.string.command_center_send_spies_footer_spies_lbl));

        slider.setOnSliderValueChangedListener(this);
        selectButtonGroup = (ViewGroup) footerView.findViewById(R.id.select_button_group);
        currentMissionFooter = (ViewGroup) footerView.findViewById(R.id.current_mission_footer);

        // One IOButton variable is reused to register this view as the click listener for each of
        // the four footer buttons; onClick tells them apart by id.
        IOButton button = (IOButton) footerView.findViewById(R.id.select);
        button.setOnClickListener(this);
        button = (IOButton) footerView.findViewById(R.id.cancel);
        button.setOnClickListener(this);
        button = (IOButton) footerView.findViewById(R.id.reset);
        button.setOnClickListener(this);
        button = (IOButton) footerView.findViewById(R.id.send);
        button.setOnClickListener(this);

        ownSpiesCount = (TextView) footerView.findViewById(R.id.own_spies_count);

        baseViewFooter.addView(footerView);
        showFooter();

        if (params != null) {
            holdingId = params.getInt("holdingId", -1);
            castleX = params.getInt("x", -1);
            castleY = params.getInt("y", -1);
        }

        castlesGroup = view.findViewById(R.id.castles_group);
        // Tapping the grid toggles it between all nine castles and only the selected castle.
        castlesGroup.setOnClickListener(this);
        widthKeeper = view.findViewById(R.id.width_keeper);
        scrollRoot = view.findViewById(R.id.scroll_root);

        header = (SpyHeaderView) view.findViewById(R.id.spy_header);

        currentMission = view.findViewById(R.id.current_mission);
        holdingImage = (HoldingImageView) view.findViewById(R.id.holding_image);

        selectedSpies = (TextView) view.findViewById(R.id.selected_spies);
        missionsListHeader = view.findViewById(R.id.missions_list_header);
        missionsRecycler = (RecyclerView) view.findViewById(R.id.missions_recycler);
        // Nested scrolling is turned off because the list sits inside scrollRoot, which does the
        // scrolling.
        missionsRecycler.setNestedScrollingEnabled(false);

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(view.getContext());
        missionsRecycler.setLayoutManager(manager);
        // The timer and the adapter are created together, and the adapter receives this view as
        // its click listener, so the mission row buttons land in onClick.
        headerPresenter = new CountdownTimer(this);
        missionsAdapter = new MissionsAdapter(headerPresenter, this, false);
        missionsRecycler.setAdapter(missionsAdapter);
        emptyView = view.findViewById(R.id.empty);
        stateImage = view.findViewById(R.id.state_image);
        SpyReportController spyReportController = controller;
        // Links the controller back to this view, so controller callbacks can reach the screen.
        spyReportController.view = this;
    }

    @Override public final void updateContent() {
        // A model carrying a blocking message is not drawn at all.
        if(hasBlockingMessage(model)){
            return ;
        } 

        loadRequested = false;
        // The reload flag is read and cleared in one step, so only this update passes animate as
        // true.
        boolean boolValue = needsReload;
        needsReload = false;

        HoldingItem selectedHolding = model.getHolding();
        // Without a selected holding the screen cannot be shown. When there are no spies at all
        // the player sees the empty-screen text; otherwise a generic error is shown. In both cases
        // the content and footer are hidden.
        if (selectedHolding == null) {
            if(model.getSpyCount() == 0){
                showBlockingErrorDialog(getString(R.string.espionage_send_spies_empty_screen));
            } else{
                showBlockingErrorDialog(getString(R.string.ui_unexpected_error));
            }

            if(contentView != null) contentView.setVisibility(View.GONE);
            hideFooter();

            return;
        }

        header.setOwnerInfo(model.getAllianceName(), false, model.getAlliancePoints(), this);
        int distance = selectedHolding.getDistance();
        header.castleNameView.setText(selectedHolding.getName());
        String distanceText;
        // A distance of 0 or less hides the distance label (INVISIBLE keeps its space in the
        // layout) and clears the value text.
        if (distance > 0) {
            distanceText = NumberUtils.groupingFormat.format(distance);
            header.distanceTextView.setVisibility(View.VISIBLE);
        } else {
            header.distanceTextView.setVisibility(View.INVISIBLE);
            distanceText = "";
        }
        header.distanceView.setText(distanceText);

        for (EspionageCastleEntity.Castle castle : model.getCastles()) {
            int viewId = castleToViewId(castle.getId());

            View castleView = castlesGroup.findViewById(viewId);
            // Only the grid cell whose castle id equals the selected holding's id is fully opaque;
            // the others are dimmed to 40% so the target stands out.
            castleView.setAlpha(castle.getId() == selectedHolding.getId() ? 1f : 0.4f);
            ((TextView) castleView.findViewById(R.id.grid_item_image)).setText(castleLabel(castle.getId()));

            TextView nameTextView = (TextView) castleView.findViewById(R.id.castle_name);
            nameTextView.setText(castle.getAllianceName());
            // The castle colour must be a bare hex string such as FF8800; Color.parseColor needs
            // the leading # and throws IllegalArgumentException on malformed input.
            nameTextView.setBackgroundColor(Color.parseColor("#" + castle.getColor()));
        }

        updateSelectionState(selectedHolding, boolValue);
        updateMissionsList(selectedHolding);
        footerLevels.setLevels(model.getEspionageLevelOwn(), 0, model.getEspionageLevelAlliance());
        // The empty-state view appears only when the player has no spies.
        emptyView.setVisibility(model.getSpyCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Two states: with a confirmed count above 0 the holding image and chosen number are shown and
     * the slider is hidden; otherwise the slider and select buttons appear, but only if the player
     * owns spies.
     */
    public final void updateSelectionState(HoldingItem holding, boolean animate) {
        if (selectedSpyCount > 0) {
            int selector = GameIconResolver.getProvinceIconSelector(holding.getHoldingType());
            holdingImage.setPositionByHoldingType(holding.getHoldingType());
            holdingImage.setImageResource(selector);
            holdingImage.setText(castleLabel(holding.getId()));

            selectedSpies.setText(NumberUtils.groupingFormat.format(selectedSpyCount));

            // The delayed transition must start before the visibility changes below, so the 170 ms
            // animation captures the old layout as its start state.
            if (animate) {
                AutoTransition transition = new AutoTransition();
                transition.setDuration(170);
                androidx.transition.TransitionManager.beginDelayedTransition(viewRoot, transition);
            }

            currentMission.setVisibility(View.VISIBLE);
            slider.setVisibility(View.GONE);
            selectButtonGroup.setVisibility(View.GONE);
            currentMissionFooter.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                AutoTransition transition = new AutoTransition();
                transition.setDuration(170);
                androidx.transition.TransitionManager.beginDelayedTransition(viewRoot, transition);
            }

            currentMission.setVisibility(View.GONE);

            if (model.getSpyCount() > 0) {
                slider.setVisibility(View.VISIBLE);
                selectButtonGroup.setVisibility(View.VISIBLE);
            } else {
                slider.setVisibility(View.GONE);
                selectButtonGroup.setVisibility(View.GONE);
            }

            currentMissionFooter.setVisibility(View.GONE);
        }

        ownSpiesCount.setText(NumberUtils.groupingFormat.format(model.getSpyCount()));
        // The slider's range is reset to the current spy count and its position to the confirmed
        // selection; with 10 spies and 4 selected it reads 4 of 10.
        slider.setMaxValue(model.getSpyCount());
        slider.setValue(selectedSpyCount);
    }

    public final void updateMissionsList(HoldingItem holding) {
        ArrayList<SpyMission> spyMissions = model.getMissions();
        // A null or empty mission list hides both the list header and the recycler.
        if (spyMissions != null && spyMissions.size() > 0) {
            missionsListHeader.setVisibility(View.VISIBLE);
            missionsRecycler.setVisibility(View.VISIBLE);
        } else {
            missionsListHeader.setVisibility(View.GONE);
            missionsRecycler.setVisibility(View.GONE);
        }

        // The adapter's fields are filled directly and then a full refresh is triggered, so each
        // row picks up the castle label and holding type.
        missionsAdapter.missions = spyMissions;
        missionsAdapter.textOverride = castleLabel(holding.getId());
        missionsAdapter.holdingType = holding.getHoldingType();
        missionsAdapter.selectedSpyCount = holding.getLastReportId();
        missionsAdapter.notifyDataSetChanged();
    }

    @Override public final void onValueChanged(int value) {
        // The count turns red when the slider reaches its maximum, i.e. every owned spy is chosen;
        // with 10 spies, a value of 10 is red and 9 is not.
        if (value == slider.getMaxValue()) {
            ownSpiesCount.setTextColor(getResources().getColor(org.pelrirel.android.seasons.R.color.TextColorRed));
        } else {
            ownSpiesCount.setTextColor(getResources().getColor(org.pelrirel.android.seasons.R.color.TextColorInDefaultBackground));
        }
    }

    @Override public final void onClick(View view) {
        playSoundFx();
        if (view.getId() == R.id.select) {
            // The slider value becomes the confirmed selection only when it is above 0; a value of
            // 0 leaves selectedSpyCount at 0 and shows a notice instead.
            selectedSpyCount = slider.getValue();
            if (selectedSpyCount > 0) {
                updateSelectionState(model.getHolding(), true);
            } else {
                showNoticeDialog(getLabel(R.string.spy_castle_no_spies_selected));
            }
            hideKeyboardFor(slider.getNumberInput());

        } else if (view.getId() == R.id.cancel) {
            // Cancel only moves the slider back to 0; a selection already confirmed stays as it
            // is.
            slider.setValue(0);
            hideKeyboardFor(slider.getNumberInput());

        } else if (view.getId() == R.id.reset) {
            // Reset returns to the picker but keeps the previous number. updateSelectionState sets
            // the slider to selectedSpyCount, which is now 0, so the saved count has to be written
            // back afterwards: a selection of 4 comes back as slider value 4.
            int count = selectedSpyCount;
            selectedSpyCount = 0;
            updateSelectionState(model.getHolding(), true);
            slider.setValue(count);

        } else if (view.getId() == R.id.send) {
            disableRootView();
            ArrayList<SendSpiesAsyncService.Holdings> list = new ArrayList<>();
            // The request holds a single entry pairing the selected holding with the confirmed spy
            // count; the alliance id and the constant 4 go along with it.
            list.add(new SendSpiesAsyncService.Holdings(model.getHolding().getId(), selectedSpyCount));
            AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SpyMissionForwardCallback(controller, controller.listener))
                    .sendSpiesAllianceCastle(model.getAllianceId(), 4, list);

        } else if (view.getId() == R.id.castles_group) {
            ConstraintSet set = new ConstraintSet();
            set.clone(castlesGroup);

            // A width of 0 on the width keeper marks the collapsed grid, so this branch expands
            // it. The keeper then fills the parent and all nine cells become visible at width 0,
            // which ConstraintLayout treats as match-constraint and so spreads them evenly.
            if (widthKeeper.getWidth() == 0) {
                set.constrainWidth(R.id.width_keeper, ConstraintLayout.LayoutParams.MATCH_PARENT);
                for (int i = 1; i <= 9; i++) {
                    int viewId = castleToViewId(i);
                    set.setVisibility(viewId, ConstraintSet.VISIBLE);
                    set.constrainWidth(viewId, 0);
                }
                stateImage.setImageResource(R.drawable.img_shrink);
            } else {
                // To collapse, the selected cell keeps its current measured width as a fixed value
                // while every other castle becomes GONE, so the remaining cell does not jump in
                // size.
                set.constrainWidth(R.id.width_keeper, 0);
                for (EspionageCastleEntity.Castle castle : model.getCastles()) {
                    int viewId = castleToViewId(castle.getId());
                    if (castle.getId() == model.getHolding().getId()) {
                        int w = castlesGroup.findViewById(viewId).getWidth();
                        set.setVisibility(viewId, ConstraintSet.VISIBLE);
                        set.constrainWidth(viewId, w);
                    } else {
                        set.setVisibility(viewId, ConstraintSet.GONE);
                    }
                }
                stateImage.setImageResource(R.drawable.img_expand);
            }
            AutoTransition transition = new AutoTransition();
            transition.setDuration(170);
            // The transition starts before applyTo so the constraint change is animated from the
            // current layout; applying first would skip the animation.
            androidx.transition.TransitionManager.beginDelayedTransition(scrollRoot, transition);
            set.applyTo(castlesGroup);

        } else if (view.getId() == R.id.alliance_name) {
            disableRootView();
            disableLayout();
            // Fetches the alliance ranking for the current alliance id; the layout stays disabled
            // until a result comes back.
            AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                    new AllianceSpyForwardCallback(controller, controller.listener, model.getAllianceId())).
                    openAlliance(model.getAllianceId());

        } else if (view.getId() == R.id.spy_infiltrate) {
            disableRootView();
            disableLayout();
            // Each mission row button carries its SpyMission as the view tag. State 0 sends an
            // infiltration request, and any other state opens the mission's report.
            SpyMission mission = (SpyMission) view.getTag();
            if (mission.getSpyState() == 0){
                AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                        new SpyMissionSendCallback(controller, controller.listener, mission)).
                        infiltrateSpies(mission.getMissionId());

            }else{
                Bundle bundle = new Bundle();
                if (params != null) {
                    bundle.putAll(params);
                }
                controller.loadRallyPointReport(mission.getMissionId(), false, bundle);
            }

        } else if (view.getId() == R.id.retreat) {
            disableRootView();
            disableLayout();
            // The retreat callback receives the tagged mission, so the retreat result can update
            // that same mission when it comes back.
            AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                    new SpyMissionReturnCallback(controller, controller.listener, (SpyMission)view.getTag())).
                    retreatSpies(((SpyMission)view.getTag()).getMissionId());

        } else if (view.getId() == R.id.show_on_map) {
            SpyMission mission = (SpyMission) view.getTag();
            controller.openCoordinates(mission.getPosX(), mission.getPosY());

        } else if (view.getId() == R.id.last_report) {
            disableRootView();
            disableLayout();
            Bundle bundle = new Bundle();
            if (params != null) {
                bundle.putAll(params);
            }
            // Unlike the mission reports, this opens the holding's last report id with the flag
            // set to true.
            controller.loadRallyPointReport(model.getHolding().getLastReportId(), true, bundle);
        } else{
            // Clicks from any other view hide the content and re-enable the layout.
            hideContent();
            enableLayout();
        }
    }

    @Override public final void onDestroyView() {
        if (missionsAdapter != null) {
            // The adapter's listener is cleared and the timer cancelled and dropped before super,
            // so neither one calls back into this view after its views are destroyed.
            missionsAdapter.clickListener = null;
        }
        if (headerPresenter != null) {
            headerPresenter.cancel();
            headerPresenter = null;
        }
        super.onDestroyView();
    }

}
