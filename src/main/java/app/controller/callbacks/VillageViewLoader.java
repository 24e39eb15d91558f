/*
 * Opens screens reached from the village, one method per screen or group of screens. Most methods
 * create an async service through AsyncServiceFactory, with either an AsyncServiceCallbackForView
 * bound to the target view class or a screen-specific callback, then call one load method and
 * leave the result to that callback. A few build a NavigationRequest and hand it to listener at
 * once. listener and updateListener, which are not declared here, are shared by every callback
 * created. openBuilding maps a tapped building id to its load, and ViewListener answers any
 * navigation by reopening the village.
 */
package app.controller.callbacks;

import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;
import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.activitylog.ActivityLogView;
import app.build.EconomyResearchFragment;
import app.build.MilitaryResearchFragment;
import app.build.MilitaryUniversityFragment;
import app.build.UniversityFragment;
import app.build.callbacks.TownHallHomeCallback;
import app.callbacks3.DefaultResultCallback;
import app.festivals.FestivalsResultCallback;
import app.people.PalaceHomeCallback;
import app.population.FarmsCurrentCallback;
import app.population.HousesCurrentCallback;
import app.loans.BankCallback;
import app.imperialroad.ImperialRoadBundleCallback;
import app.resources.CurrentProvinceCallback;
import app.service.commandcenter.CommandCenterCallback;
import app.tavern.TavernHomeView;
import barracks.BarracksHomeCallback;
import crafting2.CraftingBuildingCallback;
import temple.TabsResultCallback;
import wonders2.WondersListPlainCallback;
import app.polls.PollsView;
import app.shop.ImperialShopFragment;
import app.viber.ViberFriendsFragment;
import app.village2.VillageView;
import market2.MarketHomeFragment;
import news.NewsTabsFragment;
import ranking2.RankingMenuFragment;
import premium2.PremiumBuyDiamondsView;
import premium2.PremiumHomeView;
import createalliance.CreateAllianceFragment;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.bank.LoansAsyncService;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksHomeScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.build.TownHallAsyncService;
import org.pelrirel.android.v6.mvc.service.depotstation.DepotStationTransportAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;
import org.pelrirel.android.v6.mvc.service.commerce.ImperialRoadAsyncService;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;
import org.pelrirel.android.v6.mvc.service.caves.CavesService;
import org.pelrirel.android.v6.mvc.service.elvetor.HospitalService;
import org.pelrirel.android.v6.mvc.service.festivals.FestivalsAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.PalaceHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.population.FarmsCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.population.HousesCurrentAsyncService;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesCurrentProvinceAsyncService;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;
import org.pelrirel.android.v6.mvc.service.temple.TempleAsyncSevice;
import org.pelrirel.android.v6.mvc.service.wonders.WondersListAsyncService;
import org.pelrirel.android.v6.mvc.service.diary.ActivityLogAsyncService;
import org.pelrirel.android.v6.mvc.service.news.NewsAsyncService;
import org.pelrirel.android.v6.mvc.service.polls.PollsAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumBuyDiamondsAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumSpecialOfferAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;
import org.pelrirel.android.v6.mvc.view.quests.QuestsTabHostView;
import org.pelrirel.android.v6.util.DeviceUtils;
import org.pelrirel.android.v6.util.UnitsType;

public class VillageViewLoader extends BaseController {

    /**
     * Callbacks object that turns any navigation request into a return to the village.
     */
    public final ViewListener villageListener = new ViewListener();

    public final void loadActivityLog(boolean isDiary) {
        // A diary load reports its result to updateListener with a null bundle, so no screen is
        // opened here; otherwise the result is bound to ActivityLogView. Both branches reach the
        // same service and the same load call.
        AbstractAsyncServiceCallback callback;
        if (isDiary) {
            callback = new AbstractAsyncServiceCallback(listener) {
                @Override
                public final <E extends Serializable> void onServiceResult(E entity) {
                    VillageViewLoader.this.updateListener.onHoldingResult(null, entity);
                }
            };
        } else {
            callback = new AsyncServiceCallbackForView(listener, ActivityLogView.class);
        }
        AsyncServiceFactory.createAsyncService(ActivityLogAsyncService.class, callback).load();
    }

    /**
     * Navigates at once to CreateAllianceFragment, with no service load, no entity and no
     * arguments.
     */
    public void showVillageScreen() {
        NavigationRequest<Serializable> request = new NavigationRequest<>(CreateAllianceFragment.class, null, null);
        listener.onNavigate(request);
    }

    public void showHistoryScreen() {
        NavigationRequest<Serializable> request = new NavigationRequest<>(MarketHomeFragment.class, null, null);
        // The message keyed by the fragment's canonical name opens the screen; the request, single-top,
        // is then handed to it instead of opening a second market.
        request.singleTop = true;
        listener.onMessage(null, MarketHomeFragment.class.getCanonicalName());
        listener.onNavigate(request);
    }

    public final void loadNews(boolean isFromNotification) {
        // The bundle built from the key hasNews and isFromNotification goes with the result to
        // NewsTabsFragment.
        NewsAsyncService newsAsyncService = AsyncServiceFactory.createAsyncService(NewsAsyncService.class,
                new AsyncServiceCallbackForView(listener, NewsTabsFragment.class, android.support.v4.media.SharedHelpers.booleanBundle("hasNews", isFromNotification)));
        newsAsyncService.loadCurrentNews();
    }

    public final void loadPolls2(boolean fromDeeplink) {
        // In the same way, fromDeeplink is paired with the key small_screen for the PollsView
        // bundle.
        PollsAsyncService pollsAsyncService = AsyncServiceFactory.createAsyncService(PollsAsyncService.class, new AsyncServiceCallbackForView(listener, PollsView.class, android.support.v4.media.SharedHelpers.booleanBundle("small_screen", fromDeeplink)));
        pollsAsyncService.loadPolls();
    }

    public final void openQuestsTab(QuestsEntity questsEntity, Bundle bundle) {
        QuestsEntity.QuestsList questsList;
        // selectedTab counts from zero while getActiveTab counts from one. With a tab count of 3,
        // active tab 2 gives 1, active tab 5 exceeds the count and gives 1, and achievements take
        // the last tab, 2. A null entity or a null list keeps 0.
        int selectedTab = 0;
        if (questsEntity != null && (questsList = questsEntity.getQuestsList()) != null) {
            if (QuestsTabHostView.shouldShowAchievements(questsList)) {
                selectedTab = QuestsTabHostView.getTabCount() - 1;
            } else if (questsList.getActiveTab() > QuestsTabHostView.getTabCount()) {
                selectedTab = 1;
            } else {
                selectedTab = questsList.getActiveTab() - 1;
            }
        }
        // A null bundle is replaced, so the request always carries arguments; a caller's bundle is
        // written into directly.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // With tab 0, for example active tab 1, nothing is written, so any arg_selected_tab
        // already in a caller's bundle stays as it was.
        if (selectedTab != 0) {
            bundle.putInt("arg_selected_tab", selectedTab);
        }
        NavigationRequest<QuestsEntity> navigationRequest = new NavigationRequest<>(QuestsTabHostView.class, questsEntity, bundle);
        listener.onNavigate(navigationRequest);
    }

    public final void openRankingHome() {
        // Opens the ranking menu at once with a newly constructed RankingHomeEntity instead of
        // loading one.
        NavigationRequest<RankingHomeEntity> navigationRequest = new NavigationRequest<>(RankingMenuFragment.class, new RankingHomeEntity(), null);
        listener.onNavigate(navigationRequest);
    }

    /**
     * The result goes through an UpdateAsyncServiceCallback built with both listener and
     * updateListener. The load is given the animation flag and the payment provider id of the
     * SEASONS store configuration.
     */
    public final void loadSpecialOffers() {
        ((PremiumSpecialOfferAsyncService) AsyncServiceFactory.createAsyncService(PremiumSpecialOfferAsyncService.class, new UpdateAsyncServiceCallback(listener, updateListener)))
                .load(PelriRelV6App.isAnimationEnabled, ReleaseConfigurations.Store.SEASONS.getPaymentProviderId());
    }

    public final void loadViber(boolean isInvited) {
        // Invited users get a params bundle built from 1 and the arg_selected_tab key; others pass
        // null params. The same flag then picks which list is loaded, and both start at 0.
        Bundle params = isInvited ? androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(1, "arg_selected_tab") : null;
        ViberAsyncService service = AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                new AsyncServiceCallbackForView(listener, ViberFriendsFragment.class, params));
        if (isInvited) {
            service.loadInviteList(0);
        } else {
            service.loadFriends(0);
        }
    }

    /**
     * The diamonds load gets the animation flag, the SEASONS payment provider id and the SIM
     * country code read from the application instance.
     */
    @Override
    public final void loadBuyDiamonds() {
        ((PremiumBuyDiamondsAsyncService) AsyncServiceFactory.createAsyncService(PremiumBuyDiamondsAsyncService.class, new AsyncServiceCallbackForView(listener, PremiumBuyDiamondsView.class)))
                .load(PelriRelV6App.isAnimationEnabled, ReleaseConfigurations.Store.SEASONS.getPaymentProviderId(), DeviceUtils.getSimCountryCode(PelriRelV6App.instance));
    }

    /**
     * The caller's params bundle goes unchanged with the result to PremiumHomeView.
     */
    @Override
    public final void loadPremiumHome(Bundle params) {
        ((PremiumAsyncService) AsyncServiceFactory.createAsyncService(PremiumAsyncService.class, new AsyncServiceCallbackForView(listener, PremiumHomeView.class, params)))
                .loadPremiumHomeView();
    }

    /**
     * Hot offers are loaded through the imperial items service and bound to ImperialShopFragment.
     */
    @Override
    public final void loadHotOffers2() {
        AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new AsyncServiceCallbackForView(listener, ImperialShopFragment.class))
                .loadHotOffers();
    }

    /**
     * Opens a holding tapped in the holdings dialog: a village holding becomes the village shown,
     * loaded as a full village change. Other holdings are opened by their own screens.
     */
    public final void openHolding(int holdingId, int distance, boolean isVillage, Bundle args) {
        // Only village holdings do anything here; the id goes to updateVillage with the user
        // context, true and no bundle.
        if (isVillage) {
            updateVillage(holdingId, VillageAsyncService.CONTEXT_USER, true, null);
        }
    }

    /**
     * A building tapped on the village (its id as util/BuildingNames names it) opens its screen:
     * the building's own load, whose callback navigates to the screen. Buildings with no screen
     * (colonial office, monument, military camp) open nothing.
     */
    public final void openBuilding(int buildingId) {
        // Ids with no case fall out of the switch, and nothing is loaded. Ids that share a case
        // share one service and callback; for example, 1 to 3 all load the current province's
        // resources.
        switch (buildingId) {
            case 1:
            case 2:
            case 3:
                AsyncServiceFactory.createAsyncService(ResourcesCurrentProvinceAsyncService.class,
                        new CurrentProvinceCallback(listener)).load();
                break;
            case 4:
                // The transport callback gets a fresh Bundle, into which it writes
                // has_gold_transfer before the base callback receives the result.
                AsyncServiceFactory.createAsyncService(DepotStationTransportAsyncService.class,
                        new DepotTransportCallback(new Bundle(), listener)).loadTransport();
                break;
            case 5:
                AsyncServiceFactory.createAsyncService(HousesCurrentAsyncService.class, new HousesCurrentCallback(listener)).load();
                break;
            case 6:
                AsyncServiceFactory.createAsyncService(FarmsCurrentAsyncService.class, new FarmsCurrentCallback(listener)).load();
                break;
            case 7:
                openBuildScreen(UniversityFragment.class, 1);
                break;
            case 8:
                openBuildScreen(EconomyResearchFragment.class, 5);
                break;
            case 9:
                AsyncServiceFactory.createAsyncService(FestivalsAsyncService.class, new FestivalsResultCallback(listener)).loadSmallInstant(1);
                break;
            case 10:
                // Building 10 reuses showHistoryScreen, so it sends the market message and a
                // single-top request instead of loading a service.
                showHistoryScreen();
                break;
            case 12:
                AsyncServiceFactory.createAsyncService(PalaceHomeAsyncService.class, new PalaceHomeCallback(listener)).load();
                break;
            case 15:
            case 41:
            case 42:
            case 43:
            case 44:
                // The road pager loads the road named by ID_CONTROLLER; the itineraries building
                // opens on its itineraries tab.
                Bundle roadArgs = new Bundle();
                // Example: building 42 gives a bundle holding only ID_CONTROLLER 42, and load(42)
                // is called; building 15 also gets arg_selected_tab 1.
                roadArgs.putInt("ID_CONTROLLER", buildingId);
                if (buildingId == 15) {
                    // Only building 15 puts a tab; the other road ids put none.
                    roadArgs.putInt("arg_selected_tab", 1);
                }
                AsyncServiceFactory.createAsyncService(ImperialRoadAsyncService.class,
                        new ImperialRoadBundleCallback(roadArgs, listener)).load(buildingId);
                break;
            case 20:
                openBuildScreen(MilitaryUniversityFragment.class, 2);
                break;
            case 21:
                openBuildScreen(MilitaryResearchFragment.class, 6);
                break;
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                // Each of the five barracks ids, 22 to 26, is passed to the same load, so one home
                // callback serves them all.
                AsyncServiceFactory.createAsyncService(BarracksHomeScreenAsyncService.class,
                        new BarracksHomeCallback(listener)).load(buildingId);
                break;
            case 27:
            case 82:
                // Ids 27 and 82 open the same command-center load; 80 and 92 below likewise share
                // the temple chest load.
                AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class, new CommandCenterCallback(listener)).load();
                break;
            case 80:
            case 92:
                AsyncServiceFactory.createAsyncService(TempleAsyncSevice.class, new TabsResultCallback(listener)).loadChest();
                break;
            case 90:
                AsyncServiceFactory.createAsyncService(TownHallAsyncService.class, new TownHallHomeCallback(listener)).load();
                break;
            case 91:
                AsyncServiceFactory.createAsyncService(LoansAsyncService.class, new BankCallback(listener)).loadLoans();
                break;
            case 93:
                AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                        new AsyncServiceCallbackForView(listener, TavernHomeView.class)).loadTavernHomeMenu();
                break;
            case 94:
                AsyncServiceFactory.createAsyncService(WondersListAsyncService.class, new WondersListPlainCallback(listener)).load();
                break;
            case 155:
                // The hospital load asks for all unit types through UnitsType.ALL.
                AsyncServiceFactory.createAsyncService(HospitalService.class, new HospitalCallback(listener)).load(UnitsType.ALL.getValue());
                break;
            case 156:
                // Crafting and caves use their own callbacks; 157 loads the caves' attack tab.
                AsyncServiceFactory.createAsyncService(CraftingAsyncService.class, new CraftingBuildingCallback(listener)).loadCrafing();
                break;
            case 157:
                AsyncServiceFactory.createAsyncService(CavesService.class, new DefaultResultCallback(listener)).loadAttackTab();
                break;
        }
    }

    public final void loadVillage(Bundle bundle) {
        // The village callback carries the caller's bundle, runs in incognito-update mode and has
        // update-on-result turned off. The village service comes from a dedicated factory method.
        AsyncServiceCallbackForView callback = new AsyncServiceCallbackForView(listener, VillageView.class, bundle);
        callback.setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_UPDATE);
        callback.setUpdateCallbackOnResult(false);
        AsyncServiceFactory.getVillageAsyncService(callback).loadCurrentVillage();
    }

    // Returns to the village without reloading it once a navigation is requested.
    public final class ViewListener implements Controller.ControllerCallbacks {

        /**
         * Start, finish, message and failure events are all dropped; only navigation has an
         * effect.
         */
        @Override
        public final void onStart() {
        }

        @Override
        public final void onFinish() {
        }

        @Override
        public final <E extends Serializable> void onNavigate(NavigationRequest<E> request) {
            // The request itself is never read. Whatever screen it names, the outcome is
            // openVillage with a new bundle holding skip_village_reload true.
            Bundle bundle = new Bundle();
            bundle.putBoolean("skip_village_reload", true);
            VillageViewLoader.this.openVillage(bundle);
        }

        @Override
        public final void onMessage(Bundle bundle, String fragmentTag) {
        }

        @Override
        public final void onFailure() {
        }
    }
}
