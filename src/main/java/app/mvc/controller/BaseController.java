/*
 * Gives screen controllers a shared set of actions that start asynchronous loads or build
 * navigation requests and hand them to the screen through the listener field. Each loader gets a
 * service from AsyncServiceFactory with a callback built around listener, so setListener must run
 * before any action. Results reach that callback, which either turns them into a NavigationRequest
 * or passes them to updateListener. resetListener only affects callbacks built afterwards.
 * refreshVillage and updateRealmViews read updateListener when their result arrives, so after
 * resetUpdateListener those results go to a no-op. Tutorial actions run only when tutorialService
 * is set.
 */
package app.mvc.controller;

import android.os.Bundle;

import app.service.callbacks.WorldBossLoader;
import app.shop.ImperialShopFragment;
import app.ui.map.GlobalMapFragment;
import app.profile2.ProfileTabsFragment;
import app.village2.VillageView;
import app.dialog3.MapHoldingsController.HoldingResultListener;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.chooseRealm.ChooseRealmAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumBuyDiamondsAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.LogoutAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.service.tutotial.TutorialService;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;
import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.util.DeviceUtils;

public abstract class BaseController implements Controller {
    /**
     * Receives the results of refreshVillage and updateRealmViews; it is read when a result
     * arrives, not when the call starts.
     */
    public HoldingResultListener updateListener;
    /**
     * Receives start, finish, failure, message and navigation events; each callback is given its
     * value when the call starts, so replacing it later does not redirect calls already running.
     */
    public ControllerCallbacks listener;
    /**
     * May be null, and then the three tutorial actions do nothing.
     */
    public TutorialService tutorialService;
    /** The screen this controller works for, where a screen sets it. */
    public ImperiaView view;

    @Override
    public void onCreate2(Bundle savedInstanceState) {
    }

    @Override
    public void onRestoreState(Bundle bundle) {
    }

    @Override
    public void loadBuyDiamonds() {

        // BuyDiamondsCallback turns the loaded entity into a request for the diamond purchase
        // screen.
        PremiumBuyDiamondsAsyncService service = AsyncServiceFactory.createAsyncService(PremiumBuyDiamondsAsyncService.class, new BuyDiamondsCallback(listener));
        String simCountryCode = DeviceUtils.getSimCountryCode(PelriRelV6App.instance);
        int defaultCode = ReleaseConfigurations.DEFAULT_CODE;
        // Sends the animation flag, the payment provider id of the SEASONS store setting and the
        // SIM country code.
        service.load(PelriRelV6App.isAnimationEnabled, ReleaseConfigurations.Store.SEASONS.getPaymentProviderId(), simCountryCode);
    }

    @Override
    public final void openCoordinates(final int x, final int y) {
        Bundle bundle = new Bundle();
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        // Only a controller that is also a WorldBossLoader carries isEternalCastle forward,
        // reading it from its own arguments; a missing key reads as false.
        if (this instanceof WorldBossLoader) {
            bundle.putBoolean("isEternalCastle", ((WorldBossLoader) this).arguments.getBoolean("isEternalCastle"));
        }
        NavigationRequest navigationRequest = new NavigationRequest<>(GlobalMapFragment.class, null, bundle);
        // Asks the receiver to clear the back stack before showing the map.
        navigationRequest.clearBackStack = true;
        listener.onNavigate(navigationRequest);
    }

    @Override
    public final void setListener(ControllerCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public void openProfile(int playerId) {
        Class asyncServiceClass = ProfileAsyncService.class;
        Bundle bundle = new Bundle();
        bundle.putInt("arg_selected_tab", 1);
        bundle.putBoolean("is_own_profile", true);
        // Always loads the current player's profile through loadMyProfile and opens the profile
        // tabs at tab index 1 with is_own_profile true.
        ProfileAsyncService service = (ProfileAsyncService) AsyncServiceFactory.createAsyncService(asyncServiceClass, new AsyncServiceCallbackForView(listener, ProfileTabsFragment.class, bundle).setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN));
        service.loadMyProfile();
    }

    @Override
    public final void doActivateBeginnerProtection(boolean isSpecial) {
        // Each tutorial action is a no-op while tutorialService is null.
        if (tutorialService != null) {
            tutorialService.doActivateBeginnerProtection(isSpecial);
        }
    }

    @Override
    public final void continueTutorial() {
        if (tutorialService != null) {
            tutorialService.doCurrentStep();
        }
    }

    @Override
    public final void claimReward() {
        if (tutorialService != null) {
            tutorialService.doReward();
        }
    }

    public final void openVillageView(VillageEntity data, Bundle args) {
        Bundle arguments = new Bundle();
        // With null args, or args without isBabySitter, send_register_and_device is set to true.
        // The args themselves are not forwarded; VillageView gets only the new bundle.
        if (args == null || !args.containsKey("isBabySitter")) {
            arguments.putBoolean("send_register_and_device", true);
        }
        NavigationRequest navigationRequest = new NavigationRequest<>(VillageView.class, data, arguments);
        navigationRequest.clearBackStack = true;
        listener.onNavigate(navigationRequest);
    }

    public final void openVillage(Bundle bundle) {
        // VillageOpenCallback opens VillageView with the loaded village and this bundle, clearing
        // the back stack.
        VillageAsyncService service = AsyncServiceFactory.createAsyncService(VillageAsyncService.class, new VillageOpenCallback(bundle, listener));
        service.loadCurrentVillage();
    }

    @Override
    public final void setUpdateListener(HoldingResultListener listener) {
        updateListener = listener;
    }

    @Override
    public final void resetUpdateListener() {
        // Only replaces a listener that already exists; if none is set, the field stays null.
        if (updateListener != null) {
            updateListener = new CanceledUpdateListener();
        }
    }

    public final void refreshVillage(final Bundle arguments) {
        VillageAsyncService service = AsyncServiceFactory.createAsyncService(VillageAsyncService.class, new AbstractAsyncServiceCallback(listener) {
            @Override
            public <E extends Serializable> void onServiceResult(E data) {
                // Because updateListener is read at this point, a reset before the result arrives
                // sends it to CanceledUpdateListener; the caller's arguments come back unchanged.
                updateListener.onHoldingResult(arguments, data);
            }
        });
        service.loadCurrentVillage();
    }

    /** A dialog of the screen was dismissed; controllers that wait for it override this. */
    public void handleDialogDismissed(Bundle bundle) {
    }

    @Override
    public final void resetListener() {
        // Callbacks built after this report to a listener that drops navigation and only logs
        // other events; callbacks already created keep the listener they were given.
        this.listener = new CanceledListener();
    }

    public final void updateVillage(int villageId, int slot, boolean updateLastVillageData, ControllerCallbacks callback) {

        Bundle bundle = new Bundle();
        // With updateLastVillageData true, the bundle also carries is_partial_update false and
        // is_village_changed true; otherwise only is_update is set.
        if (updateLastVillageData) {
            bundle.putBoolean("is_partial_update", false);
            bundle.putBoolean("is_village_changed", true);
        }
        bundle.putBoolean("is_update", true);
        AsyncServiceCallbackForView callbackForView = null;
        // A non-null callback replaces the controller's listener for this one call.
        if (callback == null)
            callbackForView = new AsyncServiceCallbackForView(listener, VillageView.class, bundle);
        else
            callbackForView = new AsyncServiceCallbackForView(callback, VillageView.class, bundle);

        callbackForView.setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_UPDATE);
        callbackForView.setUpdateCallbackOnResult(false);
        AsyncServiceFactory.getVillageAsyncService(callbackForView).load(villageId, slot);
    }

    public final void openResourcePacks(int tabNumber) {
        // tabNumber becomes the subtab_open value on the black market screen.
        AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new ResourcePackCallback(tabNumber, listener)).loadResourcePacks();
    }

    public void loadPremiumHome(final Bundle args) {
        // args reach PremiumHomeView unchanged through PremiumHomeCallback.
        PremiumAsyncService service = AsyncServiceFactory.createAsyncService(PremiumAsyncService.class, new PremiumHomeCallback(args, listener));
        service.loadPremiumHomeView();
    }

    public final void logout(boolean doConfirm, HoldingResultListener resultListener) {
        // The confirm flag goes to the logout service; LogoutCallback skips the result when
        // resultListener is null.
        AsyncServiceFactory.createAsyncService(LogoutAsyncService.class, new LogoutCallback(listener, resultListener)).load(doConfirm);
    }

    public final void openBuildScreen(final Class clazz, int placeId) {
        // clazz is the screen opened with the build data loaded for placeId.
        AsyncServiceFactory.getBuildScreenService(new AsyncServiceCallbackForView(listener, clazz)).load(placeId);
    }

    public void loadHotOffers2() {
        AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                new AsyncServiceCallbackForView(listener, ImperialShopFragment.class)).loadHotOffers();
    }

    public final void updateRealmViews(final Map<String, Map<String, String>> params) {
        ChooseRealmAsyncService service = AsyncServiceFactory.createAsyncService(ChooseRealmAsyncService.class, new AbstractAsyncServiceCallback(listener) {
            @Override
            public <E extends Serializable> void onServiceResult(final E data) {
                // The result reaches updateListener with null arguments; as in refreshVillage, the
                // field is read when the result arrives.
                updateListener.onHoldingResult(null, data);
            }
        });
        service.load(params);
    }
}
