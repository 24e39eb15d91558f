/*
 * Shows the details of one mission and runs the actions a player can take on it. The flow is
 * loadData, then loadMissionDetails, which asks a service to fetch the mission, then
 * updateContent, which fills the views from the model and builds the footer buttons. Button taps
 * go through onClick, which starts asynchronous service calls. onHoldingResult handles the cancel,
 * spy and item-purchase results that come back. The params bundle holds missionId, missionTab,
 * missionType and userId, which every step reads. The countdown task with id 1 is shared by
 * updateContent, refresh, onDestroy and the use-item check.
 */
package missions;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.LinkedList;

import app.build.GuideDialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.ExpandableHeightRecyclerView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionCancelEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionDetailsService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.NumberUtils;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.mvc.controller.Controller;
import animation.BitmapDrawableWrapper;
import app.greatpeople.select.GreatPersonAdapter;
import app.dialog3.MapHoldingsController;
import inventory.UseItemsDialog;
import app.callbacks.missions.EspionageCallback;
import app.mvc.controller.NavigationRequest;
import app.callbacks.missions.HotOffersCallback;
import app.callbacks.missions.MissionDetailsCallback;
import app.callbacks.missions.MissionDetailsFallbackCallback;
import app.callbacks.missions.MissionListRefreshCallback;
import app.callbacks.missions.MissionsController;
import app.callbacks.missions.MissionsRefreshCallback;
import app.callbacks.missions.VillageMissionRefreshCallback;
import premium2.NotEnoughDiamondsDialog;
import ui.countdown.CountdownTimer;
import app.tutorial2.NpcTutorialHandler;
import app.util2.WorldUtil;

/**
 * Implements four callback interfaces so that one object receives map-holding results, view
 * clicks, countdown events and item-dialog actions. initViews must run before updateContent or
 * onClick, because it assigns the view fields, the army adapter and the countdown timer those
 * methods use.
 */
public class MissionDetailsFragment extends AbstractView<MissionDetailsEntity, MissionsController> implements MapHoldingsController.HoldingResultListener, View.OnClickListener, CountdownTimer.CountdownListener, UseItemsDialog.Listener {
    /**
     * Created once in initViews; updateContent wraps it in a new ItemAdapter on every refresh
     * rather than replacing it.
     */
    public ArmyGridAdapter armyGridAdapter;
    public GreatPersonAdapter greatPeopleAdapter;
    /**
     * Copied from the "missionType" param in updateContent. Value 3 selects the ally-mission path
     * in loadMissionDetails, hides the diamond shortcut and leaves the footer without action
     * buttons.
     */
    public int missionType;
    public ImageView missionImage;
    public TextView fromText;
    public TextView toText;
    public TextView typeText;
    public ColonTextView countLabel;
    public TextView countText;
    public TextView timeText;
    public View moraleLabel;
    public TextView moraleText;
    public View cargoLabel;
    public TextView cargoText;
    /**
     * Holds the remaining-time task under id 1, bound to timeText. Created in initViews with this
     * fragment as its listener.
     */
    public CountdownTimer countdownTimer;
    public GridView armyGrid;
    public View resourcesGroup;
    public View diamondsLayout;
    public URLImageView itemImage;
    public TextView diamondsCostText;
    public TwoColumnsLayout footerButtons;
    public TextView returningLabel;
    public View itemLayout;
    public TextView armyTitle;
    /**
     * If set, it must be an NpcTutorialHandler, because onErrorCode casts it to that class.
     */
    public MissionsTabFragment.Listener tabListener;

    /**
     * Builds one army grid cell per ArmyItem; ItemAdapter calls it with the list item and the
     * recycled view.
     */
    public static final class ArmyGridAdapter implements ViewFactory {
        @Override
        @SuppressLint({"NewApi"})
        public final View createView(LayoutInflater inflater, int position, Object item, View view, ViewGroup parent) {
            MissionDetailsEntity.ArmyItem armyItem = (MissionDetailsEntity.ArmyItem) item;
            // Reuses the recycled cell when there is one and inflates a new one only when there is
            // none. The cell is inflated with a null parent, so it is not attached to the grid
            // here.
            if (view == null) {
                view = inflater.inflate(R.layout.component_mission_details_army_grid_item, null);
            }
            ((ImageView) view.findViewById(R.id.imageViewIcon)).setImageDrawable(new BitmapDrawableWrapper(view.getContext().getResources(), BitmapHelper.getUnitBitmap(armyItem.getType(), false)));
            ((TextView) view.findViewById(R.id.unit_name)).setText(armyItem.getName());
            int count = armyItem.getCount();
            ((TextView) view.findViewById(R.id.textViewCount)).setText(NumberUtils.groupingFormat.format(Integer.valueOf(count)));
            return view;
        }
    }

    // Gives helper classes of this package access to the controller.
    public static Controller controllerOf(MissionDetailsFragment missionDetailsFragment) {
        return missionDetailsFragment.controller;
    }

    /**
     * Setting baseFooterLayout here lets the base class inflate the mission footer, where
     * initFooter later finds the button row and the returning label.
     */
    public MissionDetailsFragment() {
        this.baseFooterLayout = R.layout.component_mission_details_footer;
    }

    @Override
    public final void onItemUse(ImperialItem imperialItem, boolean confirmed) {
        // Does nothing without params. The mission id is sent as text in OldParams, and the
        // callback opens the result in incognito mode on this fragment class with the same params.
        Bundle bundle = this.params;
        if (bundle != null) {
            int missionId = bundle.getInt("missionId");
            MissionsController missionsController = this.controller;
            String missionIdText = String.valueOf(missionId);
            AsyncServiceFactory.createAsyncService(MissionDetailsService.class, new AsyncServiceCallbackForView(missionsController.listener, MissionDetailsFragment.class, this.params).setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN)).useItem(imperialItem, true, new MissionsPersonalService.OldParams(missionIdText));
        }
    }

    @Override
    public final void onItemBuy(ImperialItem imperialItem) {
        // Buys at once only when the diamonds are enough, otherwise it reports the shortfall. With
        // 50 available and a cost of 80, the item dialog is closed and the not-enough dialog shows
        // 80 against 50.
        int availableDiamonds = this.model.getAvailableDiamonds();
        if (availableDiamonds >= imperialItem.getDiamondsCost()) {
            // The type of every item currently offered for this mission goes along with the
            // purchase, so the service can answer with an updated item list.
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (ImperialItem ioItem : this.model.getIoItems()) {
                arrayList.add(Integer.valueOf(ioItem.getType()));
            }
            MissionsController missionsController = this.controller;
            ((ImperialItemsAsyncService) AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new VillageMissionRefreshCallback(missionsController, missionsController.listener))).fastBuy(imperialItem.getType(), 1, imperialItem.getItemQuantity(), arrayList);
            return;
        }
        // The "UseImperialItemsDialog" tag must match the one used in showUseItemDialog, or the
        // open dialog is not found and stays on screen.
        UseItemsDialog useItemsDialog = (UseItemsDialog) getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
        if (useItemsDialog != null) {
            useItemsDialog.dismissAllowingStateLoss();
        }
        showNotEnoughDiamondsDialog(imperialItem.getDiamondsCost(), availableDiamonds);
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object obj) {
        // Texts are refreshed and the entity's messages are handled before any check, so errors
        // are shown even when dispatch stops at the blocking check.
        onLanguageChanged();
        BaseEntity baseEntity = (BaseEntity) obj;
        handleEntityMessages(baseEntity);
        if (AbstractView.hasBlockingMessage(baseEntity)) {
            return;
        }
        // Dispatch goes by the result's class. A cancelled mission returns to the missions list
        // with the current params.
        if (obj instanceof MissionCancelEntity) {
            this.controller.listener.onNavigate(new NavigationRequest(MissionsViewFragment.class, null, this.params));
        } else if (obj instanceof InfiltrateSpiesEntity) {
            // After a successful infiltration the spy report is loaded with a report kind chosen
            // by enemy holding type: 7 gives 3, 8 gives 4, 21 or 22 gives 1, and any other type
            // gives 2. A failed infiltration falls back to sending new spies.
            if (((InfiltrateSpiesEntity) obj).isSuccessfull()) {
                int spyMissionId = this.model.getSpyMissionId();
                int enemyHoldingType = this.model.getEnemyHoldingType();
                if (enemyHoldingType != 7) {
                    if (enemyHoldingType != 8) {
                        if (enemyHoldingType != 21 && enemyHoldingType != 22) {
                            this.controller.loadSpyReport(spyMissionId, 2, new Bundle());
                        } else {
                            this.controller.loadSpyReport(spyMissionId, 1, new Bundle());
                        }
                    } else {
                        this.controller.loadSpyReport(spyMissionId, 4, new Bundle());
                    }
                } else {
                    this.controller.loadSpyReport(spyMissionId, 3, new Bundle());
                }
            } else {
                sendSpies();
            }
        } else if (bundle != null && bundle.getBoolean("isMissionFinish")) {
            refresh();
        } else if (obj instanceof ImperialItemsBaseEntity) {
            ImperialItemsBaseEntity imperialItemsBaseEntity = (ImperialItemsBaseEntity) obj;
            // Messages, errors and diamonds are copied into the model first, so that hasErrors
            // below and later diamond checks see the purchase outcome.
            this.model.setMessages(imperialItemsBaseEntity.getMessages());
            this.model.setErrors(imperialItemsBaseEntity.getErrors());
            this.model.setAvailableDiamonds(imperialItemsBaseEntity.getAvailableDiamonds());
            UseItemsDialog useItemsDialog = (UseItemsDialog) getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
            if (useItemsDialog != null) {
                // Without errors, the open dialog gets the new items and the model keeps the
                // same list; with errors, the dialog is closed.
                if (!this.model.hasErrors()) {
                    useItemsDialog.setItems(imperialItemsBaseEntity.getImperialItems());
                    this.model.setIoItems(imperialItemsBaseEntity.getImperialItems());
                    return;
                }
                useItemsDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public final void refresh() {
        // All countdowns are cancelled after the base refresh. updateContent adds task 1 again
        // from the new timeLeft, so no stale timer keeps writing into timeText.
        super.refresh();
        this.countdownTimer.cancelAll();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_mission_details;
    }

    @Override
    public final void onDialogReady(MessageDialog messageDialog) {
        // The confirmation dialog's ready callback continues with the same cancel path that
        // onClick takes for missions that need no confirmation.
        cancelMission2();
    }

    @Override
    public final void onConfirm() {
        this.controller.loadHotOffers2();
    }

    @Override
    public final void loadData(Bundle bundle) {
        // Base loading runs first, then the mission request, whose callback delivers the model
        // that updateContent displays.
        super.loadData(bundle);
        loadMissionDetails();
    }

    @Override
    public final void onErrorCode(int code) {
        // A timer or error event first tells the tutorial listener that the mission timer
        // finished.
        MissionsTabFragment.Listener listener = this.tabListener;
        if (listener != null) {
            ((NpcTutorialHandler) listener).onMissionTimerFinished();
        }
        // Reloads only while the fragment is attached and visible inside a resumed BaseActivity;
        // otherwise the event is dropped. Returning missions are refreshed, others are fetched
        // again.
        if (isAdded() && isVisible()) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof BaseActivity && ((BaseActivity) activity).resumed) {
                if (isReturningMission()) {
                    refresh();
                } else {
                    loadMissionDetails();
                }
            }
        }
    }

    /**
     * A mission counts as returning when its holding is destroyed or its direction is 1, even if
     * the direction is some other value.
     */
    public final boolean isReturningMission() {
        if (this.model.isHoldingDestroyed()) {
            return true;
        }
        return this.model.getDirection() == 1;
    }

    public final void loadMissionDetails() {
        // missionType is assigned only in updateContent, so on the first load it still holds 0
        // unless a caller set the public field, and the personal-mission request runs.
        if (this.missionType == 3) {
            // Ally missions need both userId and missionId; a missing key throws
            // IllegalArgumentException.
            if (this.params == null || !this.params.containsKey("userId")) {
                throw new IllegalArgumentException("Missing param");
            }
            int userId = this.params.getInt("userId");
            MissionsController missionsController = this.controller;
            Bundle bundle = this.params;
            // Ally details go through MissionDetailsFallbackCallback. The service is created
            // before missionId is checked, so a missing id throws after the service already
            // exists.
            MissionsPersonalService service = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new MissionDetailsFallbackCallback(bundle, missionsController.listener));
            if (bundle == null || !bundle.containsKey("missionId")) {
                throw new IllegalArgumentException("Missing param");
            }
            service.loadAllyMissionDetails(userId, bundle.getInt("missionId"));
            return;
        }
        MissionsController missionsController2 = this.controller;
        Bundle bundle2 = this.params;
        // Own missions use MissionDetailsCallback and the same missionId precondition.
        MissionsPersonalService service2 = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new MissionDetailsCallback(bundle2, missionsController2.listener));
        if (bundle2 == null || !bundle2.containsKey("missionId")) {
            throw new IllegalArgumentException("Missing param");
        }
        service2.loadMissionDetails(bundle2.getInt("missionId"));
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        this.missionImage = (ImageView) view.findViewById(R.id.mission_image_view);
        this.fromText = (TextView) view.findViewById(R.id.mission_from_txt_v);
        this.toText = (TextView) view.findViewById(R.id.mission_to_txt_v);
        this.typeText = (TextView) view.findViewById(R.id.mission_type_txt_v);
        this.countLabel = (ColonTextView) view.findViewById(R.id.mission_count_lbl_txt_v);
        this.countText = (TextView) view.findViewById(R.id.mission_count_txt_v);
        this.timeText = (TextView) view.findViewById(R.id.mission_time_txt_v);
        this.moraleText = (TextView) view.findViewById(R.id.mission_morale_txt_v);
        this.moraleLabel = view.findViewById(R.id.mission_morale_lbl_txt_v);
        this.cargoText = (TextView) view.findViewById(R.id.mission_cargo_txt_v);
        this.cargoLabel = view.findViewById(R.id.mission_cargo_lbl_txt_v);
        this.diamondsCostText = (TextView) view.findViewById(R.id.mission_diamonds_now_cost);
        this.resourcesGroup = view.findViewById(R.id.res_group);
        this.armyGrid = (GridView) view.findViewById(R.id.army_grid_view);
        this.diamondsLayout = view.findViewById(R.id.missions_diamonds_layout);
        // The great-people list is a 3-column vertical grid with nested scrolling off, so it grows
        // inside the page's scroll instead of scrolling on its own.
        ExpandableHeightRecyclerView expandableHeightRecyclerView = (ExpandableHeightRecyclerView) view.findViewById(R.id.great_people_recycler);
        expandableHeightRecyclerView.setNestedScrollingEnabled(false);
        expandableHeightRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
        // The adapter starts with no data; updateContent fills in its generals array when the
        // model has any.
        GreatPersonAdapter greatPersonAdapter = new GreatPersonAdapter(null);
        this.greatPeopleAdapter = greatPersonAdapter;
        expandableHeightRecyclerView.setAdapter(greatPersonAdapter);
        this.itemImage = (URLImageView) view.findViewById(R.id.item_image);
        ((IOButton) view.findViewById(R.id.use_item)).setOnClickListener(this);
        this.itemLayout = view.findViewById(R.id.missions_item_layout);
        this.armyTitle = (TextView) view.findViewById(R.id.army_title);
        this.armyGridAdapter = new ArmyGridAdapter();
        // Registers this fragment for the controller's updates. The countdown timer is created
        // last, after every view it might update exists.
        this.controller.updateListener = this;
        this.countdownTimer = new CountdownTimer(this);
    }

    @Override
    public final void initFooter(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super.initFooter(layoutInflater, viewGroup);
        // Both views live in the footer that the base class inflates, and updateContent switches
        // between them depending on whether the mission is returning.
        this.footerButtons = (TwoColumnsLayout) viewGroup.findViewById(R.id.mission_details_footer_buttons);
        this.returningLabel = (TextView) viewGroup.findViewById(R.id.returning_lbl);
    }

    @Override
    public final void onClick(View view) {
        playSoundFx();
        // The ids 20, 37, 19 and 42 are the ones updateContent gives to the footer buttons it
        // creates: spy, return, go to location and simulate. The spy path requires the missionType
        // param and throws without it.
        if (view.getId() == 20) {
            Bundle bundle = this.params;
            if (bundle != null && bundle.containsKey("missionType")) {
                // With missionType 1 and a current type of 21 or 22, an error dialog is shown and
                // no spy request is made.
                if (this.params.getInt("missionType") == 1) {
                    int currentType = PelriRelV6App.currentType;
                    if (currentType == 22 || currentType == 21) {
                        showErrorDialogWithListener(getLocalizedString(R.string.missions_details_cannot_spy_from_alliance_msg), null);
                        return;
                    }
                }
                int spyMissionId = this.model.getSpyMissionId();
                // An existing spy mission id (non-zero) is infiltrated directly; with none, a new
                // spy send is prepared through sendSpies.
                if (spyMissionId != 0) {
                    Class<MissionDetailsService> cls = MissionDetailsService.class;
                    MissionsController missionsController = this.controller;
                    AsyncServiceFactory.createAsyncService(cls, new MissionListRefreshCallback(missionsController, missionsController.listener)).infiltrateSpies(spyMissionId);
                    return;
                }
                sendSpies();
                return;
            }
            throw new IllegalArgumentException("Parameter not set");
        } else if (view.getId() == 37) {
            // Subtypes 1001 through 1005 inclusive ask for confirmation before returning. The
            // confirmation leads to onDialogReady, which runs cancelMission2; all other subtypes
            // cancel at once.
            if (this.model.getSubType() >= 1001 && this.model.getSubType() <= 1005) {
                showConfirmDialog(null, getLocalizedString(R.string.missin_details_return_mission_confirm_msg));
            } else {
                cancelMission2();
            }
        } else if (view.getId() == 19) {
            // Holding types 21 and 22 open the location as village type 2; every other holding
            // type, including 0, uses type 1.
            int villageType = 1;
            int holdingType = this.model.getHoldingType();
            if (holdingType != 0 && (holdingType == 22 || holdingType == 21)) {
                villageType = 2;
            }
            this.controller.loadVillage(this.model.getHoldingId(), villageType);
        } else if (view.getId() == R.id.mission_details_button_now) {
            Bundle bundle2 = this.params;
            if (bundle2 != null && bundle2.containsKey("missionId") && this.params.containsKey("missionTab")) {
                // A returning mission (direction 1) is priced at the return price, anything else
                // at the fast-end price. With direction 1, a return price of 30 and 20 diamonds
                // available, the not-enough dialog shows 30 against 20 and nothing is finished.
                int diamondPriceReturn = this.model.getDirection() == 1 ? this.model.getDiamondPriceReturn() : this.model.getDiamondPrice();
                int availableDiamonds = this.model.getAvailableDiamonds();
                if (diamondPriceReturn > availableDiamonds) {
                    MessageDialog notEnoughDiamondsDialog = DialogFactory.instantiate(NotEnoughDiamondsDialog.class, NotEnoughDiamondsDialog.newInstance(diamondPriceReturn, availableDiamonds), new ConfirmDialogListener(this));
                    notEnoughDiamondsDialog.addDismissListener(new FragmentDismissListener(this));
                    notEnoughDiamondsDialog.show(getFragmentManager(), "not_enough_diamonds");
                    return;
                }
                int missionId = this.params.getInt("missionId");
                String string = this.params.getString("missionTab");
                // The last argument tells finishMission whether it is finishing the trip back
                // (true) or the outgoing trip (false).
                if (this.model.getDirection() == 1) {
                    this.controller.finishMission(missionId, this.model.getType(), string, true);
                    return;
                } else {
                    this.controller.finishMission(missionId, this.model.getType(), string, false);
                    return;
                }
            }
            throw new IllegalArgumentException("Parameter not set");
        } else if (view.getId() == 42) {
            // A missing missionId reads as -1, so simulation needs both the model's permission and
            // a positive id.
            int missionId = this.params.getInt("missionId", -1);
            if (!this.model.isCanSimulate() || missionId <= 0) {
                return;
            }
            ((SimulatorAsyncService) AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class, new HotOffersCallback(this.controller.listener))).loadSimulatorWithAttackId(missionId);
        } else if (view.getId() == R.id.use_item && this.model != null) {
            // The remaining time comes from the end time of countdown task 1 minus the current
            // elapsed realtime. With no timer or no task, it stays 0 and takes the warning path.
            long timeLeftMillis = 0;
            CountdownTimer countdownTimer = this.countdownTimer;
            if (countdownTimer != null) {
                CountdownTimer.CountdownTask countdownTask = countdownTimer.timers.get(1, null);
                timeLeftMillis = countdownTask != null ? countdownTask.endTime - SystemClock.elapsedRealtime() : 0L;
            }
            // With a minute or less left, warn before offering the items.
            if (timeLeftMillis <= 60000) {
                String boosterWarning = this.model.getBoosterWarning();
                if (boosterWarning == null || boosterWarning.equals("")) {
                    boosterWarning = getString(R.string.use_item_boots_warning);
                }
                GuideDialog.newInstance(boosterWarning, getString(R.string.ok), 0, new RepairDialogListener(this)).show(getChildFragmentManager(), "dialog");
                return;
            }
            showUseItemDialog();
        }
    }

    @Override
    public final String getTitleText() {
        return getLocalizedString(R.string.mission_details_title);
    }

    @Override
    public final void onDestroy() {
        // Timers are cancelled before the base teardown so that no tick writes into views being
        // destroyed.
        CountdownTimer countdownTimer = this.countdownTimer;
        if (countdownTimer != null) {
            countdownTimer.cancelAll();
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void updateContent() {
        // Every render needs the missionType param; without it the method throws
        // IllegalArgumentException.
        if (this.params.containsKey("missionType")) {
            int type = this.params.getInt("missionType");
            this.missionType = type;
            boolean hasArmyTitle = true;
            // Ally missions (type 3) are marked as own in the model before the icon is chosen,
            // because isOwnMission is one of the icon inputs.
            if (type == 3) {
                this.model.setOwnMission(true);
            }
            this.missionImage.setImageResource(GameIconResolver.getMissionSideIcon(this.model.getDirection(), this.model.getType(), this.model.getSubType(), false, this.model.isHoldingDestroyed(), this.model.isOwnMission()));
            this.fromText.setText(this.model.getFrom());
            this.toText.setText(this.model.getTo());
            this.typeText.setText(getLocalizedString(WorldUtil.getMissionTypeTitle(this.model.getType(), this.model.getSubType())));
            // Types 13 and 14 with subtype 4 count great people instead of units and rename the
            // army heading. Other missions keep whatever heading the layout already had.
            if ((this.model.getType() == 13 || this.model.getType() == 14) && this.model.getSubType() == 4) {
                this.countLabel.setText(getString(R.string.great_people));
                this.countText.setText(NumberUtils.groupingFormat.format(Integer.valueOf(this.model.getGreatPeopleCount())));
                this.armyTitle.setText(getString(R.string.great_people));
            } else {
                this.countLabel.setText(getString(R.string.missions_personal_mission_item_count_lbl));
                this.countText.setText(NumberUtils.groupingFormat.format(this.model.getUnitCount()));
            }
            // The population icon is added to the count for direction 0 or 1 when the type is 2,
            // or when the type is 1 with subtype 1001 or 3001.
            if (this.model.getDirection() == 0 || this.model.getDirection() == 1) {
                if (this.model.getType() != 1) {
                    if (this.model.getType() == 2) {
                        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.img_res_population, null);
                        this.countText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                        this.countText.setCompoundDrawablePadding(10);
                    }
                } else if (this.model.getSubType() == 1001 || this.model.getSubType() == 3001) {
                    Drawable drawable2 = ResourcesCompat.getDrawable(getResources(), R.drawable.img_res_population, null);
                    this.countText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable2, (Drawable) null);
                    this.countText.setCompoundDrawablePadding(10);
                }
            }
            String timeLeft = this.model.getTimeLeft();
            if (timeLeft != null) {
                // Seconds become milliseconds, for example "90" gives 90000. The product is an
                // int, so the seconds must stay at or below 2147483 to fit. Task 1 is removed
                // first so only one countdown drives timeText.
                int timeLeftMillis = Integer.parseInt(timeLeft) * 1000;
                this.countdownTimer.removeTask(1);
                this.countdownTimer.addTask(new CountdownTimer.CountdownTask(timeLeftMillis, 1, this.timeText));
            }
            int cargoCapacity = this.model.getCargoCapacity();
            // A cargo value of 0 hides both label and value (GONE, 8); any other value is shown
            // abbreviated. Morale below follows the same rule.
            if (cargoCapacity != 0) {
                this.cargoText.setText(NumberUtils.formatAbbreviated(cargoCapacity));
                this.cargoText.setVisibility(0);
                this.cargoLabel.setVisibility(0);
            } else {
                this.cargoText.setVisibility(8);
                this.cargoLabel.setVisibility(8);
            }
            int armyMorale = this.model.getArmyMorale();
            if (armyMorale != 0) {
                this.moraleText.setText(String.valueOf(armyMorale));
                this.moraleLabel.setVisibility(0);
                this.moraleText.setVisibility(0);
            } else {
                this.moraleLabel.setVisibility(8);
                this.moraleText.setVisibility(8);
            }
            // The diamond shortcut needs a fast end or fast return, is never shown for ally
            // missions (missionType 3), and is hidden for type 8.
            if ((this.model.isCanFastEnd() || this.model.isCanFastReturn()) && this.missionType != 3) {
                if (this.model.getType() == 8) {
                    this.diamondsLayout.setVisibility(8);
                } else {
                    this.diamondsLayout.setVisibility(0);
                    Button nowButton = (Button) this.diamondsLayout.findViewById(R.id.mission_details_button_now);
                    nowButton.setOnClickListener(this);
                    // The fast-end price wins whenever fast end is allowed. The return price is
                    // used only for direction 1 with fast return. A price of 0 hides the cost text
                    // and switches the button to the plain small background.
                    if (this.model.isCanFastEnd()) {
                        int diamondPrice = this.model.getDiamondPrice();
                        if (diamondPrice != 0) {
                            this.diamondsCostText.setText(NumberUtils.groupingFormat.format(Integer.valueOf(diamondPrice)));
                            this.diamondsCostText.setVisibility(0);
                        } else {
                            this.diamondsCostText.setVisibility(8);
                            nowButton.setBackgroundResource(R.drawable.button_default_selector_small);
                        }
                    } else if (this.model.getDirection() == 1 && this.model.isCanFastReturn()) {
                        int diamondPriceReturn = this.model.getDiamondPriceReturn();
                        if (diamondPriceReturn != 0) {
                            this.diamondsCostText.setText(NumberUtils.groupingFormat.format(Integer.valueOf(diamondPriceReturn)));
                            this.diamondsCostText.setVisibility(0);
                        } else {
                            this.diamondsCostText.setVisibility(8);
                            nowButton.setBackgroundResource(R.drawable.button_default_selector_small);
                        }
                    }
                }
            } else {
                this.diamondsLayout.setVisibility(8);
            }
            MissionDetailsEntity.LootedResources lootedResources = this.model.getLootedResources();
            // Without looted resources the group is GONE; otherwise all four counts are written
            // before the group is shown.
            if (lootedResources == null) {
                this.resourcesGroup.setVisibility(8);
            } else {
                setResourceCount(R.id.wood_count, lootedResources.getWood());
                setResourceCount(R.id.stone_count, lootedResources.getStone());
                setResourceCount(R.id.iron_count, lootedResources.getIron());
                setResourceCount(R.id.gold_count, lootedResources.getGold());
                this.resourcesGroup.setVisibility(0);
            }
            // Only the first offered item's image is shown, loaded at the dp40 dimension in both
            // width and height. An empty or null list hides the item row.
            if (this.model.getIoItems() != null && this.model.getIoItems().length > 0) {
                ImperialItem firstItem = this.model.getIoItems()[0];
                int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dp40);
                this.itemImage.loadImage(dimensionPixelSize, dimensionPixelSize, firstItem.getImage());
                this.itemLayout.setVisibility(0);
            } else {
                this.itemLayout.setVisibility(8);
            }
            this.armyGrid.setAdapter(new ItemAdapter<>(getActivity(), this.armyGridAdapter, this.model.getArmy()));
            if (this.model.getGreatPeople() != null) {
                GreatPersonAdapter greatPersonAdapter = this.greatPeopleAdapter;
                SelectGeneralInDefenseEntity.GreatPeopleItem[] greatPeopleItems = this.model.getGreatPeople();
                // The great-people cards are shown with selection turned off, and the adapter is
                // told its data changed.
                if (greatPeopleItems != null) {
                    greatPersonAdapter.generals = greatPeopleItems;
                    greatPersonAdapter.selectionMode = 0;
                    greatPersonAdapter.selectable = false;
                    greatPersonAdapter.notifyDataSetChanged();
                }
            }
            // The heading is hidden only when both the army and the great people are null or
            // empty. It becomes INVISIBLE (4) rather than GONE, so it keeps its space.
            if ((this.model.getArmy() == null || this.model.getArmy().length == 0) && (this.model.getGreatPeople() == null || this.model.getGreatPeople().length == 0)) {
                hasArmyTitle = false;
            }
            if (hasArmyTitle) {
                this.armyTitle.setVisibility(0);
            } else {
                this.armyTitle.setVisibility(4);
            }
            LinkedList linkedList = new LinkedList();
            boolean isType8 = this.model.getType() == 8;
            // Result is discarded; the call only makes updateContent throw NumberFormatException
            // when timeLeft is not numeric, and like the countdown above it skips a null
            // timeLeft.
            if (this.model.getTimeLeft() != null) {
                Integer.parseInt(this.model.getTimeLeft());
            }
            // Returning missions other than type 8 show only the returning label with the footer.
            // A returning type 8 mission without fast return hides the footer entirely.
            if (isReturningMission() && !isType8) {
                this.returningLabel.setVisibility(0);
                this.footerButtons.setVisibility(8);
                showFooter();
            } else if (isReturningMission() && isType8 && !this.model.isCanFastReturn()) {
                hideFooter();
            } else {
                this.returningLabel.setVisibility(8);
                this.footerButtons.setVisibility(0);
                // Ally missions get no buttons, so the list stays empty and the footer is hidden
                // below.
                if (this.missionType != 3) {
                    if (this.model.isCanSpy()) {
                        IOButton spyButton = new IOButton(getActivity());
                        spyButton.setId(20);
                        spyButton.setText(getLocalizedString(R.string.mission_details_footer_button_spy));
                        spyButton.setOnClickListener(this);
                        linkedList.add(spyButton);
                    }
                    // The condition holds when isCanReturn is true or the type is 8, so type 8
                    // missions always get a return button unless the tutorial is running.
                    if (this.model.isCanReturn() || (this.model.getType() == 8 && !this.model.isCanReturn())) {
                        if (!this.isInTutorial) {
                            IOButton returnButton = new IOButton(getActivity());
                            returnButton.setId(37);
                            returnButton.setText(getLocalizedString(R.string.mission_details_footer_button_return));
                            returnButton.setOnClickListener(this);
                            linkedList.add(returnButton);
                        }
                    }
                    int holdingId = this.model.getHoldingId();
                    int subType = this.model.getSubType();
                    // The location button needs a non-zero holding id and a subtype other than 3
                    // or 4.
                    if (holdingId != 0 && subType != 3 && subType != 4) {
                        IOButton locationButton = new IOButton(getActivity());
                        locationButton.setId(19);
                        locationButton.setText(getLocalizedString(R.string.mission_details_footer_button_go_to_location));
                        locationButton.setOnClickListener(this);
                        linkedList.add(locationButton);
                    }
                    if (this.model.isCanSimulate() && !this.isInTutorial) {
                        IOButton simulateButton = new IOButton(getActivity());
                        simulateButton.setId(42);
                        simulateButton.setText(getLocalizedString(R.string.simulate));
                        simulateButton.setOnClickListener(this);
                        linkedList.add(simulateButton);
                    }
                }
                // Buttons appear in the order they were added: spy, return, location, simulate. An
                // empty list hides the whole footer.
                this.footerButtons.setViews(linkedList);
                if (linkedList.isEmpty()) {
                    hideFooter();
                } else {
                    showFooter();
                }
            }
        } else {
            throw new IllegalArgumentException("Missing param");
        }
    }

    public final void cancelMission2() {
        // Needs missionId and missionTab in params, otherwise it throws IllegalArgumentException.
        if (this.params != null && this.params.containsKey("missionId") && this.params.containsKey("missionTab")) {
            int missionId = this.params.getInt("missionId");
            String string = this.params.getString("missionTab");
            int type = this.model.getType();
            // Types 2 and 6 cancel with the flag true. A type 8 mission on its way back (direction
            // 1) is finished as a return instead of cancelled. All other types cancel with the
            // flag false.
            if (type != 2 && type != 6) {
                if (type == 8 && this.model.getDirection() == 1) {
                    this.controller.finishMission(missionId, this.model.getType(), string, true);
                    return;
                }
                Class<MissionDetailsService> cls = MissionDetailsService.class;
                MissionsController missionsController = this.controller;
                AsyncServiceFactory.createAsyncService(cls, new MissionsRefreshCallback(missionsController, missionsController.listener)).cancelMission(missionId, string, false);
                return;
            }
            Class<MissionDetailsService> cls2 = MissionDetailsService.class;
            MissionsController missionsController2 = this.controller;
            AsyncServiceFactory.createAsyncService(cls2, new MissionsRefreshCallback(missionsController2, missionsController2.listener)).cancelMission(missionId, string, true);
            return;
        }
        throw new IllegalArgumentException("Parameter not set");
    }

    public final void sendSpies() {
        MissionsController missionsController = this.controller;
        int userId = this.model.getUserId();
        String userName = this.model.getUserName();
        int enemyHoldingType = this.model.getEnemyHoldingType();
        int enemyHoldingId = this.model.getEnemyHoldingId();
        // The bundle travels with EspionageCallback and carries the enemy holding type, the user
        // name and the global-map flag for the screen that opens next.
        Bundle bundle = new Bundle();
        bundle.putInt("holdingType", enemyHoldingType);
        bundle.putString("userName", userName);
        bundle.putBoolean("attack_from_global_map", true);
        SendSpiesAsyncService sendSpiesAsyncService = AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new EspionageCallback(bundle, missionsController.listener));
        // The request depends on the enemy holding type. Types 1 and 2 use the user-only
        // loadSendSpies. Type 7 uses loadSendSpiesNPC, 8 uses loadSendSpiesBarbarianCamp, 21 uses
        // loadSendSpiesRallyPoint and 22 uses loadSendSpiesCastle. Any other type passes both the
        // user and the holding id.
        if (enemyHoldingType != 1 && enemyHoldingType != 2) {
            if (enemyHoldingType == 7) {
                sendSpiesAsyncService.loadSendSpiesNPC(enemyHoldingId, 0, 0);
                return;
            } else if (enemyHoldingType == 8) {
                sendSpiesAsyncService.loadSendSpiesBarbarianCamp(enemyHoldingId);
                return;
            } else if (enemyHoldingType != 21) {
                if (enemyHoldingType != 22) {
                    sendSpiesAsyncService.loadSendSpies(userId, enemyHoldingId);
                    return;
                } else {
                    sendSpiesAsyncService.loadSendSpiesCastle(enemyHoldingId, 0, 0);
                    return;
                }
            } else {
                sendSpiesAsyncService.loadSendSpiesRallyPoint(enemyHoldingId, 0, 0);
                return;
            }
        }
        sendSpiesAsyncService.loadSendSpies(userId);
    }

    /**
     * The view is looked up inside resourcesGroup, so viewId must be one of that group's children.
     * The count is shown abbreviated.
     */
    public final void setResourceCount(int viewId, int count) {
        ((TextView) this.resourcesGroup.findViewById(viewId)).setText(NumberUtils.formatAbbreviated(count));
    }

    public final void showUseItemDialog() {
        // The dialog is shown as a child fragment under the "UseImperialItemsDialog" tag, which
        // onItemBuy and onHoldingResult use to find it again. Its item actions come back to this
        // fragment through onItemUse and onItemBuy.
        UseItemsDialog newInstance = UseItemsDialog.newInstance(this.model.getIoItems(), this, 0);
        newInstance.hasEquipAction = true;
        newInstance.show(getChildFragmentManager(), "UseImperialItemsDialog");
    }
}
