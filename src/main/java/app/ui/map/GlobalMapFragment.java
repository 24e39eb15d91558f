/*
 * Runs the world map screen. It wires the isometric map view, footer menu, widgets and mission
 * rows, turns tile taps and option taps into service loads, and handles the controller's results
 * in onHoldingResult. On a first view, updateContent loads the image map. A GlobalMapImagesEntity
 * result installs the images and centres the map. GlobalMapEntity results fill badges, timers and
 * blocks, and the first one closes the clouds curtain. ViewDescriptor results open a dialog under
 * the tag "dialog". Shared flags coordinate these steps: isBusy keeps the layout disabled while an
 * action dialog runs, cloudsPending gates the clouds curtain, and firstLoad makes a new view load
 * the image map again.
 */
package app.ui.map;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;
import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView.ZoomState;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.MissionsDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;
import org.pelrirel.android.v6.mvc.service.map.WorldBossMapService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.AllianceCastlesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.BarbarianCampService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.InfluenceCastlesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.NpcService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.RallyPointsService;
import org.pelrirel.android.v6.mvc.service.map.bookmarks.BookmarksAsyncService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabDetailsService;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.DialogHostFragment;
import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.mvc.view.PressFeedbackTouchListener;
import org.pelrirel.android.v6.mvc.view.UIHidingHelper;
import org.pelrirel.android.v6.mvc.view.map.search.BarbarianFastSearchView;
import org.pelrirel.android.v6.mvc.view.map.search.MapSearchFragment;
import org.pelrirel.android.v6.util.ActivityRouter;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.android.v6.util.ScreenUtils;

import ui.bookmarks.BookmarksTabsFragment;
import app.globalmap.AllianceCastlesFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.DialogBaseController;
import app.mvc.controller.ViewDescriptor;
import app.dialog.BaseDialogFragment;
import app.dialog.ChainedDismissCallback;
import app.dialog.CurtainDialog;
import app.dialog.LoadingDialogBase;
import featurelock.LockHelper;
import app.task.AppUtils;
import view.GlobalLayoutObserver;
import app.dialog3.AllianceCastleCallback;
import app.dialog3.AllyVassalCallback;
import app.dialog3.BarbarianCampCallback;
import app.dialog3.EnemyVassalCallback;
import app.dialog3.GlobalMapForwardCallback;
import app.dialog3.GlobalMapLoadCallback;
import app.dialog3.MapHoldingsController;
import app.dialog3.MyVassalCallback;
import app.dialog3.NpcCallback;
import app.dialog3.OwnerForwardCallback;
import app.dialog3.RallyPointCallback;
import app.dialog3.TerrainCallback;
import app.dialog3.VillageLoadCallback;
import app.dialog3.WorldBossCallback;
import globalmap.GlobalMapTile;
import app.messages2.MessagesHomeFragment;
import missions2.MissionInfo;
import app.village2.MissionsListFragment;
import app.render.BitmapPool;
import app.settings.OtherSettingsFragment;
import toast.MessageToaster;

/**
 * Besides hosting dialogs, it acts as the map view's block loader and its tile-tap, timer and
 * navigation listener, and as the controller's holding-result listener.
 */
@ViewForked(app.mapsearch.GlobalMapFragment.class)
public class GlobalMapFragment extends DialogHostFragment<Serializable,
        MapHoldingsController> implements MessageDialog.ButtonListener,
        IsometricGlobalMapView.BlocksLoader,
        MapHoldingsController.HoldingResultListener,
        IsometricGlobalMapView.OnTileTapListener<GlobalMapTile>, MessageDialog.ScreenMarker,
        IsometricGlobalMapView.OnTimerFinishedListener, IsometricGlobalMapView.OnNavigationWidgetListener {

    public HorizontalScrollMenu menuBar;
    public TextView messagesBadge;
    public ImageView empireButton;
    public ImageView messagesButton;
    public IsometricGlobalMapView mapView;

    public View leftPanel;
    public View rightPanel;

    /**
     * Duration of the panel slide in animateSlide, read from an integer resource in onCreate.
     */
    public int animDuration;

    /**
     * Holds the last GlobalMapEntity that carried tutorial info; only handleTutorialData sets it.
     */
    public GlobalMapEntity globalMapEntity;

    public View castlesButton;

    /**
     * Read from the "isEternalCastle" param in updateContent and kept once params are cleared;
     * when false and the current type is special, tapping a type 9 tile shows an error instead of
     * loading.
     */
    public boolean isEternalCastle;
    public FrameLayout navigationWidget;
    public TextView navigationDistance;
    public ImageView navigationHoldingIcon;
    public ImageView navigationIcon;

    /**
     * Time of the last refresh tap that showed the toast; a second tap within 1000 ms of it opens
     * the clouds dialog instead.
     */
    public long lastCloudsTapTime;

    public ImageView zoomWidget;

    /**
     * Blocks from the latest GlobalMapEntity; loadBlocks hands them back to the map when the
     * requested block set has not changed.
     */
    public HashSet<GlobalMapEntity.BlocksItem> blocks;

    /**
     * False until the first GlobalMapEntity arrives or onFailure runs. The curtain-closing steps
     * in onHoldingResult run only while it is false, and openCloudsDialog proceeds only when it is
     * true.
     */
    public boolean cloudsPending;

    /**
     * Set by showActionDialog and cleared by runPendingUpdate; while it is true, enableLayout does
     * nothing, so the layout stays disabled.
     */
    public boolean isBusy;

    public RelativeLayout incomingAttacksLayout, allianceAttacksLayout,
            personalMissionsLayout;
    public TextView incomingAttacksTimer, incomingAttacksBadge, allianceAttacksTimer,
            allianceAttacksBadge, personalMissionsTimer, personalMissionsBadge;

    public ImageView barbarianSearchWidget;

    /**
     * Block ids of the last load request.
     */
    public Set<Integer> selectedBlocks;

    public View bookmarksButton;

    /**
     * Shared listener for menu items, footer icons, widgets and mission rows; the tags and menu
     * ids given to these views match the cases in handleOption.
     */
    public TagClickListener clickListener;

    /**
     * True until updateContent has run once for the current view; onDestroyView sets it back, so a
     * recreated view loads the image map again.
     */
    public boolean firstLoad = true;

    /**
     * Lock manager for this screen that watches only the bookmarks feature, updating the bookmarks
     * button's locked state and click handling whenever that feature's lock changes.
     */
    public final class LockedFeatureListener extends LockHelper {
        @Override
        public final LevelsReward[] getLockedFeatures() {
            return new LevelsReward[] {
                    LevelsReward.BOOKMARKS
            };
        }

        @Override
        public final void init() {

        }

        @Override
        public final void onLockStateChanged(LevelsReward feature, GlobalData.LockedFeatureInfo info, boolean isLocked) {
            switch (feature) {
                case BOOKMARKS:
                    updateLockedView(bookmarksButton, isLocked, feature,
                            info, getFragmentManager(), clickListener);
                    break;
            }
        }

    }

    /**
     * Map progress indicator: hideProgressRunnable makes it visible and onLanguageChanged hides
     * it.
     */
    public View progressBar;

    /**
     * Time of the last tile tap, whether accepted or ignored; onTileTapped uses it for its 1000 ms
     * debounce.
     */
    public long lastTapTime = 0;

    /**
     * Posted with a 500 ms delay by onDestroyView2 and removed by onLanguageChanged, so the bar
     * becomes visible only if onLanguageChanged does not run within that delay.
     */
    public final Runnable hideProgressRunnable = new Runnable() {
        @Override
        public final void run() {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public final LockHelper createFeatureLockManager() {
        return new LockedFeatureListener();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animDuration = getResources().getInteger(R.integer.village_side_elements_initial_anim_duration);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. initRootView and initUI then set up the views, and the layout
        // starts disabled until a result or a branch re-enables it.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.view_global_map, null);
        initRootView(root);
        initUI(root);
        disableLayout();

        // AbstractView's refreshListener; DialogHostFragment has a field of the same name.
        AbstractView.RefreshListener viewRefreshListener = ((AbstractView<?, ?>) this).refreshListener;
        if (viewRefreshListener != null) {
            viewRefreshListener.onRefresh();
        }

        return root;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.view_global_map;
    }

    // [views]

    @Override
    public void initViews(View root) {
        // Makes this fragment the controller's result listener, so holding results arrive in
        // onHoldingResult.
        controller.resultListener = this;

        // Must exist before setupFooter runs, because setupFooter hands it to every menu item and
        // footer icon.
        clickListener = new TagClickListener(this);
        setupFooter(root);

        mapView = (IsometricGlobalMapView) root.findViewById(R.id.map_main_view);
        // The map view calls back into this fragment to load blocks and to report tile taps,
        // finished timers and navigation widget events.
        mapView.setBlocksLoader(this);
        mapView.setGlobalMapOnTileTapListener(this);

        mapView.setOnGlobalMapTimerFinishedListener(this);
        mapView.setOnGlobalMapNavigationWidgetListener(this);

        View missionPanel = root.findViewById(R.id.global_map_mission_icons);
        // 26 is the hiding-helper id of the mission panel. getAnimatedViewIds returns the same
        // value.
        hidingHelper.registerView(getActivity(),
                missionPanel, 26,
                R.anim.item_left_enter_animation, R.anim.item_left_exit_animation);

        incomingAttacksLayout = (RelativeLayout) root.findViewById(
                R.id.global_map_incoming_attacks_layout);
        incomingAttacksBadge = (TextView) root.findViewById(
                R.id.global_map_incoming_attacks_badge);
        incomingAttacksTimer = (TextView) root.findViewById(
                R.id.global_map_incoming_attacks_timer);
        // Tags 23, 24 and 25 on the three mission rows select the missions-dialog branch of
        // handleOption; 24 also opens the alliance tab.
        incomingAttacksLayout.setTag(23);

        allianceAttacksLayout = (RelativeLayout) root.findViewById(
                R.id.global_map_alliance_attacks_layout);
        allianceAttacksBadge = (TextView) root
                .findViewById(R.id.global_map_alliance_attacks_badge);
        allianceAttacksTimer = (TextView) root
                .findViewById(R.id.global_map_alliance_attacks_timer);
        allianceAttacksLayout.setTag(24);

        personalMissionsLayout = (RelativeLayout) root.findViewById(
                R.id.global_map_personal_missions_layout);
        personalMissionsBadge = (TextView) root.findViewById(
                R.id.global_map_personal_missions_badge);
        personalMissionsTimer = (TextView) root.findViewById(
                R.id.global_map_personal_missions_timer);
        personalMissionsLayout.setTag(25);

        progressBar = root.findViewById(R.id.map_progress_bar);

        zoomWidget = (ImageView) root.findViewById(R.id.global_map_widget_zoom);
        // When no zoom has been stored yet, regular users start zoomed in and all other users
        // start zoomed out.
        boolean rememberLogin = UserSingleton.getInstance().isRegularUser;
        PelriRelV6App app = PelriRelV6App.instance;
        ZoomState tag = ZoomState.ZOOM_OUT;
        if (app != null) {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(app);
            int id = prefs.getInt("pref_global_map_zoom",
                    rememberLogin ? ZoomState.ZOOM_IN.getId() :
                            ZoomState.ZOOM_OUT.getId());
            // stored id 1 keeps the zoomed out state, 2 is zoomed in, anything else has no state
            if (id != 1) {
                tag = id == 2 ? ZoomState.ZOOM_IN : null;
            }
        }
        // The ZoomState tag is the value that handleOption's zoom branch advances, stores and
        // applies.
        zoomWidget.setTag(tag);
        @DrawableRes int resId = 0;
        switch (tag) {
            case ZOOM_IN:
                resId = R.drawable.widget_global_map_zoom_in;
                break;
            case ZOOM_OUT:
                resId = R.drawable.widget_global_map_zoom_out;
                break;
        }
        zoomWidget.setImageResource(resId);
        zoomWidget.setOnClickListener(clickListener);

        navigationWidget = (FrameLayout) root.findViewById(R.id.global_map_navigation_widget);
        navigationHoldingIcon = (ImageView) root.findViewById(R.id
                .global_map_navigation_holding_icon);
        navigationDistance = (TextView) root.findViewById(R.id.
                global_map_navigation_distance);
        navigationIcon = (ImageView) root.findViewById(R.id
                .global_map_navigation_icon);

        // The navigation icon uses its own centering listener rather than the shared tag listener.
        navigationIcon.setOnClickListener(new MapCenterClickListener(this));

        barbarianSearchWidget = (ImageView) root.findViewById(R.id.barbarian_search_widget);
        barbarianSearchWidget.setOnClickListener(clickListener);
        // Tag 742 sends taps on this widget to the barbarian fast search case of handleOption.
        barbarianSearchWidget.setTag(GLOBAL_MAP_BARBARIAN_FAST_SEARCH);

        // Registers the widget with the hiding helper under its own view id, using the right-side
        // enter and exit animations.
        slideOutBarbarianWidget();

        // Registers the missions dialog under the name "MissionsDialog"; onHoldingResult and
        // handleOption look it up by that name.
        addDialog(MissionsDialog.class, "MissionsDialog", model);
    }

    /**
     * Registers the barbarian search widget with the hiding helper, keyed by its view id, using
     * the right-side enter and exit animations.
     */
    public void slideOutBarbarianWidget() {
        hidingHelper.registerView(getActivity(), barbarianSearchWidget,
                R.id.barbarian_search_widget, R.anim.item_right_enter_animation,
                R.anim.item_right_exit_animation);
    }


    /**
     * Builds the footer. It registers the scroll view, center item and side panels with the hiding
     * helper under ids 1 to 4, and adds menu items with ids 2, 3, 5, 6 and 7. It gives the empire
     * and messages icons tags 1 and 14, fills the unread badge from params, and attaches layout
     * listeners carrying each side's ornament to the left and right panels.
     */
    public void setupFooter(View root) {
        menuBar = (HorizontalScrollMenu) root.findViewById(R.id.menu_bar);

        View collapsingScrollView = menuBar.findViewById(R.id.scroll_view);
        hidingHelper.registerView(getActivity(), collapsingScrollView,
                1,
                R.anim.footer_enter_animation, R.anim.footer_exit_animation);

        View collapsingCenterItem = menuBar.findViewById(R.id.footer_center);
        hidingHelper.registerView(getActivity(), collapsingCenterItem,
                2,
                R.anim.footer_enter_animation, R.anim.footer_exit_animation);

        menuBar.addMenuItem(R.string.global_map_search,
                R.drawable.img_menu_search, 2, clickListener);

        castlesButton = menuBar.addMenuItem(R.string.global_map_castles,
                R.drawable.img_menu_castles, 3, clickListener);

        // Without params the castles item stays hidden; onHoldingResult sets it again from every
        // GlobalMapEntity.
        boolean hasAlliance = params == null ? false :
                params.getBoolean("has_alliance");
        if (castlesButton != null) {
            if (!hasAlliance) {
                castlesButton.setVisibility(View.GONE);
            } else {
                castlesButton.setVisibility(View.VISIBLE);
            }
        }

        bookmarksButton = menuBar.addMenuItem(R.string.global_map_bookmarks,
                R.drawable.img_menu_bookmarks, 5,
                clickListener);
        menuBar.addMenuItem(R.string.global_map_boards,
                R.drawable.img_menu_boards, 6, clickListener);
        menuBar.addMenuItem(R.string.global_map_zones,
                R.drawable.img_menu_own,
                7, clickListener);

        empireButton = (ImageView) menuBar.findViewById(R.id.footer_left_icon_empire);
        empireButton.setTag(1);
        empireButton.setOnClickListener(clickListener);
        empireButton.setOnTouchListener(new PressFeedbackTouchListener(this));
        empireButton.setVisibility(View.VISIBLE);

        TextView empire_label = (TextView) menuBar.findViewById(R.id.label_empire);
        empire_label.setVisibility(View.VISIBLE);

        messagesButton = (ImageView) menuBar.findViewById(R.id.footer_right_icon_msg);
        messagesButton.setTag(14);
        messagesButton.setOnClickListener(clickListener);
        messagesButton.setOnTouchListener(new PressFeedbackTouchListener(this));

        messagesBadge = (TextView) menuBar.findViewById(R.id.messages_badge);
        // A count of 0 or less hides the badge with INVISIBLE, which keeps its space in the
        // layout.
        int unreadCount = params == null ? 0 : params.getInt("unread_messages");
        if (unreadCount > 0) {
            messagesBadge.setText(String.valueOf(unreadCount));
            messagesBadge.setVisibility(View.VISIBLE);
        } else {
            messagesBadge.setVisibility(View.INVISIBLE);
        }

        leftPanel = menuBar.findViewById(R.id.footer_left_panel);
        View ornament = menuBar.findViewById(R.id.footer_side_ornament_left);
        // Each side panel gets its own GlobalLayoutObserver on its tree observer, and the listener
        // receives both the matching ornament and that observer.
        ViewTreeObserver vto = leftPanel.getViewTreeObserver();
        final GlobalLayoutObserver globalObserver = new GlobalLayoutObserver(vto);
        globalObserver.addListener(new LeftMarginSlideListener(this, ornament, globalObserver));

        hidingHelper.registerView(getActivity(), leftPanel, 3,
                R.anim.item_left_enter_animation, R.anim.item_left_exit_animation);

        rightPanel = menuBar.findViewById(R.id.footer_right_panel);
        hidingHelper.registerView(getActivity(), rightPanel, 4,
                R.anim.item_right_enter_animation, R.anim.item_right_exit_animation);

        ornament = menuBar.findViewById(R.id.footer_side_ornament_right);
        vto = rightPanel.getViewTreeObserver();
        final GlobalLayoutObserver globalObserver2 = new GlobalLayoutObserver(vto);
        globalObserver2.addListener(new RightMarginSlideListener(this, ornament, globalObserver2));
    }

    /**
     * Returns 0 before setupFooter has assigned the menu bar; addPaddingArgs uses this value as
     * the bottom padding for dialogs.
     */
    public int getFooterHeight() {
        return menuBar != null ? menuBar.getHeight() : 0;
    }

    // [end_views]

    // [data]

    @Override
    public void onHoldingResult(Bundle args, Object result) {
        // Cancels the pending progress-bar show and hides the bar before any result is handled,
        // including a null one.
        onLanguageChanged();
        if (result == null) {
            return;
        }

        if (result instanceof BaseEntity) {
            handleEntityMessages((BaseEntity) result);
        }

        // A missions result only refreshes the open missions dialog's data and list, unless it
        // carries a blocking message.
        if (result instanceof MissionsAbstractEntity) {
            MissionsAbstractEntity missionsEntity = (MissionsAbstractEntity) result;
            if (hasBlockingMessage(missionsEntity)) {
                handleEntityMessages(missionsEntity);
            } else {
                MissionsDialog dialog = (MissionsDialog) findDialog("MissionsDialog");
                if (dialog != null) {
                    dialog.data = missionsEntity;
                    MissionsListFragment missionsList = dialog.missionsFragment;
                    if (missionsList != null) {
                        missionsList.showData(missionsEntity);
                    }
                }
            }
        }

        if (result instanceof GlobalMapEntity) {
            GlobalMapEntity res = (GlobalMapEntity) result;
            // Stores the city coordinates in the app-wide fields that the image-map branch falls
            // back to when params give no x and y.
            PelriRelV6App.selectedTabIndex = res.getCityX();
            PelriRelV6App.selectedSubTabIndex = res.getCityY();
            mapView.updateNavigationWidget();
            long incomingAttacksInitialTime = 0, allianceAttacksInitialTime = 0,
                    personalMissionsInitialTime = 0;

            int incomingAttacksCount = 0, allianceAttacksCount = 0,
                    personalMissionsCount = 0;

            MissionInfo missionInfo = res.getMissions();
            if (missionInfo != null) {
                GlobalMapEntity.Missions missions = (GlobalMapEntity.Missions) missionInfo;

                // All three counts come from one missions object. Incoming is the item count,
                // alliance is the number of rewards, and personal is the items array length minus
                // incoming. For example, 5 items with an item count of 2 give 2 incoming and 3
                // personal.
                incomingAttacksCount = missions.getItemCount();
                allianceAttacksCount = missions.getRewards() != null ?
                        missions.getRewards().length : 0;
                personalMissionsCount = missions.getItems() != null ? missions.getItems().length -
                        incomingAttacksCount : 0;

                MissionsDialog dialog = (MissionsDialog) findDialog("MissionsDialog");
                if (dialog != null) {
                    dialog.data = res;
                    MissionsListFragment missionsList = dialog.missionsFragment;
                    if (missionsList != null) {
                        missionsList.showData(res);
                    }
                }
                // Each row's countdown starts from a different field: finish time for incoming,
                // remaining time for alliance and duration for personal. Without missions, every
                // count and time stays 0 and setupMissionRow hides all three rows.
                incomingAttacksInitialTime = missions.getFinishTime();
                allianceAttacksInitialTime = missions.getRemainingTime();
                personalMissionsInitialTime = missions.getDuration();
            }

            setupMissionRow(incomingAttacksCount, incomingAttacksInitialTime,
                    GLOBAL_MAP_ON_FINISHED_INCOMING_ATTACKS, incomingAttacksLayout,
                    incomingAttacksBadge, incomingAttacksTimer);
            setupMissionRow(allianceAttacksCount, allianceAttacksInitialTime,
                    GLOBAL_MAP_ON_FINISHED_ALLIANCE_ATTACKS, allianceAttacksLayout,
                    allianceAttacksBadge, allianceAttacksTimer);
            setupMissionRow(personalMissionsCount, personalMissionsInitialTime,
                    GLOBAL_MAP_ON_FINISHED_PERSONAL_MISSIONS, personalMissionsLayout,
                    personalMissionsBadge, personalMissionsTimer);

            // Kept so loadBlocks can return the same blocks when the next request names the same
            // block set.
            blocks = res.getBlocks();
            mapView.setNewBlocks(blocks);

            processTutorialState(res);

            handleTutorialData(res);

            int unreadCount = res.getUnreadMessagesCount();
            if (unreadCount > 0) {
                messagesBadge.setText(String.valueOf(unreadCount));
                messagesBadge.setVisibility(View.VISIBLE);
            } else {
                messagesBadge.setVisibility(View.INVISIBLE);
            }

            boolean hasAlliance = res.hasAlliance();

            if (castlesButton != null) {
                if (!hasAlliance) {
                    castlesButton.setVisibility(View.GONE);
                } else {
                    castlesButton.setVisibility(View.VISIBLE);
                }
            }

            updateBarbarianVisibility(res);

            // Has no effect while an action dialog has set isBusy.
            enableLayout();
            if (cloudsPending) {
                return;
            }

            // first map data after opening: close the clouds dialog
            cloudsPending = true;

            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            CurtainDialog curtain = (CurtainDialog) activity.getSupportFragmentManager().
                    findFragmentByTag("CloudsDialog");
            if (curtain == null) {
                return;
            }
            // Drawing stops while the curtain animates away; IsometricMapRefresher is chained to
            // run after the curtain's dismiss callback.
            if (mapView != null) {
                mapView.stopDrawThread();
            }
            IsometricMapRefresher chainedCallback = new IsometricMapRefresher(this);
            curtain.playCloseAnimation(new ChainedDismissCallback(curtain, chainedCallback));
            Dialog dialog = curtain.getDialog();
            if (dialog == null) {
                return;
            }
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // With both flags set, the closing curtain window takes neither focus nor touches, so
            // input goes to the windows behind it.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else if (result instanceof GlobalMapImagesEntity) {
            GlobalMapImagesEntity globalMapImagesEntity = (GlobalMapImagesEntity) result;
            // Image entries are indexed by their type, and when two entries share a type the later
            // one replaces the earlier.
            SparseArray<GlobalMapImagesEntity.ObjectsItem> arr =
                    new SparseArray<GlobalMapImagesEntity.ObjectsItem>();

            GlobalMapImagesEntity.ObjectsItem[] objectsItems = globalMapImagesEntity.getObjects();
            if (objectsItems != null) {
                for (GlobalMapImagesEntity.ObjectsItem item : objectsItems) {
                    arr.put(item.getType(), item);
                }
            }

            mapView.setImagesMap(arr);

            int x;
            int y;
            // Coordinates in params take priority and are used up by nulling params, so later
            // results fall back to the stored city position.
            if (params != null && params.containsKey("x") && params.containsKey("y")) {
                x = params.getInt("x");
                y = params.getInt("y");
                params = null;
            } else {
                x = PelriRelV6App.selectedTabIndex;
                y = PelriRelV6App.selectedSubTabIndex;
            }
            // Schedules the progress bar to appear after 500 ms unless onLanguageChanged cancels
            // it first.
            onDestroyView2();
            mapView.centerOnTile(x, y);
        } else if (result instanceof ViewDescriptor) {
            // A ViewDescriptor names a dialog class and its data. A helper controller is created
            // for that class and wired to the activity and to this fragment as update listener and
            // dialog host, and then the dialog is shown with the merged arguments.
            final ViewDescriptor argument = (ViewDescriptor) result;

            Class viewClass = argument.viewClass;
            DialogBaseController helper = (DialogBaseController) AppUtils
                    .newHelperFor(viewClass);
            // The host activity must implement ControllerCallbacks, otherwise this cast throws
            // ClassCastException.
            helper.listener = (Controller.ControllerCallbacks) getActivity();
            helper.updateListener = this;
            helper.dialog = this;

            final Serializable data = argument.data;
            BaseEntity resp = (BaseEntity) data;
            handleEntityMessages(resp);
            // A blocking message ends the branch after it has been handled, so no dialog opens.
            if (hasBlockingMessage(resp)) {
                return;
            }

            if (argument.arguments == null) {
                argument.arguments = new Bundle();
            }
            Bundle arguments = argument.arguments;
            // Values from args overwrite any keys of the same name already in the descriptor's
            // arguments.
            if (args != null) {
                arguments.putAll(args);
            }
            FragmentManager fm = getFragmentManager();
            // Without a fragment manager no dialog can be shown, so the layout is re-enabled to
            // keep the map usable.
            if (fm == null) {
                enableLayout();
                return;
            }
            FragmentTransaction ft = fm.beginTransaction();
            // Any earlier fragment tagged "dialog" is removed in the same transaction that adds
            // the new one.
            Fragment prev = fm.findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }

            LoadingDialogBase dialog = DialogFactory.instantiateWithData(viewClass,
                    data, helper, arguments, this);

            dialog.addDismissListener(new OnceDismissListener(this));
            // show commits the transaction; an IllegalStateException, for example after the state
            // has been saved, is logged and the dialog is not shown.
            try {
                dialog.show(ft, "dialog");
            } catch (IllegalStateException e) {
                Log.e("GlobalMapView", e.getMessage());
            }
        }
    }

    @Override
    public final String getTitleText() {
        return null;
    }

    @Override
    public final void onLanguageChanged() {
        // Runs the base handling, then removes the pending progress-bar runnable and hides the
        // bar.
        super.onLanguageChanged();
        if (progressBar != null) {
            progressBar.removeCallbacks(hideProgressRunnable);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides one mission row. A count above 1 shows the number on the badge, a count of 1
     * shows only the timer, and 0 or less hides the row, badge and timer and clears the click
     * listener. A visible row starts a countdown from time under typeId, and when it ends, pending
     * params are handled only if the fragment is still added and visible.
     */
    public final void setupMissionRow(int count, long time, int typeId,
                                      RelativeLayout row, TextView badge, TextView timer) {
        if (count > 0) {
            if (count > 1) {
                badge.setText(String.valueOf(count));
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }
            timer.setVisibility(View.VISIBLE);
            row.setVisibility(View.VISIBLE);
            row.setOnClickListener(clickListener);

            DialogHostFragment.CompletionCallback completionCallback = new DialogHostFragment.CompletionCallback() {
                @Override
                public final void onFinished() {
                    if (isAdded() && isVisible()) {
                        handlePendingParams();
                    }
                }
            };

            startCountdown(time, typeId,
                    timer, completionCallback);
        } else {
            row.setOnClickListener(null);
            badge.setVisibility(View.GONE);
            timer.setVisibility(View.GONE);
            row.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroyView2() {
        // Only posts hideProgressRunnable with a 500 ms delay, so the bar shows unless
        // onLanguageChanged removes it first.
        if (progressBar != null) {
            progressBar.postDelayed(hideProgressRunnable, 500);
        }
    }

    // [end_data]

    // [controller]

    @Override
    public final void onButtonClicked(MessageDialog dialog, Bundle args, int which) {

    }

    @Override
    public final void enableLayout() {
        // While isBusy is set the base enable is skipped, so taps and results cannot unlock the
        // screen during an action dialog.
        if (!isBusy) {
            super.enableLayout();
        }
    }

    @Override
    public void clearContent() {
        super.clearContent();
        // showAll runs only when the helper reports that not every registered view is hidden.
        if (hidingHelper != null && !hidingHelper.allHidden()) {
            hidingHelper.showAll(null);
        }
    }

    /**
     * Requests map blocks for the given ids. An empty set only re-enables the layout. A load
     * starts when no set was requested before, when force is true, or when the set differs from
     * the last one; otherwise the cached blocks go back to the map. For example, asking twice for
     * {4, 5} without force loads once and reuses the blocks the second time.
     */
    public final void loadBlocks(HashSet<Integer> set, boolean force) {
        if (set.isEmpty()) {
            enableLayout();
            return;
        }
        if (selectedBlocks == null || force || !selectedBlocks.equals(set)) { // REFRESH
            // Keeps the caller's set object itself as the last request, not a copy.
            selectedBlocks = set;

            Log.d("GlobalMapView", "loading blocks: " + set);
            onLanguageChanged();

            AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
                    new GlobalMapForwardCallback(controller, controller.listener)).load(set);
        } else {
            mapView.setNewBlocks(blocks);
            if (!isBusy) {
                enableLayout();
            }
        }
    }

    /**
     * Handles a tile tap after a 1000 ms debounce and a range check, then loads details chosen by
     * the tile's type. An ignored tap still updates lastTapTime, so taps at 0, 600 and 1300 ms
     * load only once: 600 comes 600 ms after 0, and 1300 comes 700 ms after 600. Rows outside 0 to
     * 2020 and columns outside -1010 to 1010 return before the layout is disabled.
     */
    public final void onTileTapped(IsometricGlobalMapView.TileTapIsometricPoint isometricPoint, GlobalMapTile mapTile) {
        this.playSoundFx();
        final long time = System.currentTimeMillis();
        if ((time - lastTapTime)<1000) {
            lastTapTime = time;
            enableLayout();
            return;
        }
        lastTapTime = time;
        int type = mapTile.type;
        String playerName = mapTile.value;
        String holdingName = mapTile.subId;
        int clickedTileX = mapTile.row;
        int clickedTileY = mapTile.column;
        if (clickedTileY > 1010 || clickedTileY < -1010 || clickedTileX > 2020 ||
                clickedTileX < 0) {
            return;
        }
        // The layout stays disabled while a load is in flight; the branches that load nothing
        // re-enable it themselves.
        disableLayout();
        // Types 1 and 2 choose by ownership, checking own tiles first, then alliance tiles, then
        // all others.
        switch (type) {
            case 1:
                if (mapTile.own) {
                    controller.loadMyHoldings(1,
                            clickedTileX, clickedTileY, playerName);
                } else if (mapTile.ownAlliance) {
                    controller.loadAllyEnemyHoldings(1, clickedTileX,
                            clickedTileY, playerName);
                } else {
                    controller.loadEnemyHoldings(1, clickedTileX,
                            clickedTileY, playerName);
                }
                break;
            case 2:
                if (mapTile.own) {
                    controller.loadMyHoldings(2,
                            clickedTileX, clickedTileY, playerName);
                } else if (mapTile.ownAlliance) {
                    controller.loadAllyEnemyHoldings(2,
                            clickedTileX, clickedTileY, playerName);
                } else {
                    controller.loadEnemyHoldings(2,
                            clickedTileX, clickedTileY, playerName);
                }
                break;
            // Types 3 to 5 add one case for own tiles: a non-zero construction time calls
            // loadUnderConstruction instead of loadMyHoldings.
            case 3:
                if (mapTile.own) {
                    if (mapTile.constructionTime != 0) {
                        controller.loadUnderConstruction(3,
                                clickedTileX, clickedTileY, playerName);
                    } else {
                        controller.loadMyHoldings(3,
                                clickedTileX, clickedTileY, playerName);
                    }
                } else if (mapTile.ownAlliance) {
                    controller.loadAllyEnemyHoldings(3,
                            clickedTileX, clickedTileY, playerName);
                } else {
                    controller.loadEnemyHoldings(3,
                            clickedTileX, clickedTileY, playerName);
                }
                break;
            case 4:
                if (mapTile.own) {
                    if (mapTile.constructionTime != 0) {
                        controller.loadUnderConstruction(
                                4,
                                clickedTileX, clickedTileY, playerName);
                    } else {
                        controller.loadMyHoldings(4,
                                clickedTileX, clickedTileY, playerName);
                    }
                } else if (mapTile.ownAlliance) {
                    controller.loadAllyEnemyHoldings(4,
                            clickedTileX, clickedTileY, playerName);
                } else {
                    controller.loadEnemyHoldings(4,
                            clickedTileX, clickedTileY, playerName);
                }
                break;
            case 5:
                if (mapTile.own) {
                    if (mapTile.constructionTime != 0) {
                        controller.loadUnderConstruction(5,
                                clickedTileX, clickedTileY, playerName);
                    } else {
                        controller.loadMyHoldings(5,
                                clickedTileX, clickedTileY, playerName);
                    }
                } else if (mapTile.ownAlliance) {
                    controller.loadAllyEnemyHoldings(5,
                            clickedTileX, clickedTileY, playerName);
                } else {
                    controller.loadEnemyHoldings(5,
                            clickedTileX, clickedTileY, playerName);
                }
                break;
            // Type 6 goes through the vassal service and picks the own, ally or enemy load using
            // the same ownership flags.
            case 6:
                if (mapTile.own) {
                    AsyncServiceFactory.getVassalService(new MyVassalCallback(controller,
                            controller.listener,
                            playerName,
                            clickedTileX,
                            clickedTileY))
                            .loadMyVassal(playerName, clickedTileX, clickedTileY);
                } else if (mapTile.ownAlliance) {
                    AsyncServiceFactory.getVassalService(new AllyVassalCallback(controller,
                            controller.listener,
                            playerName,
                            clickedTileX,
                            clickedTileY))
                            .loadAllyVassal(playerName, clickedTileX, clickedTileY);
                } else {
                    AsyncServiceFactory.getVassalService(new EnemyVassalCallback(controller,
                            controller.listener,
                            playerName,
                            clickedTileX,
                            clickedTileY))
                            .loadEnemyVassal(playerName, clickedTileX, clickedTileY);
                }
                break;
            // Types 7 and 8 also pass the tile's subId to their callbacks.
            case 7:
                NpcCallback npcCallback = new NpcCallback(controller,
                        controller.listener,
                        playerName,
                        clickedTileX,
                        clickedTileY,
                        holdingName);
                AsyncServiceFactory.createAsyncService(NpcService.class, npcCallback)
                        .load(playerName, clickedTileX, clickedTileY);
                break;
            case 8:
                BarbarianCampCallback barbarianCampCallback = new BarbarianCampCallback(controller,
                        controller.listener, playerName, clickedTileX, clickedTileY, holdingName);
                AsyncServiceFactory.createAsyncService(BarbarianCampService.class,
                        barbarianCampCallback)
                        .load(playerName, clickedTileX, clickedTileY);
                break;
            case 9: {
                // When the current type is special and isEternalCastle is false, an error dialog
                // is shown, the layout is re-enabled and content is hidden instead of loading.
                if (PelriRelV6App.isSpecialType(PelriRelV6App.currentType) &&
                        !isEternalCastle) {
                    showErrorDialogWithListener(getString(R.string.boss_attack_from_alliance_holding), null);
                    enableLayout();
                    hideContent();
                } else {
                    WorldBossCallback worldBossCallback = new WorldBossCallback(controller,
                            controller.listener, playerName, clickedTileX, clickedTileY);
                    AsyncServiceFactory.createAsyncService(WorldBossMapService.class,
                            worldBossCallback).load(playerName, clickedTileX, clickedTileY);
                }
                break;
            }
            case 21:
                RallyPointCallback rallyPointCallback = new RallyPointCallback(controller,
                        controller.listener, playerName, clickedTileX, clickedTileY);
                AsyncServiceFactory.createAsyncService(RallyPointsService.class, rallyPointCallback)
                        .load(playerName, clickedTileX, clickedTileY);
                break;
            // Terrain taps use the tapped isometric point rather than the tile's row and column.
            case 10:
                int x = isometricPoint.x;
                int y = isometricPoint.y;
                TerrainCallback terrainCallback = new TerrainCallback(controller,
                        controller.listener, playerName, x, y);
                AsyncServiceFactory.getTerrainService(terrainCallback)
                        .loadTerrainInfo(playerName, x, y);
                break;
            case 22:
                AllianceCastleCallback allianceCastleCallback = new AllianceCastleCallback(
                        controller, controller.listener, playerName, clickedTileX, clickedTileY);
                AsyncServiceFactory.createAsyncService(AllianceCastlesAsyncService.class,
                        allianceCastleCallback)
                        .load(playerName, clickedTileX, clickedTileY);
                break;
            default:
                enableLayout();
                break;
        }
    }

    /**
     * Countdown type ids that startCountdown receives for the incoming, alliance and personal
     * mission rows.
     */
    private static final int GLOBAL_MAP_ON_FINISHED_INCOMING_ATTACKS = 80;
    private static final int GLOBAL_MAP_ON_FINISHED_ALLIANCE_ATTACKS = 81;
    private static final int GLOBAL_MAP_ON_FINISHED_PERSONAL_MISSIONS = 82;
    /**
     * Option ids handled by handleOption; 742 is also the barbarian widget's tag.
     */
    private static final int IGNORE_BULK_SELL_FEATURE = 741;
    private static final int GLOBAL_MAP_BARBARIAN_FAST_SEARCH = 742;

    @Override
    public final void handleTutorialData(Serializable result) {
        // Keeps the entity only when it carries tutorial info, then passes every result on to the
        // base handling.
        if (result instanceof GlobalMapEntity) {
            GlobalMapEntity res = (GlobalMapEntity) result;
            GlobalData tutorialEntity = res.getGlobalData();
            if (tutorialEntity != null && tutorialEntity.getTutorialInfo() != null) {
                globalMapEntity = res;
            }
        }
        super.handleTutorialData(result);
    }

    /**
     * Runs the action for a tapped option. The layout is disabled first; branches that start a
     * service load or show a dialog leave it disabled, and the others re-enable it. Integer values
     * match the tags and menu ids set in initViews and setupFooter: 1 opens the clouds dialog, 2
     * opens map search, 3 castles, 5 bookmarks, 6 and 7 toggle map overlays, 14 messages, and 23
     * to 25 the missions dialog. A ZoomState value steps to the next state, which is stored and
     * applied.
     */
    public static void handleOption(GlobalMapFragment fragment, Object data) {
        fragment.playSoundFx();
        fragment.disableLayout();
        if (data instanceof Integer) {
            boolean openMissionsDialog = false;

            switch ((Integer) data) {
                case 1:
                    fragment.openCloudsDialog();
                    break;
                case 2:
                    fragment.openMapSearch();
                    break;
                case 3: {
                    MapHoldingsController controller = fragment.controller;
                    InfluenceCastlesAsyncService service =
                            AsyncServiceFactory.createAsyncService(InfluenceCastlesAsyncService.class,
                                    new AsyncServiceCallbackForView(controller.listener,
                                            AllianceCastlesFragment.class));
                    service.load();
                    break;
                }
                case 5: {
                    MapHoldingsController controller = fragment.controller;
                    BookmarksAsyncService global = AsyncServiceFactory.createAsyncService(
                            BookmarksAsyncService.class, new AsyncServiceCallbackForView(controller.listener,
                                    BookmarksTabsFragment.class));
                    global.loadPersonalBookmarks();
                    break;
                }
                case 6: {
                    IsometricGlobalMapView mapView = fragment.mapView;
                    // These toggles need no load, so the map is redrawn and relaid out and the
                    // layout is re-enabled right away.
                    mapView.showCards = !mapView.showCards;
                    mapView.invalidate();
                    mapView.requestLayout();
                    fragment.enableLayout();
                    break;
                }
                case 7: {
                    IsometricGlobalMapView mapView = fragment.mapView;
                    mapView.showLockedTiles = !mapView.showLockedTiles;
                    mapView.invalidate();
                    mapView.requestLayout();
                    fragment.enableLayout();
                    break;
                }
                case 14: {
                    MapHoldingsController controller = fragment.controller;
                    AsyncServiceFactory.createAsyncService(MessagesHomeAsyncService.class,
                            new AsyncServiceCallbackForView(controller.listener,
                                    MessagesHomeFragment.class)).load();
                    break;
                }
                case 23:
                case 24:
                case 25:
                    openMissionsDialog = true;
                    break;
                // If chat rules exist and have not been accepted, a checkbox dialog shows them and
                // the method returns with the layout still disabled; otherwise the controller's
                // main dialog opens.
                case IGNORE_BULK_SELL_FEATURE:
                    VillageEntity.ChatConfirmation chatConfirmation = PelriRelV6App.chatConfirmation;
                    if (chatConfirmation != null && !chatConfirmation.isAccepted()) {
                        String string    = chatConfirmation.getDisclaimer();
                        String okButton  = chatConfirmation.getButtonText();
                        String checkBox  = chatConfirmation.getCheckBoxText();

                        String dialogTitle = fragment.getString(R.string.dialog_title_notice);
                        MessageDialog dialog = DialogFactory.createCheckBoxDialog(
                                dialogTitle,
                                string,
                                checkBox,
                                okButton,
                                new ChatRulesDialogListener(fragment));

                        dialog.addDismissListener(new SingleDismissListener(fragment));

                        dialog.show(fragment.getFragmentManager(), "ChatConfirmationDialogTag");
                        return;
                    }
                    fragment.controller.openMainDialog();
                    break;
                case GLOBAL_MAP_BARBARIAN_FAST_SEARCH: {
                    MapHoldingsController controller = fragment.controller;
                    Bundle bundle = new Bundle();
                    // The view receives the same ASC order that loadFastSearch is called with.
                    bundle.putString("order", "ASC");
                    AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
                            new AsyncServiceCallbackForView(controller.listener,
                                    BarbarianFastSearchView.class, bundle)).loadFastSearch(1, "ASC");
                    break;
                }
                default:
                    fragment.enableLayout();
                    break;
            }

            // Row 24 asks the dialog to open on its alliance tab, and all three rows get top and
            // bottom padding from addPaddingArgs. If showDialogByTag fails, the layout is
            // re-enabled and content hidden.
            if (openMissionsDialog) {
                Bundle args = null;
                if ((Integer) data == 24) {
                    args = new Bundle();
                    args.putBoolean("open_alliance_tab", true);
                }
                args = fragment.addPaddingArgs(args);
                ((MissionsDialog) fragment.findDialog("MissionsDialog"))
                        .viewListener = new ViewEventDispatcher(fragment);
                if (!fragment.showDialogByTag(args, "MissionsDialog")) {
                    fragment.enableLayout();
                    fragment.hideContent();
                }
            }
        } else if (data instanceof IsometricGlobalMapView.ZoomState) {
            // next gives the state after the tapped one. It is saved under pref_global_map_zoom,
            // which initViews reads back, and commit writes it synchronously before the map
            // applies it.
            IsometricGlobalMapView.ZoomState zoomState = IsometricGlobalMapView.ZoomState
                    .next((IsometricGlobalMapView.ZoomState) data);
            fragment.zoomWidget.setTag(zoomState);
            @DrawableRes int resId = 0;
            switch (zoomState) {
                case ZOOM_IN:
                    resId = R.drawable.widget_global_map_zoom_in;
                    break;
                case ZOOM_OUT:
                    resId = R.drawable.widget_global_map_zoom_out;
                    break;
            }
            fragment.zoomWidget.setImageResource(resId);

            PelriRelV6App app = PelriRelV6App.instance;
            if (app != null) {
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(app);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("pref_global_map_zoom", zoomState.getId());
                editor.commit();
            }
            fragment.mapView.setZoomState(zoomState);
            fragment.enableLayout();
        }
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        // Opened with coordinates alone (openCoordinates), or with a model that its host handed
        // over before the view existed (an annex's message), the map has not loaded yet: it loads
        // its images and blocks itself.
        if (firstLoad) {
            updateContent();
        }
    }

    @Override
    public void updateContent() {
        // Params may already be cleared; the flag then keeps its last value.
        if (params != null) {
            isEternalCastle = params.getBoolean("isEternalCastle");
        }

        // The first run disables the layout and loads the image map; later runs only re-centre on
        // x and y params and use them up.
        if (firstLoad) {
            disableLayout();
            AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
                    new OwnerForwardCallback(controller, controller.listener)).loadImagesMap();
        } else if(params != null && params.containsKey("x") && this.params.containsKey("y")){
            int x = params.getInt("x");
            int y = params.getInt("y");
            params = null;
            mapView.centerOnTile(x, y);
        }

        firstLoad = false;
        // The navigation icon is updated to the current type on every run.
        navigationHoldingIcon.setImageResource(GameIconResolver.getTopBarPictogram(PelriRelV6App.currentType));
    }

    @Override
    public final void onViewsRestored() {
        // Restarts drawing, which showActionDialog and openCloudsDialog stop.
        if (mapView != null) {
            mapView.startDrawThread();
        }

        handleTutorialData(model);
        // The open-on-refresh key is removed after use, so each request opens the clouds dialog
        // once.
        if (params != null && params.containsKey("arg_open_village_on_refresh")) {
            disableLayout();
            openCloudsDialog();
            params.remove("arg_open_village_on_refresh");
        } else {
            handlePendingParams();
        }
    }

    /**
     * Forces a block reload, then acts on one-time params. "freeDormelix" frees the vassal id in
     * "dormelixId", asking for confirmation first when confirmations are enabled, and "error_msg"
     * shows an error dialog. Each key is removed once handled, so a later call does not repeat it.
     */
    public final void handlePendingParams() {
        mapView.requestBlocks(true); // refresh the view
        if (params == null) {
            return;
        }
        if (params.containsKey("freeDormelix")) {
            int vassalId = params.getInt("dormelixId");
            if (OtherSettingsFragment.isConfirmationsEnabled()) {
                VassalFreeListener listener = new VassalFreeListener(this, vassalId);
                DialogFactory.createDialog(DialogScreen.DialogType.CONFIRMATION,
                        R.string.dormelix_free_message, listener).show(getFragmentManager(), "");
            } else {
                AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                        new GlobalMapLoadCallback(controller, controller.listener, selectedBlocks)).
                        freeVassal(vassalId);
            }
            params.remove("freeDormelix");
        }
        if (params.containsKey("error_msg")) {
            String errorMessage = params.getString("error_msg");
            params.remove("error_msg");
            showErrorDialogWithListener(errorMessage, null);
        }
    }

    // [end_controller]

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void runPendingUpdate() {
        // Ends the busy state set by showActionDialog: it re-enables the layout, lets the map
        // notify draws again and restarts the draw thread 300 ms later.
        super.runPendingUpdate();
        isBusy = false;
        enableLayout();
        if (mapView != null) {
            mapView.setShouldSkipNotifyForDraw(false);
            mapView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (mapView != null) {
                        mapView.startDrawThread();
                    }
                }
            }, 300);
        }
    }

    @Override
    public final void showActionDialog(String screenName, ImperiaView.ActionCallback callback) {
        super.showActionDialog(screenName, callback);
        // Marks the screen busy first, so enableLayout calls made until runPendingUpdate have no
        // effect.
        isBusy = true;
        if (mapView != null) {
            // During the tutorial, draws stop notifying and one last redraw is posted.
            if (isInTutorial) {
                mapView.setShouldSkipNotifyForDraw(true);
                mapView.postInvalidate();
            }
            // Cancels any running block load and stops drawing before the screen changes.
            if (mapView.blocksTask != null) {
                mapView.blocksTask.cancel(true);
            }
            mapView.stopDrawThread();
        }
        // Dismiss all before a new dialog is shown:
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            DialogFragment fragment =
                    (DialogFragment) (fm.findFragmentByTag("dialog"));
            if (fragment != null) {
                try {
                    fragment.dismissAllowingStateLoss();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        onLanguageChanged();
        disableLayout();

        // The target class decides how the map leaves. For the main game activity, when the screen
        // is not this class, both panels slide. For the dispatcher, all registered views are
        // hidden. Otherwise the callback runs at once.
        Class screenClass = ActivityRouter.resolveActivityClass(screenName);

        if (!getClass().getCanonicalName().equals(screenName) &&
                MainGameActivity.class.equals(screenClass)) {
            if (rightPanel != null && leftPanel != null) {
                animateSlide(rightPanel, false, null);
                // Only the left slide carries the callback, so the action runs when that animation
                // ends; both slides use the same duration.
                animateSlide(leftPanel, true, new AnimationEndCallback(callback));
                return;
            }
        }

        if (DispatcherActivity.class.equals(screenClass)) {
            HidingFinishedCallback callback1 = new HidingFinishedCallback(callback);
            // When hideAll returns false, the end callback is called here directly.
            if (!hidingHelper.hideAll(callback1)) {
                callback1.onAnimationEnd();
            }
        } else if (callback != null) {
            callback.onAction();
        }
    }

    // [helper methods]

    public final Bundle addPaddingArgs(Bundle args) {
        // Creates the bundle when null, then adds a top padding of 150 dp converted to pixels and
        // a bottom padding equal to the footer height, which is 0 before the footer exists.
        if (args == null) {
            args = new Bundle();
        }
        int headerHeight = ScreenUtils.dpToPx(150.0F,
                getActivity());
        args.putInt("MINIMUM_PADDING_TOP_KEY",
                headerHeight);
        int footerHeight = getFooterHeight();
        args.putInt("MINIMUM_PADDING_BOTTOM_KEY",
                footerHeight);
        return args;
    }

    /**
     * Animates a panel's left or right margin from its current value down to 0 over animDuration
     * with an accelerating curve, so a margin of 120 px shrinks slowly at first and quickly at the
     * end. MarginAnimatorListener receives each value together with the layout params and panel,
     * and the optional callback fires when the animation ends.
     */
    public final void animateSlide(View panel, boolean isLeft,
                                   AnimationEndCallback animationEndCallback) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) panel.getLayoutParams();
        int currentMargin = isLeft ? lp.leftMargin : lp.rightMargin;
        ValueAnimator animator = ValueAnimator.ofInt(currentMargin, 0);

        MarginAnimatorListener listener = new MarginAnimatorListener(isLeft, lp, panel);
        animator.addUpdateListener(listener);
        if (animationEndCallback != null) {
            animator.addListener(animationEndCallback);
        }
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(animDuration);
        animator.start();
    }

    /**
     * Opens the clouds curtain, whose ready callback loads the current village. It proceeds only
     * after cloudsPending is set and when no clouds dialog is already shown; otherwise it hides
     * content and re-enables the layout. Before showing the curtain it cancels block loading,
     * stops drawing and hides the progress bar.
     */
    public final void openCloudsDialog() {
        if (!cloudsPending || getActivity().getSupportFragmentManager().
                findFragmentByTag("CloudsDialog") != null) {
            hideContent();
            enableLayout();
            return;
        }
        if (mapView.blocksTask != null) {
            mapView.blocksTask.cancel(true);
        }
        mapView.stopDrawThread();
        onLanguageChanged();
        CurtainDialog cloudsDialog = CurtainDialog.newInstance(0,
                Gravity.CENTER, Gravity.CENTER,
                new BaseDialogFragment.ReadyCallback() {
                    // Guards onReady, so the village load and bitmap clearing run once even if
                    // onReady is called again.
                    public boolean loaded = false;

                    @Override
                    public final void onReady() {
                        if (!loaded) {
                            loaded = true;

                            MapHoldingsController mapHoldingsController = controller;
                            VillageLoadCallback villageLoadCallback = new VillageLoadCallback(mapHoldingsController.listener);
                            AsyncServiceFactory.getVillageAsyncService(villageLoadCallback).loadCurrentVillage();

                            BitmapPool bitmapPool = mapView.bitmapCache;
                            if (bitmapPool != null) {
                                try {
                                    bitmapPool.clearBitmaps();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

        cloudsDialog.show(getActivity().getSupportFragmentManager(), "CloudsDialog");
    }

    /**
     * A countdown on the map has ended: the visible blocks are loaded again.
     */
    @Override
    public final void onTimerFinished() {
        mapView.requestBlocks(true);
    }

    @Override
    public final void onFailure() {
        // A failure counts like the first result: the curtain-closing steps are skipped from now
        // on and openCloudsDialog is allowed.
        cloudsPending = true;
    }

    // [end_helper_methods]

    @Override
    public final void refresh() {
        // Ignored while the clouds dialog is shown. A first tap shows a toast, and a second tap
        // within 1000 ms opens the clouds dialog. For example, taps at 0 and 700 ms open it, while
        // taps at 0 and 1500 ms only show the toast twice.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        CurtainDialog curtainDialog = (CurtainDialog) fm.findFragmentByTag("CloudsDialog");
        if (curtainDialog != null) {
            return;
        }
        long timeMillis = System.currentTimeMillis();
        if (timeMillis - lastCloudsTapTime > 1000) {
            lastCloudsTapTime = timeMillis;
            String text = getLabel(R.string.open_village_notify_text);
            MessageToaster.show(getActivity(), text, Toast.LENGTH_LONG);
        } else {
            openCloudsDialog();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stops the map's timer runnable and sets isDrawingCards, then cancels each pending
        // Picasso request by its tag key before clearing the targets map.
        if (mapView.handler != null) {
            mapView.handler.removeCallbacks(mapView.timerRunnable);
        }
        mapView.isDrawingCards = true;
        ConcurrentHashMap<String, ?> loader = mapView.avatarLoader.targets;
        for (String key : loader.keySet()) {
            Picasso.get().cancelTag(key);
        }
        loader.clear();
    }

    @Override
    public final void onDestroyView() {
        // Registers this fragment again as the map's listeners, then cancels any block load,
        // clears pooled bitmaps and stops the timer before the view is destroyed.
        if (mapView != null) {
            mapView.setBlocksLoader(this);
            mapView.setGlobalMapOnTileTapListener(this);
            mapView.setOnGlobalMapTimerFinishedListener(this);
            mapView.setOnGlobalMapNavigationWidgetListener(this);
            if (mapView.blocksTask != null) {
                mapView.blocksTask.cancel(true);
            }
            BitmapPool bitmapPool = mapView.bitmapCache;
            if (bitmapPool != null) {
                try {
                    bitmapPool.clearBitmaps();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            if (mapView.handler != null) {
                mapView.handler.removeCallbacks(mapView.timerRunnable);
            }
        }

        firstLoad = true;
        super.onDestroyView();
    }

    @Override
    public final Integer[] getAnimatedViewIds() {
        return new Integer[]{26};
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    /**
     * Requests map search details with a callback that targets MapSearchFragment, leaving the
     * layout disabled from handleOption.
     */
    public final void openMapSearch() {
        MapHoldingsController controller = this.controller;
        AsyncServiceFactory.createAsyncService(MapSearchTabDetailsService.class,
                new AsyncServiceCallbackForView(controller.listener,
                        MapSearchFragment.class)).mapSearchDetails(true);
    }

    /**
     * Shows the barbarian search widget only when the entity offers barbarian search, and does
     * nothing before initViews has found the widget.
     */
    public void updateBarbarianVisibility(GlobalMapEntity res) {
        if (barbarianSearchWidget != null) {
            if (res.hasBarbarianSearch()) {
                barbarianSearchWidget.setVisibility(View.VISIBLE);
            } else {
                barbarianSearchWidget.setVisibility(View.GONE);
            }
        }
    }
}
