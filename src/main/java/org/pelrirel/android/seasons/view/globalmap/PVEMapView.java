/*
 * Runs the PVE global map screen. It feeds a PVEMap widget from a PVEMapEntity model, sends tile
 * taps and button clicks to a PVEMapPresenter, and handles results that other views send back.
 * Model updates come through updateView, which redraws the map or resets it when the map id
 * changes, refreshes the buttons and turn count, and reports counters to BuildingTracker. Results
 * come through handleRequests, which acts on at most one request key from the bundle and removes
 * it. A set of selected province ids, cleared on each update, keeps a province from being opened
 * twice, and a Handler runs the delayed runnables that follow zoom animations.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.pelrirel.common.model.entities.PVEBuilding;
import org.pelrirel.common.model.entities.PVEProvince;
import org.pelrirel.common.model.entities.PVEMapEntity;
import org.pelrirel.common.model.entities.TutorialVillage;
import org.pelrirel.common.model.entities.TutorialAction;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.mvc.BasePresenter;
import org.pelrirel.android.seasons.mvc.controller.PVEMapPresenter;
import org.pelrirel.android.seasons.custom.view.map.MapTile;
import org.pelrirel.android.seasons.custom.view.map.PVEMap;
import org.pelrirel.android.seasons.custom.view.village.MapView;
import org.pelrirel.android.seasons.custom.widget.SEARelativeLayout;
import org.pelrirel.android.seasons.custom.widget.ZoomController;
import org.pelrirel.android.seasons.dialog.Dialog2;
import org.pelrirel.android.seasons.dialog.DialogConstants;
import org.pelrirel.android.seasons.util.BitmapLoader;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.view.BaseView;

public class PVEMapView extends BaseView implements View.OnTouchListener,
        MapView.OnTileTapListener<MapTile> {

    PVEMap map;
    TextView turnsText;
    ImageButton statsButton;
    ImageButton endTurnButton;
    ImageButton villageButton;
    ImageButton zoomButton;
    private ImageButton mapChangeButton;
    private ObjectAnimator mapChangeAnimator;
    ImageButton tutorialVillageButton;
    private Handler handler;
    private Runnable refreshRunnable;
    private Runnable resumeRunnable;
    private Runnable initialMapRunnable;
    /**
     * Ids of tapped provinces whose action is still pending. A tap on an id already in the set is
     * ignored.
     */
    private Set<Long> selectedProvinceIds;
    /**
     * Static, so it is shared by every instance. setPendingOutpostOpen sets it and the next
     * handleRequests consumes it once.
     */
    private static boolean pendingOutpostOpen;
    /**
     * True from onCreate until the first initViews or a pause, so the intro zoom plays at most
     * once per fragment instance.
     */
    private boolean firstLoad;
    private int lastMapId;
    /**
     * Set by onTileReleased when it has already started the click animation, so the following tap
     * does not start it again.
     */
    private boolean longPressActive;
    /**
     * The province from the most recent accepted tap. handleRequests releases it when no request
     * arrives.
     */
    private Long lastSelectedProvinceId;

    @Override
    public BasePresenter createPresenter() {
        return createPVEPresenter();
    }

    public PVEMapPresenter createPVEPresenter() {
        return new PVEMapPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstLoad = true;
        // -1 marks that no map id has been seen yet, so the first updateMap loads the map directly
        // instead of resetting it.
        lastMapId = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupRootView(inflater);
        initViews(rootView);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected ViewGroup inflateView(LayoutInflater inflater) {
        return (ViewGroup) inflater.inflate(R.layout.pve_map_view, null);
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    protected void initViews(View view) {
        selectedProvinceIds = new HashSet<Long>();
        map = (PVEMap) view.findViewById(R.id.pve_map);
        ((SEARelativeLayout) rootView).setAllowedDualTouchBounds(map);
        map.setOnTileTapListener(PVEMapView.this);
        map.setOnTouchListener(this);
        handler = new Handler();
        mapChangeButton = (ImageButton) view.findViewById(R.id.map_change);
        mapChangeButton.setOnClickListener(this);
        endTurnButton = (ImageButton) view.findViewById(R.id.end_turn_pve);
        endTurnButton.setOnClickListener(this);
        villageButton = (ImageButton) view.findViewById(R.id.pve_village_btn);
        villageButton.setOnClickListener(this);
        zoomButton = (ImageButton) view.findViewById(R.id.pve_zoom_btn);
        zoomButton.setOnClickListener(this);
        turnsText = (TextView) view.findViewById(R.id.turns);
        statsButton = (ImageButton) view.findViewById(R.id.stats);
        statsButton.setOnClickListener(this);
        tutorialVillageButton = (ImageButton) view.findViewById(R.id.btn_tutorial_village);
        tutorialVillageButton.setOnClickListener(this);

        if (firstLoad) {
            firstLoad = false;
            prepareMap();
            map.setIsBounceTurnedOff(true);
            ZoomController controller = map.getZoomer();
            // The map starts at its minimum scale and zooms out over 1000 ms. zoomOut returns a
            // delay, and the intro runnable is posted after it. onDestroyView removes that
            // runnable if the view goes first.
            controller.setScale(controller.getMinScale());
            final int delayMillis = map.zoomOut(1000, true);
            initialMapRunnable = new PVEMapIntroRunnable(this);
            handler.postDelayed(initialMapRunnable, delayMillis);
        }

        // These are created on every initViews, outside the first-load block, so a rebuilt view
        // always has them.
        refreshRunnable = new PVEMapRefreshRunnable(this);
        resumeRunnable = new PVEMapResumeRunnable(this);
        openOutpostFromRequest();
    }

    public void showEventsPopupIfNeeded() {
        // Runs only when the model asks for the popup and there is no tutorial village. The
        // preference defaults to true when it was never saved.
        if (((PVEMapEntity) model).isShowEventsPopup() && ((PVEMapEntity) model).getTutorialVillage() == null) {
            final SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(getActivity());
            boolean shouldShowEventsPopup = sharedPreferences.getBoolean("SEA_Events_Popup", true);
            if (shouldShowEventsPopup) {
                ((PVEMapEntity) model).setShowEventsPopup(Boolean.valueOf(false));
                final String eventsPopupKey = SessionUtils.getEventsPopupKey();
                Bundle eventsPopupArgs = new Bundle();
                eventsPopupArgs.putBoolean("opened_from_pve", true);
                ((PVEMapPresenter) presenter).openView(eventsPopupKey, eventsPopupArgs);
            }
        }
    }

    private void openOutpostFromRequest() {
        final Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("request_open_outpost")) {
            // The key is removed before the delayed open is posted, so rebuilding the view does
            // not open the outpost a second time.
            arguments.remove("request_open_outpost");
            final int provinceId = arguments.getInt("province_id");
            handler.postDelayed(new PVEMapOpenOutpostRunnable(this, provinceId), 1000);
        }
    }

    private void resetMap() {
        prepareMap();
        map.stopMotion();
        map.setIsBounceTurnedOff(true);
        // zoomToNewMap returns how long its transition takes, and the reset runnable waits that
        // long.
        final int delayMillis = map.zoomToNewMap(0);
        handler.postDelayed(new PVEMapResetRunnable(this), delayMillis);
    }

    @Override
    protected void updateView() {
        updateMap();
        showEventsPopupIfNeeded();
        // Any running pulse is stopped first, so repeated updates never stack animators on the
        // button.
        mapChangeButton.clearAnimation();
        if (mapChangeAnimator != null) {
            mapChangeAnimator.cancel();
            mapChangeAnimator = null;
        }
        if (((PVEMapEntity) model).isMapChangeVisible()) {
            mapChangeButton.setVisibility(View.VISIBLE);
            if (((PVEMapEntity) model).isMapChangeHighlighted()) {
                // When highlighted, the button scales from 0.9 to 1.1 and back, each leg taking
                // 1000 ms. It repeats until the next update cancels it.
                PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.9f, 1.1f);
                PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.9f, 1.1f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mapChangeButton, propertyValuesHolderX, propertyValuesHolderY);
                objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                objectAnimator.setDuration(1000);
                objectAnimator.start();
                mapChangeAnimator = objectAnimator;
            }
        } else {
            mapChangeButton.setVisibility(View.GONE);
        }
        final int turns = ((PVEMapEntity) model).getTurns();
        turnsText.setText(String.format("%d", turns));

        // A fresh model ends any pending selection, so every province can be tapped again.
        lastSelectedProvinceId = null;
        selectedProvinceIds.clear();
        updateVillageButton();
        refreshMap();
        refreshBottomBar();
        saveDispatcherState();
    }

    private void saveDispatcherState() {
        // The model's season value goes to setSeason, along with mobilization points and battle
        // cooldown, before the whole model is tracked.
        final int buildPoints = ((PVEMapEntity) model).getSeason();
        final int mobilizationPoints = ((PVEMapEntity) model).getMobilizationPoints();
        final int battleCooldown = ((PVEMapEntity) model).getBattleCooldown();
        BuildingTracker.setSeason(buildPoints);
        BuildingTracker.setMobilizationPoints(mobilizationPoints);
        BuildingTracker.setBattleCooldown(battleCooldown);
        BuildingTracker.track((DispatcherActivity) getActivity(), (PVEMapEntity) getModel());
    }

    private void updateVillageButton() {
        if (((PVEMapEntity) model).getTutorialVillage() != null) {
            tutorialVillageButton.setVisibility(View.VISIBLE);
        } else {
            tutorialVillageButton.setVisibility(View.GONE);
        }
    }

    private void updateMap() {
        // Rendering is paused while the map data is swapped and resumed afterwards, on both
        // branches.
        map.pauseRendering();
        // Example: if lastMapId is 3 and the model's map id is 5, resetMap runs. If lastMapId is
        // -1, the map is loaded directly with id 5. Either way lastMapId then becomes 5.
        if (lastMapId != -1 && lastMapId != ((PVEMapEntity) model).getMapId()) {
            resetMap();
        } else {
            map.setCurrentMapId(((PVEMapEntity) model).getMapId());
            map.setProvinces(((PVEMapEntity) model).getProvinces());
            map.setProvinceOwners(((PVEMapEntity) model).getProvinces());
            map.setBuildings(((PVEMapEntity) model).getBuildings(), buildProvinceNames());
            map.setMovingLegions(((PVEMapEntity) model).getMovingLegions());
        }
        map.resumeRendering();
        lastMapId = ((PVEMapEntity) model).getMapId();
    }

    /**
     * Provinces with a null name are left out, so a lookup for their id in the returned array
     * finds no entry.
     */
    final SparseArray<String> buildProvinceNames() {
        final SparseArray<String> provinceNames = new SparseArray<String>();
        for (final PVEProvince province : ((PVEMapEntity) model).getProvinces()) {
            final String name = province.getName();
            if (name != null) {
                provinceNames.put(province.getId(), name);
            }
        }
        return provinceNames;
    }

    @Override
    public void handleRequests(boolean isUpdating, Bundle bundle) {
        boolean isCreateOutpost = false;
        if (pendingOutpostOpen) {
            pendingOutpostOpen = false;
            // By operator precedence this reads null bundle, or neither establish nor update key.
            // Example: a bundle holding only update_map_ui gives true, so the map reloads here. A
            // bundle with request_update_map gives false here, and the reload happens once, in the
            // branch below.
            isCreateOutpost = bundle == null
                    || !bundle.containsKey("request_establish_outpost")
                    && !bundle.containsKey("request_update_map");
            if (isCreateOutpost) {
                ((PVEMapPresenter) presenter).reloadMap();
            }
        }
        // Put at the front of the queue so the refresh runs before work posted earlier.
        handler.postAtFrontOfQueue(refreshRunnable);

        // At most one of these three requests is handled per call, in this order, and each key is
        // removed so the same bundle is not acted on twice. With no request, the last tapped
        // province is released so it can be tapped again.
        if (bundle != null && bundle.containsKey("request_establish_outpost")) {
            bundle.remove("request_establish_outpost");
            final int provinceId = bundle.getInt("province_id");
            ((PVEMapPresenter) presenter).establishOutpost(provinceId);
        } else if (bundle != null && bundle.containsKey("request_update_map")) {
            bundle.remove("request_update_map");
            isCreateOutpost = true;
            ((PVEMapPresenter) presenter).reloadMap();
        } else if (bundle != null && bundle.containsKey("request_open_outpost")) {
            bundle.remove("request_open_outpost");
            final int provinceId = bundle.getInt("province_id");
            ((PVEMapPresenter) presenter).openProvince(provinceId);
        } else if (lastSelectedProvinceId != null) {
            selectedProvinceIds.remove(lastSelectedProvinceId);
        }

        // Checked apart from the requests above. The key matches the one PVEStats.onApply puts in
        // its result.
        if (bundle != null && bundle.containsKey("update_map_ui")) {
            final boolean showUI = bundle.getBoolean("update_map_ui");
            bundle.remove("update_map_ui");
            map.setShowUI(showUI);
        }

        refreshMap();

        // When a reload was asked for, the bottom bar is not refreshed here.
        if (!isCreateOutpost) {
            refreshBottomBar();
        }
        enableInput();
    }

    @Override
    public boolean isMapAlwaysVisible() {
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.end_turn_pve:
                onEndTurnClicked();
                break;
            case R.id.pve_village_btn:
                onVillageClicked();
                break;
            case R.id.map_change:
                // A free change is tracked and made at once. Otherwise a confirmation dialog is
                // shown, and its listener receives the answer.
                if (((PVEMapEntity) model).isMapChangeFree()) {
                    BuildingTracker.trackMapChange((DispatcherActivity) getActivity(), (PVEMapEntity) getModel());
                    ((PVEMapPresenter) presenter).changeMap();
                } else {
                    String title = getString(R.string.change_map_title);
                    String message = getString(R.string.change_map_message);
                    Dialog2 dialog = Dialog2.newInstance(DialogConstants.DialogType.SIMPLE_CONFIRMATION_DIALOG, title, message, null, null, null, new PVEMapChangeDialogListener(this));
                    enableInput();
                    dialog.show(getFragmentManager(), "continue_siege_dialog");
                }
                break;
            case R.id.stats:
                ((PVEMapPresenter) presenter).openStats();
                break;
            case R.id.pve_zoom_btn:
                // The zoom, dialog and default branches re-enable input themselves.
                map.stopMotion();
                map.zoomOut(0, false);
                enableInput();
                break;
            case R.id.btn_tutorial_village:
                ((PVEMapPresenter) presenter).openTutorialVillage();
                break;
            default:
                enableInput();
                break;
        }
    }

    public void onEndTurnClicked() {
        // The turn ends with the model's current season value.
        final int season = ((PVEMapEntity) model).getSeason();
        ((PVEMapPresenter) presenter).endTurn(season);
    }

    public void onTileTapped(MapTile tile) {
        final Long province = (Long) tile.getData();
        if (selectedProvinceIds.contains(province)) {
            return;
        }
        lastSelectedProvinceId = province;
        selectedProvinceIds.add(province);

        disableInput();
        // If onTileReleased already started the click animation, it is not restarted. The flag is
        // cleared either way for the next tap.
        if (!longPressActive) {
            map.setClickAnimation(tile);
        }
        longPressActive = false;
        playClickSound("buttons/btn01.mp3");
        final int provinceType = tile.getType();
        final int buildingType = tile.getState();
        // Each branch that opens nothing removes the province from the set and re-enables input
        // itself. Branches that call the presenter keep both until a later update or request.
        switch (provinceType) {
            case 1:
                if (buildingType == 4) {
                    showMessage(R.string.village_destroyed);
                    selectedProvinceIds.remove(province);
                    enableInput();
                } else if (buildingType == 6) {
                    showMessage(R.string.village_fully_developed);
                    selectedProvinceIds.remove(province);
                    enableInput();
                } else {
                    ((PVEMapPresenter) presenter).openMapObject(tile.getProvinceId(), (int) ((Long) tile.getData()).longValue(), tile.getSubtype());
                }
                break;
            case 2:
            case 7:
            case 8:
                ((PVEMapPresenter) presenter).openProvince(tile.getProvinceId());
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 10:
                if (buildingType == 6) { //fortress under our control
                    showMessage(R.string.fortress_under_our_control);
                    selectedProvinceIds.remove(province);
                    enableInput();
                } else {
                    ((PVEMapPresenter) presenter).openMapObject((int) ((Long) tile.getData()).longValue(), tile.getType(), tile.getProvinceId());
                }
                break;
            case 9:
                // Takes the same path as the village button.
                onVillageClicked();
                break;
            default:
                selectedProvinceIds.remove(province);
                enableInput();
                break;
        }
    }

    public void onTileLongPressed(MapTile tile) {
    }

    public void onTileReleased(MapTile tile) {
        final Long province = (Long) tile.getData();
        // Runs when input is disabled or the province was not tapped. It starts the click
        // animation once and marks it so onTileTapped does not repeat it.
        if (!rootView.isEnabled() || !selectedProvinceIds.contains(province)) {
            if (!longPressActive) {
                longPressActive = true;
                map.setClickAnimation(tile);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch stops the map's animation. Returning false leaves the touch for the map's own
        // handling.
        map.stopAnimation();
        return false;
    }

    @Override
    public void onPauseScreen() {
        super.onPauseScreen();
        // Pending work is cleared and firstLoad is turned off, so a view rebuilt later skips the
        // intro zoom. The resume runnable then goes to the front of the queue.
        clearPending();
        firstLoad = false;
        handler.postAtFrontOfQueue(resumeRunnable);
    }

    @Override
    public void onVillageClicked() {
        DispatcherActivity.setSkipTransition(true);
        disableInput();
        map.setIsBounceTurnedOff(true);
        map.stopMotion();
        // The village opens only after the delay returned by zoomToVillage.
        final int delayMillis = map.zoomToVillage(0);
        handler.postDelayed(new PVEMapOpenVillageRunnable(this), delayMillis);
    }

    @Override
    public void onPauseView() {
        // Rendering stops before the base class pauses and starts again before it resumes.
        map.pauseRendering();
        super.onPauseView();
    }

    @Override
    public void onResumeView() {
        map.resumeRendering();
        super.onResumeView();
    }

    @Override
    public boolean shouldDisableBackButton() {
        return false;
    }

    @Override
    public boolean shouldShowTopBar() {
        return false;
    }

    @Override
    protected void onDestroyView() {
        if (handler != null && initialMapRunnable != null) {
            handler.removeCallbacks(initialMapRunnable);
        }
        super.onDestroyView();
    }

    public void updateTutorialButton() {
        if (model != null) {
            TutorialVillage tutorialVillage = ((PVEMapEntity) model).getTutorialVillage();
            if (tutorialVillage != null) {
                tutorialVillageButton.setVisibility(View.VISIBLE);
                List<TutorialAction> villageActions = tutorialVillage.getActions();
                if (villageActions != null && !villageActions.isEmpty()) {
                    TutorialAction firstAction = villageActions.get(0);
                    if (firstAction != null) {
                        // Only the first action is checked. If it is not completed, the tutorial
                        // village opens by itself.
                        if (!firstAction.isCompleted()) {
                            ((PVEMapPresenter) presenter).openTutorialVillage();
                        }
                    }
                }
            } else {
                tutorialVillageButton.setVisibility(View.GONE);
            }
        }
    }

    public void refreshMap() {
        if (map != null) {
            map.redraw();
        }
    }

    /**
     * Each type-specific opener fixes a building type and accepts any level.
     */
    public void openBuildingType6(int provinceId) {
        openBuildingOfType(6, provinceId);
    }

    public void openBuildingType3(int provinceId) {
        openBuildingOfType(3, provinceId);
    }

    public void openBuilding(int provinceId, int level) {
        // Type 1 is matched with an exact level. The other openers pass -1, which matches any
        // level.
        findAndOpenBuilding(1, provinceId, level);
    }

    public void openBuildingType7(int provinceId) {
        openBuildingOfType(7, provinceId);
    }

    public void openBuildingType8(int provinceId) {
        openBuildingOfType(8, provinceId);
    }

    public void openBuildingType2(int provinceId) {
        openBuildingOfType(2, provinceId);
    }

    private void openBuildingOfType(int buildingType, int provinceId) {
        findAndOpenBuilding(buildingType, provinceId, -1);
    }

    /**
     * Scans the model's buildings in list order and focuses the first match. If nothing matches,
     * nothing happens.
     */
    private void findAndOpenBuilding(int type, int provinceId, int level) {
        for (final PVEBuilding building : ((PVEMapEntity) model).getBuildings()) {
            if (building.getProvinceId() == provinceId
                    && building.getType() == type
                    && (level == -1 || building.getLevel() == level)) {
                focusOnBuilding(building);
                return;
            }
        }
    }

    private void focusOnBuilding(final PVEBuilding building) {
        int x = -1;
        int y = -1;
        clearPending();
        if (building != null) {
            String imageUrl = String.format("pve_buildings/%s", building.getImageName());
            Bitmap bitmap = BitmapLoader.load(getActivity(), ImperiaSeasonsApp.getVillageCache(), imageUrl);
            int left = building.getX();
            // The scroll target is the horizontal centre of the building's image. For example,
            // left 100 with a 64-pixel bitmap gives x = 132, while y stays the building's own y.
            x = left + bitmap.getWidth() / 2;
            y = building.getY();
        }
        // With a null building, x and y stay -1 and the map scrolls there.
        map.scrollTo((float) x, (float) y, false);
    }

    public static void setPendingOutpostOpen(boolean isOpen) {
        // Consumed by the next handleRequests on any instance, since the field is static.
        pendingOutpostOpen = isOpen;
    }

}
