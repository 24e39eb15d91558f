/*
 * Loads a mission list from a service, shows it as sectioned rows, and sends row and button clicks
 * back to the services as finish-now, cancel, player-profile and detail requests. getType picks
 * the request: 1 personal, 2 alliance, or 3 for the user whose id is in params under "userId".
 * loadData and clearContent call loadMissions. updateContent rebuilds adapterManager and lets the
 * subclass fill it through addPersonalMissions or addTransportMissionsAdapter. If any mission had
 * zero time left it schedules a reload instead of showing the list. Results that come back through
 * onHoldingResult are shown and then trigger a refresh or reload, and onDestroy stops the row
 * countdowns and any pending reload.
 */
package missions;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import app.adapters.CountdownLoader;
import app.adapters.SectionedListAdapter;
import app.adapters.ViewFactory;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.depotstation.DepotStationFragment;
import app.dialog.LoadingDialogBase;
import app.fragments.BaseFragment;
import app.dialog3.MapHoldingsController;
import app.service.results.ControllerProvider;
import app.task.AppUtils;
import app.util2.WorldUtil;

import inventory.UseItemsDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import app.callbacks.missions.FinishMissionBundleCallback;
import app.callbacks.missions.FinishMissionSecondCallback;
import app.callbacks.missions.HotOffersController;
import app.callbacks.missions.MissionControllerCallback;
import app.callbacks.missions.MissionRefreshCallback;
import app.callbacks.missions.MissionReportCallback;
import app.callbacks.missions.MissionReportFallbackCallback;
import app.callbacks.missions.MissionReportSecondCallback;
import app.callbacks.missions.MissionTabCallback;
import app.callbacks.missions.MissionUserTabCallback;
import app.callbacks.missions.UserMissionCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.IMissionPersonalItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.ITransportMissionItem;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionDetailsService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import premium2.NotEnoughDiamondsDialog;

import ranking2.RankingPlayerDialog;

/**
 * Base for mission tabs: subclasses supply prepareTabContent, getType and isUnderAttack. The
 * fragment is itself the click listener for list rows and row buttons, and the
 * HoldingResultListener for results that return from dialogs and services.
 */
public abstract class MissionsTabFragment<E extends BaseEntity, C extends HotOffersController> extends BaseFragment<E, C> implements View.OnClickListener, AdapterView.OnItemClickListener, MapHoldingsController.HoldingResultListener {

    /**
     * Replaced each time a personal section is added; the latest one is handed to that section's
     * adapter.
     */
    public PersonalMissionCallback personalListener;
    /**
     * Replaced each time a transport section is added, the same way as personalListener.
     */
    public TransportMissionCallback transportListener;
    public ListView missionsList;
    /**
     * Recreated on every updateContent, so sections from an earlier load never carry over.
     */
    public SectionedListAdapter adapterManager;
    public TextView footerText;
    /**
     * Created lazily on the first delayed reload; onDestroy clears its queue.
     */
    public Handler handler;
    /**
     * Set by each addPersonalMissionsAdapter call, so it reflects the most recent personal section
     * added. True means some item was dropped for having zero time left, which makes updateContent
     * reload instead of display.
     */
    public boolean hasFilteredPersonalItems;
    /**
     * Same rule as hasFilteredPersonalItems, for the most recent transport section.
     */
    public boolean hasFilteredTransportItems;
    public Listener listener2;

    /**
     * Footer layout used by the base class; updateContent fills tv_footer in it and shows or hides
     * it.
     */
    public MissionsTabFragment() {
        this.baseFooterLayout = R.layout.simple_footer;
    }

    /**
     * Called by updateContent right after adapterManager is recreated; expected to add sections
     * through the add methods below.
     */
    public abstract void prepareTabContent();

    /**
     * 1, 2 and 3 choose the request in loadMissions. 3 also requires "userId" in params, hides the
     * fast-end area and back buttons, and sends row clicks to the ally-details request.
     */
    public abstract int getType();

    /**
     * When true, updateContent shows the under-attack footer and transport rows hide their now
     * button.
     */
    public abstract boolean isUnderAttack();

    @Override
    public final int getLayoutResId() {
        return R.layout.missions_tab_layout;
    }

    @Override
    public final void loadData(Bundle params) {
        // Base loading runs first, then the mission request for this tab type.
        super.loadData(params);
        loadMissions(params);
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        // The empty view is shown by ListView whenever the adapter has no rows, including before
        // the first load finishes.
        ListView listView = (ListView) view.findViewById(R.id.missions_list);
        this.missionsList = listView;
        listView.setEmptyView(view.findViewById(R.id.empty_list_item));
        this.missionsList.setOnItemClickListener(this);
        // Registers this fragment as the controller's update listener, so controller results can
        // reach onHoldingResult.
        this.controller.updateListener = this;
        this.footerText = (TextView) view.findViewById(R.id.tv_footer);
        Bundle bundle = this.params;
        // A server message passed in params is shown once. It is removed from the bundle before
        // handling so that a later initViews with the same params does not show it again.
        if (bundle != null && bundle.containsKey("serverMessage")) {
            BaseEntity serverMessage = (BaseEntity) this.params.getSerializable("serverMessage");
            this.params.remove("serverMessage");
            handleEntityMessages(serverMessage);
        }
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Disables the layout before the request is sent. A type outside 1 to 3 sends no request.
     */
    public final void loadMissions(final Bundle bundle) {
        disableLayout();
        switch (getType()) {
            case 1:
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                        new MissionReportCallback(bundle, controller.listener)).loadPersonalMissions();
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                        new MissionReportSecondCallback(bundle, controller.listener)).loadAllianceMissions();
                break;
            case 3:
                // Type 3 cannot load without a user id and fails fast with
                // IllegalArgumentException.
                if (!bundle.containsKey("userId")) {
                    throw new IllegalArgumentException("Param is missing");
                }
                int userId = bundle.getInt("userId");
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                        new MissionReportFallbackCallback(bundle, controller.listener)).loadAllyMissions(userId);
                break;
        }

    }

    @Override
    public final void updateContent() {
        // A fresh adapter each time, so prepareTabContent starts from zero sections.
        adapterManager = new SectionedListAdapter(getActivity());
        prepareTabContent();
        // Example: three personal missions, one with zero time left. Two pass the filter, 2 < 3
        // sets the flag, and the list is not attached; a reload runs 1500 ms later in hope of
        // fresh times.
        if (hasFilteredPersonalItems || hasFilteredTransportItems) {
            disableLayout();

            // new Handler() binds to the calling thread's looper; it is reused for later reloads.
            if (handler == null) {
                handler = new Handler();
            }

            // Reads params at run time, so a change made before the delay ends is used; onDestroy
            // removes this runnable if the fragment goes first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMissions(AbstractView.getParams(MissionsTabFragment.this));
                }
            }, 1 * 1500);
        } else {
            // Reattaching the new adapter replaces the sections of the previous load.
            missionsList.setAdapter(adapterManager);
            adapterManager.notifyDataSetChanged();
            if (isUnderAttack()) {
                String attack = getLabel(R.string.missions_under_attack_footer_msg);
                footerText.setText(attack);
                showFooter();
            } else {
                hideFooter();
            }
        }

    }

    @Override
    public final void clearContent() {
        // After the base clears its content, missions are requested again with the stored params.
        super.clearContent();
        loadMissions(params);
    }

    public final void addPersonalMissions(IMissionPersonalItem[] missionArray, int nameId) {
        // Resolves the section title from a string resource and delegates.
        String type = getLabel(nameId);
        addPersonalMissionsAdapter(missionArray, type);
    }

    /**
     * Keeps only missions whose time left is not zero. The section title is also the key in
     * adapterManager.sections.
     */
    public final void addPersonalMissionsAdapter(IMissionPersonalItem[] missionArray, String name) {
        if (missionArray != null && missionArray.length != 0) {
            List<IMissionItem> missionList = new LinkedList<>();
            for (IMissionItem missionItem : missionArray) {
                if (missionItem.getTimeLeft() != 0) {
                    missionList.add(missionItem);
                }
            }

            IMissionPersonalItem[] filteredArray = missionList.toArray(new IMissionPersonalItem[missionList.size()]);
            // Example: two items both with zero time left give a filtered length of 0 < 2, so the
            // flag is true and no section is added below.
            hasFilteredPersonalItems = filteredArray == null || filteredArray.length < missionArray.length;
            if (filteredArray == null || filteredArray.length == 0) {
                return;
            }

            // A new factory per section, so each section has its own position-keyed view cache.
            PersonalMissionAdapterFactory factory = new PersonalMissionAdapterFactory();
            personalListener = new PersonalMissionCallback(this);
            BaseAdapter adapter = new PersonalMissionAdapter(getActivity(), factory, filteredArray, personalListener);
            // The section name doubles as the key in the sections map. A repeated name replaces
            // that adapter while the headers get a second entry.
            adapterManager.headerAdapter.add(name);
            adapterManager.sections.put(name, adapter);
            // Lets changes in this section's adapter reach the combined list adapter.
            adapter.registerDataSetObserver(adapterManager.observer);
        } else {
            // A null or empty array counts as nothing filtered.
            hasFilteredPersonalItems = false;
        }
    }

    /**
     * Same filtering and flag rule as addPersonalMissionsAdapter, for transport missions.
     */
    public final void addTransportMissionsAdapter(ITransportMissionItem[] missionArray, int nameId) {
        if (missionArray != null && missionArray.length != 0) {

            List<IMissionItem> missionList = new LinkedList<>();
            for (IMissionItem missionItem : missionArray) {
                if (missionItem.getTimeLeft() != 0) {
                    missionList.add(missionItem);
                }
            }

            ITransportMissionItem[] filteredArray = missionList.toArray(new ITransportMissionItem[missionList.size()]);
            hasFilteredTransportItems = filteredArray == null || filteredArray.length < missionArray.length;
            if (filteredArray == null || filteredArray.length == 0) {
                return;
            }

            // The title is resolved only after filtering, and only when a section will be added.
            String name = getLabel(nameId);
            // Requires this tab to be a PersonalMissionsFragment; any other subclass gets a
            // ClassCastException here.
            PersonalMissionsFragment fragment = (PersonalMissionsFragment) this;
            TransportMissionAdapterFactory factory = new TransportMissionAdapterFactory();
            transportListener = new TransportMissionCallback(fragment);
            BaseAdapter adapter = new TransportMissionAdapter(getActivity(), factory, filteredArray, transportListener);
            adapterManager.headerAdapter.add(name);
            // Same title-as-key rule as for personal sections: a repeated title replaces the
            // adapter in the map.
            adapterManager.sections.put(name, adapter);
            adapter.registerDataSetObserver(adapterManager.observer);
        } else {
            hasFilteredTransportItems = false;
        }
    }

    /**
     * The clicked view's tag must hold the mission item; factories set it on the now buttons. A
     * null tag throws.
     */
    public final void finishMissionNow(View view) {
        int direction;
        IMissionItem missionItem = (IMissionItem) view.getTag();

        if (missionItem == null) {
            throw new IllegalArgumentException("Tag not set");
        }
        boolean isTransport = missionItem instanceof MissionsPersonalEntity.TransportMissionsItem;
        int id = missionItem.getId();
        String key = missionItem.getTab();
        IMissionPersonalItem item = null;
        // The diamond check runs only on a PersonalMissionsFragment whose tag is a personal item,
        // with model read as a MissionsPersonalEntity.
        if ((this instanceof PersonalMissionsFragment) && ((view.getTag() instanceof IMissionPersonalItem))) {
            int diamonds = ((MissionsPersonalEntity) model).getAvailableDiamonds();
            item = (IMissionPersonalItem) view.getTag();
            // The local named direction holds the diamond cost. A returning mission (direction 1)
            // uses getEnemyHoldingType, the same field its row shows as the return cost; others
            // use getDiamondPrice.
            if (item.getDirection() == 1) {
                direction = item.getEnemyHoldingType();
            } else {
                direction = item.getDiamondPrice();
            }

            // Example: cost 50 with 30 diamonds available opens NotEnoughDiamondsDialog(50, 30)
            // and sends no request.
            if (direction > diamonds) {
                MessageDialog diamondsDialog = DialogFactory.newDialog(NotEnoughDiamondsDialog.class,
                        NotEnoughDiamondsDialog.newInstance(direction, diamonds), new CloseDialogListener(this));
                diamondsDialog.addDismissListener(new AllianceDismissListener(this));
                diamondsDialog.show(getFragmentManager(), "not_enough_diamonds");
                return;
            }
        }
        // A returning personal mission finishes through finishNowMission when its type is 2 and
        // finishNowReturingMission otherwise, with an empty bundle.
        if (item != null && item.getDirection() == 1) {
            int type = item.getType();
            MissionsPersonalService service = AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                    new FinishMissionSecondCallback(controller, controller.listener, new Bundle()));
            if (type != 2) {
                service.finishNowReturingMission(id, key);
            } else {
                service.finishNowMission(id, key);
            }
        } else {
            // Every other case, including transport items, calls finishNowMission with
            // "is_transport_finished" set true, the key onHoldingResult checks before refreshing.
            AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                    new FinishMissionBundleCallback(controller, controller.listener,
                            android.support.v4.media.SharedHelpers.booleanBundle("is_transport_finished", true)))
                    .finishNowMission(id, key);

        }
    }

    @Override
    public final void onClick(View view) {
        // The sound plays for every click routed here, before the view id is examined.
        playSoundFx();
        if (view.getId() == R.id.mission_type_two_now_button ||
                view.getId() == R.id.mission_type_one_button_now) {
            // On the type-one now button, an outgoing (direction 0) type 8 mission means cancel.
            // The factory reuses this button as a cancel button for such rows.
            if (view.getId() == R.id.mission_type_one_button_now) {
                IMissionItem item = (IMissionItem) view.getTag();
                if (item.getType() == 8) {
                    if (item.getDirection() == 0) {
                        cancelMission3(view);
                    } else {
                        finishMissionNow(view);
                    }
                } else {
                    finishMissionNow(view);
                }
            } else {
                finishMissionNow(view);
            }
        } else if (view.getId() == R.id.mission_type_two_back_button) {
            cancelMission3(view);
        } else if (view.getId() == R.id.mission_from_txt_v || view.getId() == R.id.mission_to_txt_v) {
            // The tag is the integer user id the factories set on from/to labels, only for type 0
            // items with a positive id.
            int userId = (int) view.getTag();
            AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                    new UserMissionCallback(controller,
                            controller.listener, userId)).openPlayer(userId);
        }
    }

    /**
     * Cancels the mission in the view's tag through MissionDetailsService; MissionRefreshCallback
     * handles the answer. A null tag throws.
     */
    public final void cancelMission3(View view) {
        IMissionItem missionItem = (IMissionItem) view.getTag();

        if (missionItem == null) {
            throw new IllegalArgumentException("Tag not set");
        }
        int id = missionItem.getId();

        String key = missionItem.getTab();
        AsyncServiceFactory.createAsyncService(MissionDetailsService.class,
                new MissionRefreshCallback(controller, controller.listener))
                .cancelMission(id, key, false);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows carry their item as tag. A row without one leads to showEmpty instead of a request.
        IMissionItem missionItem = (IMissionItem) view.getTag();
        if (missionItem == null) {
            showEmpty();
        } else {
            int type = getType();
            switch (type) {
                case 3:
                    // Ally details need the user id from params; without it this throws like
                    // loadMissions does.
                    if (params == null || !params.containsKey("userId")) {
                        throw new IllegalArgumentException("Missing params");
                    }
                    final int userId = this.params.getInt("userId");
                    AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                            new MissionUserTabCallback(controller.listener, params,
                                    missionItem.getId(), missionItem.getTab(), type,
                                    userId)).loadAllyMissionDetails(userId, missionItem.getId());
                    break;
                default:
                    // Type 10 rows open nothing here, whatever the arrow on the row shows.
                    if (missionItem.getType() == 10) {
                        break;
                    }

                    // The callback receives params, so a bundle is created when none exists.
                    if (params == null) {
                        params = new Bundle();
                    }

                    AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                            new MissionTabCallback(controller.listener, params,
                                    missionItem.getId(), missionItem.getTab(),
                                    getType())).loadMissionDetails(missionItem.getId());
                    break;
            }
        }
    }

    @Override
    public final void onHoldingResult(Bundle diamondsDialogArgs, Object result) {
        // Re-enabled before anything else, so the layout is usable even when a blocking message
        // ends the handling.
        enableLayout();
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessages(entity);
        // A blocking message stops here, without the dialog, model update or reload below.
        boolean error = AbstractView.hasBlockingMessage(entity);
        if (error) {
            return;
        }

        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity playersDialogEntity = (RankingPlayersDialogEntity) result;
            ControllerProvider dialogController = AppUtils.newHelperFor(RankingPlayerDialog.class);
            // The activity must implement Controller.ControllerCallbacks, or this cast fails.
            dialogController.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase playerDialog = DialogFactory.newEntityDialog(RankingPlayerDialog.class, playersDialogEntity,
                    dialogController, diamondsDialogArgs, null);
            playerDialog.addDismissListener(new MissionDismissListener(this));
            playerDialog.callback = new InviteDialogListener(this);
            playerDialog.show(getFragmentManager(), "playerDialog");
        } else if (result instanceof ImperialItemsBaseEntity) {
            // Item results are copied into the model only when the model is a
            // MissionsPersonalEntity, so later diamond checks see the new balance.
            if (model instanceof MissionsPersonalEntity) {
                ImperialItemsBaseEntity imperialItemsBaseEntity = (ImperialItemsBaseEntity) result;
                ((MissionsPersonalEntity) model).setMessages(imperialItemsBaseEntity.getMessages());
                ((MissionsPersonalEntity) model).setErrors(imperialItemsBaseEntity.getErrors());
                ((MissionsPersonalEntity) model).setAvailableDiamonds(imperialItemsBaseEntity.getAvailableDiamonds());

                // Looks up the dialog by the tag showUseItemsDialog uses. With no errors it gets
                // the new item list; with errors it is dismissed.
                UseItemsDialog diamondDialog =
                        (UseItemsDialog) getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
                if (diamondDialog != null) {
                    if (!((MissionsPersonalEntity) model).hasErrors()) {
                        diamondDialog.setItems(imperialItemsBaseEntity.getImperialItems());
                    } else {
                        diamondDialog.dismissAllowingStateLoss();
                    }
                }
            }
        }

        // The flag is removed so that the same bundle cannot trigger this path twice. When the
        // activity holds a DepotStationFragment, a full refresh replaces the mission reload.
        if (diamondsDialogArgs != null && diamondsDialogArgs.getBoolean("is_transport_finished", false)) {
            diamondsDialogArgs.remove("is_transport_finished");
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof MainGameActivity) {
                MainGameActivity mainGameActivity = (MainGameActivity) activity;
                if (mainGameActivity.hasFragment(DepotStationFragment.class)) {
                    disableRootView();
                    disableLayout();
                    refresh();
                    return;
                }
            }
        }

        // Every other result, including player and item results, ends with a reload of this tab.
        loadMissions(params);
    }

    @Override
    public final void onDestroy() {
        // Stops the countdown on every section adapter that is a CountdownLoader, so timers stop
        // after the fragment is gone.
        if (adapterManager != null) {
            LinkedHashMap sectionMap = adapterManager.sections;

            // Values are copied into an array first, then checked; the map is used raw, so each
            // value is cast.
            BaseAdapter[] adapterArray = new BaseAdapter[sectionMap.size()];

            int i = 0;
            for (Object key : sectionMap.keySet()) {
                adapterArray[i] = (BaseAdapter) sectionMap.get(key);
                i++;
            }

            for (int position = 0; position < adapterArray.length; position++) {
                BaseAdapter adapter = adapterArray[position];
                if (adapter != null && adapter instanceof CountdownLoader) {
                    ((CountdownLoader) adapter).ticking = false;
                }
            }
        }
        if (handler != null) {
            // A null token removes every pending callback and message, including a delayed reload
            // from updateContent.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Opens the items dialog for a mission under the child fragment manager. The tag
     * "UseImperialItemsDialog" is what onHoldingResult and onItemBuy look it up by. The callback
     * gets the item's id string and its item list.
     */
    public static void showUseItemsDialog(MissionsTabFragment missionsTabFragment,
                                                  IMissionPersonalItem item) {
        UseItemsDialog useItemsDialog = UseItemsDialog.newInstance(item.getIoItems(),
                new ItemUseCallback(missionsTabFragment, item.getIdString(), item.getIoItems()), 0);
        useItemsDialog.hasEquipAction = true;
        useItemsDialog.show(missionsTabFragment.getChildFragmentManager(),
                "UseImperialItemsDialog");
    }
    
    /**
     * Dialog callback that holds the fragment only weakly. Each method does nothing once the
     * fragment has been collected.
     */
    public static final class ItemUseCallback implements UseItemsDialog.Listener {

        public final String tag;
        public final WeakReference<MissionsTabFragment> fragmentRef;
        public final ImperialItem[] items;

        public ItemUseCallback(MissionsTabFragment fragment, String tag, ImperialItem[] items) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.tag = tag;
            this.items = items;
        }

        @Override
        public final void onConfirm() {
            MissionsTabFragment fragment = fragmentRef != null ? fragmentRef.get() : null;
            if (fragment != null) {
                ((HotOffersController) getControllerForSkip(fragment)).loadHotOffers2();
            }
        }

        @Override
        public final void onItemUse(ImperialItem imperialItem, boolean show) {
            MissionsTabFragment fragment = fragmentRef != null ? fragmentRef.get() : null;
            if (fragment != null) {
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                        new AsyncServiceCallbackForView(((HotOffersController) getControllerForUseItem(fragment)).listener,
                                MissionsViewFragment.class,
                                getParamsForUseItem(fragment)).setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN)).useItem(imperialItem, false,
                        new MissionsPersonalService.OldParams(this.tag));
            }
        }

        @Override
        public final void onItemBuy(ImperialItem imperialItem) {
            MissionsTabFragment missionsTabFragment = fragmentRef != null ? fragmentRef.get() : null;
            if (missionsTabFragment != null && getModelForCheck(missionsTabFragment) != null) {
                if (!(getModelForType(missionsTabFragment) instanceof MissionsPersonalEntity)) {
                    return;
                }
                int diamonds = ((MissionsPersonalEntity) getModelForDialog(missionsTabFragment)).getAvailableDiamonds();
                // Example: 30 available and cost 25 sends fastBuy. 20 available and cost 25
                // dismisses the items dialog and shows the not-enough dialog with (25, 20).
                if (diamonds >= imperialItem.getDiamondsCost()) {
                    // The buy request also carries the types of every item offered in this dialog.
                    ArrayList<Integer> items = new ArrayList<>();

                    for (ImperialItem item : this.items) {
                        items.add(item.getType());
                    }
                    HotOffersController controller = (HotOffersController) getControllerForFastBuy(missionsTabFragment);
                    AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                            new MissionControllerCallback(controller, controller.listener))
                            .fastBuy(imperialItem.getType(), 1, imperialItem.getItemQuantity(), items);
                } else {
                    UseItemsDialog diamondDialog =
                            (UseItemsDialog) missionsTabFragment.getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
                    if (diamondDialog != null) {
                        diamondDialog.dismissAllowingStateLoss();
                    }

                    missionsTabFragment.showNotEnoughDiamondsDialog(imperialItem.getDiamondsCost(), diamonds);
                }
            }
        }
    }

    public static interface Listener {
    }

    /**
     * This and the static getters below return the fragment's model, controller or params for
     * nested and outside callers; none changes state.
     */
    public static Serializable getModelForType(MissionsTabFragment fragment) {
        return fragment.model;
    }

    /**
     * Reloads only when the fragment is added, visible and its window has focus; otherwise the
     * call does nothing.
     */
    public static void reloadIfVisible(MissionsTabFragment model) {
        if (model.isAdded()
                && model.isVisible()
                && model.isWindowFocused()) {
            model.loadMissions(model.params);
        }
    }

    public static Controller getControllerForRefresh(MissionsTabFragment model) {
        return model.controller;
    }

    public static Bundle getParamsForUseItem(MissionsTabFragment fragment) {
        return fragment.params;
    }

    public static Controller getControllerForUseItem(MissionsTabFragment fragment) {
        return fragment.controller;
    }

    public static Serializable getModelForCheck(MissionsTabFragment fragment) {
        return fragment.model;
    }

    public static Serializable getModelForDialog(MissionsTabFragment fragment) {
        return fragment.model;
    }

    public static Controller getControllerForFastBuy(MissionsTabFragment fragment) {
        return fragment.controller;
    }

    public static Controller getControllerForSkip(MissionsTabFragment fragment) {
        return fragment.controller;
    }

    public static Controller getControllerForTab(MissionsTabFragment fragment) {
        return fragment.controller;
    }

    public static Bundle getParams(MissionsTabFragment fragment) {
        return fragment.params;
    }

    /**
     * Builds rows for personal missions. Each position's row is inflated and filled once, then
     * kept in viewCache; later calls for that position only update the time text. convertView is
     * not used.
     */
    public final class PersonalMissionAdapterFactory implements ViewFactory {

        /**
         * Keyed by position. A new factory is made for each section, so the cache always matches
         * the array its adapter was built with.
         */
        public final SparseArray<View> viewCache = new SparseArray<>();
        // outer tab, reached by the row click listeners
        public final MissionsTabFragment fragment = MissionsTabFragment.this;

        @Override
        public final View createView(LayoutInflater inflater, int position, Object item, View convertView, ViewGroup parent) {
            IMissionPersonalItem missionItem = (IMissionPersonalItem) item;

            View view = viewCache.get(position);
            if (view == null) {
                view = inflater.inflate(R.layout.component_missions_personal_type_one_list_item, null);
                // The row's tag is the item, read by onItemClick.
                view.setTag(missionItem);

                // Image
                int i = GameIconResolver.getMissionSideIcon(missionItem.getDirection(), missionItem.getType(), missionItem.getSubType(),
                        false, missionItem.isHoldingDestroyed(), missionItem.isOwnMission());
                ((ImageView) view.findViewById(R.id.mission_image_view)).setImageResource(i);

                // From
                TextView fromTv = (TextView) view.findViewById(R.id.mission_from_txt_v);
                fromTv.setText(missionItem.getFrom());
                // Only type 0 missions with a positive user id get a clickable name. The id
                // becomes the tag that onClick opens a player profile with.
                if (missionItem.getType() == 0) {
                    int userId = missionItem.getFromId();
                    if (userId > 0) {
                        fromTv.setTag(userId);
                        ViewUtils.makeClickable(getActivity(), fromTv, MissionsTabFragment.this, true);
                    }
                }

                // To
                TextView toTv = (TextView) view.findViewById(R.id.mission_to_txt_v);
                toTv.setText(missionItem.getTo());
                if (missionItem.getType() == 0) {
                    int userId = missionItem.getToId();
                    if (userId > 0) {
                        toTv.setTag(userId);
                        ViewUtils.makeClickable(getActivity(), toTv, MissionsTabFragment.this, true);
                    }
                }

                // Type
                TextView typeTv = (TextView) view.findViewById(R.id.mission_type_txt_v);

                String typeLabel = getLabel(WorldUtil.getMissionTypeLabelId(missionItem.getType(), missionItem.getSubType()));
                typeTv.setText(typeLabel);

                // Count and Label
                TextView countTv = (TextView) view.findViewById(R.id.mission_count_txt_v);
                TextView countLabel = (ColonTextView) view.findViewById(R.id.mission_count_lbl_txt_v);
                // Types 13 and 14 with subtype 4 show a great-people count; the item must then be
                // a WorldBossMissionsItem, or the cast fails.
                if ((missionItem.getType() == 13
                        || missionItem.getType() == 14)
                        && missionItem.getSubType() == 4) {
                    String lblString = getString(R.string.great_people);
                    countLabel.setText(lblString);

                    Integer count = ((MissionsPersonalEntity.WorldBossMissionsItem) missionItem).getGreatPeopleCount();
                    countTv.setText(NumberUtils.formatter.format(count));
                } else {
                    String lblString = getString(R.string.missions_personal_mission_item_count_lbl);
                    countLabel.setText(lblString);

                    Integer count = missionItem.getUnitCount();
                    countTv.setText(NumberUtils.formatter.format(count));
                }

                // The population icon is added for outgoing or returning missions of type 2, and
                // of type 1 with subtype 1001 or 3001. Padding is 10 px.
                if (missionItem.getDirection() == 0 ||
                        missionItem.getDirection() == 1) {
                    if (missionItem.getType() == 1) {
                        if (missionItem.getSubType() == 1001
                                || missionItem.getSubType() == 3001) {

                            countTv.setCompoundDrawablesWithIntrinsicBounds(
                                    null, null, ResourcesCompat.getDrawable(getResources(), R.drawable.img_res_population, null),
                                    null
                            );
                            countTv.setCompoundDrawablePadding(10);
                        }
                    } else if (missionItem.getType() == 2) {
                        countTv.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, ResourcesCompat.getDrawable(getResources(), R.drawable.img_res_population, null),
                                null
                        );
                        countTv.setCompoundDrawablePadding(10);
                    }
                }

                // Returning label
                TextView returningTv = (TextView) view.findViewById(R.id.mission_returning_lbl);
                // Direction 1 marks a returning mission, the same value finishMissionNow treats as
                // returning.
                if (missionItem.getDirection() == 1) {
                    returningTv.setVisibility(View.VISIBLE);
                } else {
                    returningTv.setVisibility(View.GONE);
                }

                View fastEndContainer = view.findViewById(R.id.missions_fast_end_layout);
                // Type 3 tabs never show fast-end controls.
                if (getType() == 3) {
                    fastEndContainer.setVisibility(View.GONE);
                } else {
                    boolean canFastEnd = missionItem.isCanFastEnd() || missionItem.isCanFastReturn();
                    boolean hasItems = missionItem.getIoItems() != null
                            && missionItem.getIoItems().length > 0;
                    // With no fast end, no items and a type other than 8, the whole fast-end area
                    // is hidden.
                    if (!canFastEnd && !hasItems && missionItem.getType() != 8) {
                        fastEndContainer.setVisibility(View.GONE);
                    } else {
                        // A type 8 row with neither fast end nor items keeps the layout's own
                        // visibility here, unless the cancel block below shows it.
                        if (canFastEnd || hasItems) {
                            // Fast end/return
                            fastEndContainer.setVisibility(View.VISIBLE);
                        }

                        // Items layout
                        LinearLayout itemsLayout = (LinearLayout) view.findViewById(R.id.missions_item_layout);
                        LinearLayout diamondsLayout = (LinearLayout) view.findViewById(R.id.missions_diamonds_layout);
                        Button nowButton = (Button) view.findViewById(R.id.mission_type_one_button_now);
                        if (canFastEnd) {
                            // A type 8 mission shows the diamond button only when it can
                            // fast-return.
                            if (missionItem.getType() != 8 || missionItem.isCanFastReturn()) {

                                diamondsLayout.setVisibility(View.VISIBLE);
                                nowButton.setOnClickListener(MissionsTabFragment.this);
                                nowButton.setTag(missionItem);

                                // Now cost
                                TextView cost = (TextView) view.findViewById(R.id.mission_diamonds_now_cost);
                                // A fast end shows getDiamondPrice; a fast return shows
                                // getEnemyHoldingType, matching the cost finishMissionNow checks.
                                // A zero cost hides the number and uses the plain small button.
                                if (missionItem.isCanFastEnd()) {
                                    if (missionItem.getDiamondPrice() != 0) {
                                        cost.setText(NumberUtils.formatter.format(missionItem.getDiamondPrice()));
                                        cost.setVisibility(View.VISIBLE);
                                    } else {
                                        cost.setVisibility(View.GONE);
                                        nowButton.setBackgroundResource(R.drawable.button_default_selector_small);
                                    }
                                } else if (missionItem.isCanFastReturn()) {
                                    if (missionItem.getEnemyHoldingType() != 0) {
                                        cost.setText(NumberUtils.formatter.format(missionItem.getEnemyHoldingType()));
                                        cost.setVisibility(View.VISIBLE);
                                    } else {
                                        cost.setVisibility(View.GONE);
                                        nowButton.setBackgroundResource(R.drawable.button_default_selector_small);
                                    }
                                } else {
                                    cost.setVisibility(View.GONE);
                                    nowButton.setBackgroundResource(R.drawable.button_default_selector_small);
                                }

                                // Next to the items block, the diamonds block goes to the end side
                                // (left in RTL layouts); alone, it is centered.
                                if (hasItems) {
                                    // Align diamonds
                                    diamondsLayout.setGravity(Gravity.CENTER_VERTICAL
                                            | (LocaleManager.rtl ? Gravity.LEFT : Gravity.RIGHT));
                                } else {
                                    diamondsLayout.setGravity(Gravity.CENTER_VERTICAL
                                            | Gravity.CENTER_HORIZONTAL);
                                }
                            } else {
                                diamondsLayout.setVisibility(View.GONE);
                            }
                        } else {
                            diamondsLayout.setVisibility(View.GONE);
                        }

                        // Outgoing type 8 missions use the button to cancel
                        if (missionItem.getType() == 8) {

                            if (missionItem.getDirection() == 0) {
                                if (((MissionsPersonalEntity.ArmyMissionsItem) missionItem).isCanReturn()) {
                                    fastEndContainer.setVisibility(View.VISIBLE);
                                    diamondsLayout.setVisibility(View.VISIBLE);
                                    diamondsLayout.setGravity(Gravity.CENTER_VERTICAL
                                            | Gravity.CENTER_HORIZONTAL);
                                    view.findViewById(R.id.mission_diamonds_now_cost).setVisibility(View.GONE);
                                    nowButton.setBackgroundResource(R.drawable.button_default_selector_small);
                                    nowButton.setOnClickListener(MissionsTabFragment.this);
                                    nowButton.setTag(missionItem);
                                }
                            }
                        }

                        // Imperial items
                        if (hasItems) {
                            itemsLayout.setVisibility(View.VISIBLE);
                            IOButton button = (IOButton) view.findViewById(R.id.use_item);

                            button.setOnClickListener(new ItemClickListener(this, missionItem));
                            URLImageView itemImageView = ((URLImageView) view.findViewById(R.id.item_image));

                            ImperialItem ioItem = missionItem.getIoItems()[0];
                            int imageDimen = getResources().getDimensionPixelSize(R.dimen.dp40);

                            String type = ioItem.getImage();

                            getContext();
                            itemImageView.loadImage(imageDimen, imageDimen, type);


                            // The items block is centered when alone, and goes to the end side
                            // when the diamonds block is also visible.
                            if (!canFastEnd) {
                                itemsLayout.setGravity(Gravity.CENTER_VERTICAL
                                        | Gravity.CENTER_HORIZONTAL);
                            } else {
                                itemsLayout.setGravity(Gravity.CENTER_VERTICAL
                                        | (LocaleManager.rtl ? Gravity.LEFT : Gravity.RIGHT));
                            }
                        } else {
                            itemsLayout.setVisibility(View.GONE);
                        }
                    }
                }

                ImageView arrowView = (ImageView) view.findViewById(R.id.list_item_arrow);
                // Type 7 missions of others and type 10 missions show the arrow only when details
                // are available. INVISIBLE keeps the arrow's space so rows stay aligned.
                if ((missionItem.getType() == 7
                        && !missionItem.isOwnMission()) ||
                        missionItem.getType() == 10) {
                    if (missionItem.isDetailsAvailable()) {
                        arrowView.setVisibility(View.VISIBLE);
                    } else {
                        arrowView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    arrowView.setVisibility(View.VISIBLE);
                }

                viewCache.put(position, view);
            }

            // Refreshed on every call, cached row or not. Seconds are widened to long before
            // multiplying; for example 3600 s gives 3,600,000 ms.
            TextView timeTv = (TextView) view.findViewById(R.id.mission_time_txt_v);
            String time = AppUtils.formatDuration(((long) (missionItem.getTimeLeft())) * 1000, false, true);
            timeTv.setText(time);

            return view;
        }
    }

    /**
     * Builds rows for transport missions with the same position cache as the personal factory. The
     * now and back buttons carry the item as their tag for onClick.
     */
    public final class TransportMissionAdapterFactory implements ViewFactory {
        public final SparseArray<View> viewCache = new SparseArray<>();
        // outer tab, reached by the row click listeners
        public final MissionsTabFragment fragment = MissionsTabFragment.this;
        @Override
        public final View createView(LayoutInflater inflater, int position, Object item, View convertView, ViewGroup parent) {
            ITransportMissionItem transportItem = (ITransportMissionItem) item;

            View view = viewCache.get(position);
            if (view == null) {
                view = inflater.inflate(R.layout.component_missions_personal_type_two_list_item, null);

                // From
                TextView fromTv = (TextView) view.findViewById(R.id.mission_from_txt_v);
                fromTv.setText(transportItem.getFrom());
                if (transportItem.getType() == 0) {
                    int userId = transportItem.getFromId();
                    if (userId > 0) {
                        fromTv.setTag(userId);
                        ViewUtils.makeClickable(getActivity(), fromTv, MissionsTabFragment.this, true);
                    }
                }

                // To
                TextView toTv = (TextView) view.findViewById(R.id.mission_to_txt_v);
                toTv.setText(transportItem.getTo());
                if (transportItem.getType() == 0) {
                    int userId = transportItem.getToId();
                    if (userId > 0) {
                        toTv.setTag(userId);
                        ViewUtils.makeClickable(getActivity(), toTv, MissionsTabFragment.this, true);
                    }
                }

                // Resources
                if (transportItem.isCanReturn()) {
                    int capacity = transportItem.getCargoCapacity();
                    setCountText(view, R.id.mission_gold_count_txt_v, capacity, false);
                    setCountText(view, R.id.mission_wood_count_txt_v, 0, true);
                    setCountText(view, R.id.mission_stone_count_txt_v, 0, true);
                    setCountText(view, R.id.mission_iron_count_txt_v, 0, true);
                } else {
                    MissionsPersonalEntity.TransportMissionsItem.Resources resources = transportItem.getResources();
                    if (resources != null) {
                        int woodCount = resources.getWood();
                        int stoneCount = resources.getStone();
                        int ironCount = resources.getIron();
                        int goldCount = 0;
                        setCountText(view, R.id.mission_gold_count_txt_v, goldCount, true);
                        setCountText(view, R.id.mission_wood_count_txt_v, woodCount, false);
                        setCountText(view, R.id.mission_stone_count_txt_v, stoneCount, false);
                        setCountText(view, R.id.mission_iron_count_txt_v, ironCount, false);
                    }
                }

                boolean backVisible = false;

                Button backButton = (Button) view.findViewById(R.id.mission_type_two_back_button);

                // Returning label
                TextView returningTv = (TextView) view.findViewById(R.id.mission_returning_lbl);
                // Back and returning controls apply only to own missions outside type 3 tabs.
                if (transportItem.isOwnMission() && getType() != 3) {

                    // For direction 1 or 2, the returning label replaces the back button;
                    // backVisible still counts, so the timer area stays shown.
                    if (transportItem.getDirection() == 1 ||
                            transportItem.getDirection() == 2) {
                        backButton.setVisibility(View.GONE);
                        returningTv.setVisibility(View.VISIBLE);
                        backVisible = true;
                    } else {
                        // Inside this branch isOwnMission() is true, so the expression yields
                        // VISIBLE.
                        int backButtonVisibility = transportItem.isOwnMission()
                                || !(transportItem instanceof MissionsPersonalEntity.GoldTransferMissionsItem) ||
                                ((MissionsPersonalEntity.GoldTransferMissionsItem) transportItem)
                                        .getDirection() != 0
                                ? View.VISIBLE : View.GONE;
                        backVisible = backButtonVisibility == View.VISIBLE;
                        backButton.setVisibility(backButtonVisibility);
                        backButton.setOnClickListener(MissionsTabFragment.this);
                        backButton.setTag(transportItem);
                        returningTv.setVisibility(View.GONE);
                    }
                } else {
                    backButton.setVisibility(View.GONE);
                    returningTv.setVisibility(View.GONE);
                }

                boolean now_button_visible = false;
                Button nowButton = (Button) view.findViewById(R.id.mission_type_two_now_button);
                // Hidden while under attack or when the mission can return; otherwise the button
                // finishes the mission through onClick.
                if (isUnderAttack() || transportItem.isCanReturn()) {
                    nowButton.setVisibility(View.GONE);
                } else {
                    nowButton.setVisibility(View.VISIBLE);
                    nowButton.setOnClickListener(MissionsTabFragment.this);
                    nowButton.setTag(transportItem);
                    now_button_visible = true;
                }

                int rBoolean;
                // The timer and button area is hidden only when neither the back nor the now
                // control counted as visible.
                if (backVisible || now_button_visible) {
                    rBoolean = View.VISIBLE;
                } else {
                    rBoolean = View.GONE;
                }

                View timerButtons = view.findViewById(R.id.missions_buttons_timer_rl);
                timerButtons.setVisibility(rBoolean);

                viewCache.put(position, view);
            }

            TextView timeTv = (TextView) view.findViewById(R.id.mission_time_txt_v);
            // Refreshed on every call, like the personal rows.
            String time = AppUtils.formatDuration(transportItem.getTimeLeft() * 1000, false, true);
            timeTv.setText(time);

            return view;
        }

        /**
         * Example: a count of 0 with hideIfZero true hides the field; a count of 0 with false
         * shows "0" formatted by NumberUtils.formatter.
         */
        public void setCountText(View view, int viewID, int count, boolean hideIfZero) {
            TextView countTv = (TextView) view.findViewById(viewID);
            if (count == 0 && hideIfZero) {
                countTv.setVisibility(View.GONE);
            } else {
                countTv.setText(NumberUtils.formatter.format(count));
                countTv.setVisibility(View.VISIBLE);
            }
        }
    }

}
