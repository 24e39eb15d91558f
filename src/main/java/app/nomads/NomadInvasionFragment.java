/*
 * Shows the nomad invasion screen: a header, a countdown timer and three tabs, driven by a
 * NomadsTabController. Register-button taps disable the layout and then either load the event's
 * realm or send a registration. Results delivered to onHoldingResult report errors, check a
 * village's downloads, switch global app state to the realm, or reload the selected tab. Opening
 * the village view is deferred through pendingRefresh until the fragment is visible. initViews
 * needs the header that initHeader inflates.
 */
package app.nomads;

import org.pelrirel.android.v6.util.FeatureFlag;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ui.countdown.CountdownTimer;
import app.dialog3.MapHoldingsController;
import app.download.Callback;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;
import app.nomads2.NomadsHostCallback;
import app.nomads2.NomadsHostRefreshCallback;
import app.nomads2.NomadsTabController;
import app.village2.VillageView;

import com.google.android.gms.internal.measurement.b0_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.base.FragmentManagerWrapper;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;
import org.pelrirel.android.v6.util.ActivityRouter;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.PreferencesHelper;

public class NomadInvasionFragment extends TabHostFragment implements CountdownTimer.CountdownListener, View.OnClickListener, MapHoldingsController.HoldingResultListener, Callback {
    /**
     * Header variant picked in initHeader; its root view is inserted into the tab bar by
     * initViews.
     */
    public NomadsHeaderBase viewDelegate;
    /**
     * Set when onAction runs while the fragment is hidden; clearContent replays the action once.
     */
    public boolean pendingRefresh;
    /**
     * Created in initViews and stopped in onDestroyView; it is handed to the header on every
     * updateContent.
     */
    public CountdownTimer rewardsHelper;
    /**
     * Last village received in onHoldingResult; onAction opens the village view with it.
     */
    public VillageEntity village;

    @Override
    public String getTitleText() {
        return getString(R.string.nomad_invasion_title);
    }

    @Override
    public void onHoldingResult(Bundle params, Object result) {
        if (result != null && result instanceof BaseEntity) {
            BaseEntity entity = (BaseEntity) result;
            handleEntityMessages(entity);
            // A result counts as failed when it has an error or when its first message, if present
            // and non-null, has type 3. Only the first message is checked. This test runs before
            // the type checks, so a failing VillageEntity never reaches the village branch.
            if (entity.hasError() || (entity.getMessages() != null &&
                    entity.getMessages().length > 0 && entity.getMessages()[0] != null &&
                    entity.getMessages()[0].getType() == 3)) {
                hideContent();
                enableLayout();
            } else if (result instanceof VillageEntity) {
                village = (VillageEntity) result;
                VillageEntity.DownloadItem[] downloads = village.getDownloads();
                hideLoader();
                if (downloads != null) {
                    long totalSize = village.getTotalSize();
                    getActivity();
                    // The `*=` keeps the long type, so the product is truncated back to a long:
                    // 1000 becomes 800.
                    if (!FeatureFlag.isEnabled()) {
                        totalSize *= 0.8f;
                    }
                    checkDownloads(totalSize, downloads);
                } else if (model instanceof NomadsAbstractEntity) {
                    NomadsAbstractEntity abstractEntity = (NomadsAbstractEntity) model;
                    NomadsAbstractEntity.RealmData realmData = abstractEntity.getRealmData();
                    PelriRelV6App.setBaseUrl(realmData.getRealmUrl());
                    PelriRelV6App.isNewsVisible = true;
                    PelriRelV6App.resetState();
                    PelriRelV6App.lastMenuIndex = realmData.getId();
                    Map<String, GlobalData.LockedFeatureInfo> lockedFeatureInfoMap =
                            entity.getGlobalData() == null ? null : entity.getGlobalData().getLockedFeatures();
                    // A missing locked-feature map leaves the previous app-wide map in place
                    // rather than clearing it.
                    if (lockedFeatureInfoMap != null) {
                        PelriRelV6App.lockedFeatures = lockedFeatureInfoMap;
                    }
                    if (realmData.getLanguageInfo() != null) {
                        String shortName = realmData.getLanguageInfo().getCode();
                        LocaleManager.applyLocale(realmData.getRulesId(), shortName);
                        // commit writes synchronously, so the language code is stored before
                        // executeAction runs.
                        PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).edit().putString("newDefaultLanguage", shortName).commit();
                    }
                    executeAction(this);
                }
            } else if (result instanceof RequestResultEntity) {
                // The layout is disabled while the selected section reloads after a request
                // result.
                disableRootView();
                disableLayout();
                ((NomadsTabController) controller).loadSection(selectedTab);
            }
        }
    }

    @Override
    public void clearContent() {
        super.clearContent();
        // The flag is cleared before calling onAction, so onAction can set it again if the
        // fragment is still not visible.
        if (pendingRefresh) {
            pendingRefresh = false;
            onAction();
        }
    }

    @Override
    public void onAction() {
        // When the fragment is hidden, the village view is not opened now; the request waits until
        // the next clearContent.
        if (isVisible()) {
            ((ViewBaseController) controller).openVillageView(village, params);
        } else {
            pendingRefresh = true;
        }
    }

    @Override
    public void initHeader(LayoutInflater inflater, ViewGroup parent) {
        super.initHeader(inflater, parent);
        // The header class depends on a static flag read each time the header is built.
        if (b0_2.b) {
            viewDelegate = new NomadsStartedHeader();
        } else {
            viewDelegate = new NomadsRegisterHeader();
        }
        // The header is inflated without attaching it to the parent, because initViews inserts it
        // into the tab bar at index 0.
        viewDelegate.rootView = inflater.inflate(viewDelegate.getLayoutId(), parent, false);
    }

    @Override
    public Controller createController() {
        return new NomadsTabController();
    }

    @Override
    public void initViews(View rootView) {
        ((ViewBaseController) controller).updateListener = this;
        // The update listener is assigned before the superclass setup runs.
        super.initViews(rootView);
        tabBarHeader.addView(viewDelegate.rootView, 0);
        viewDelegate.bindListeners(this);
        rewardsHelper = new CountdownTimer(this);
    }

    @Override
    public void onClick(View v) {
        // Input is locked first. Every branch that sends no request unlocks it again through
        // hideContent and enableLayout.
        disableRootView();
        disableLayout();
        if (v.getId() == R.id.register_btn) {
            if (model instanceof NomadsAbstractEntity) {
                NomadsAbstractEntity entity = (NomadsAbstractEntity) model;
                if (entity.isNomadsInvasionStarted()) {
                    NomadsAbstractEntity.RealmData realmData = entity.getRealmData();
                    FragmentManagerWrapper navigator = getDialogFragmentManager();
                    String tag = ActivityRouter.getStartActivityClass().getCanonicalName();
                    Fragment fragment = navigator.delegate.findFragmentByTag(tag);
                    // Resetting both saved offsets to -1 on the start screen's VillageView clears
                    // its remembered scroll before the realm changes.
                    if (fragment != null && fragment instanceof VillageView) {
                        VillageView villageView = (VillageView) fragment;
                        villageView.savedScrollX = -1;
                        villageView.savedScrollY = -1;
                    }
                    b0_2.c();
                    PelriRelV6App.setBaseUrl(realmData.getRealmUrl());
                    PelriRelV6App.isNewsVisible = true;
                    PelriRelV6App.lastMenuIndex = realmData.getId();
                    // Global realm state and the stored last realm are updated before the village
                    // service loads the realm, so they already point at the new realm when the
                    // load starts.
                    viewConfig = realmData.getViewConfig();
                    PreferencesHelper.setLastRealm(realmData.getId());
                    NomadsTabController tabController = (NomadsTabController) controller;
                    int realmId = realmData.getId();
                    AsyncServiceFactory.getVillageAsyncService(
                            new NomadsHostCallback(tabController, tabController.listener)).loadRealm(realmId);
                } else if (entity.isCanRegister()) {
                    NomadsTabController tabController = (NomadsTabController) controller;
                    int realm = entity.getRealm();
                    AsyncServiceFactory.createAsyncService(NomadsAsyncService.class,
                            new NomadsHostRefreshCallback(tabController, tabController.listener)).registerInNomadsRealm(realm);
                } else {
                    hideContent();
                    enableLayout();
                }
            } else {
                hideContent();
                enableLayout();
            }
        } else if (v.getId() == R.id.participants_layout) {
            // The participants area only shows a tooltip and then unlocks the layout.
            showTooltip(v, getString(R.string.participants));
            hideContent();
            enableLayout();
        } else {
            hideContent();
            enableLayout();
        }
    }

    @Override
    public void onDestroyView() {
        if (rewardsHelper != null) {
            // The timer is stopped before the view is torn down.
            rewardsHelper.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void updateContent() {
        super.updateContent();
        // The model must be a NomadsAbstractEntity or null; any other type throws
        // ClassCastException here.
        viewDelegate.bindEntity((NomadsAbstractEntity) model, rewardsHelper);
    }

    @Override
    public void onErrorCode(int code) {
        ((NomadsTabController) controller).loadSection(selectedTab);
    }

    @Override
    public TabHostFragment.TabAdapter createTabAdapter() {
        // Tab order is rules, rewards, schedule. createTabView matches labels by instanceof, and
        // an unknown tab type gets an empty label.
        List<TabContent<? extends Serializable, ? extends Controller>> contents = new ArrayList<>();
        contents.add(new NomadsRulesAdapter());
        contents.add(new NomadsRewardsSectionAdapter());
        contents.add(new NomadsScheduleFragment());
        return new TabHostFragment.TabAdapter(contents) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
                String text;
                if (tab instanceof NomadsRulesAdapter) {
                    text = getString(R.string.rules);
                } else if (tab instanceof NomadsRewardsSectionAdapter) {
                    text = getString(R.string.world_boss_rewards_tab);
                } else if (tab instanceof NomadsScheduleFragment) {
                    text = getString(R.string.nomad_schedule);
                } else {
                    text = "";
                }
                return createTabButton(text);
            }
        };
    }
}
