/*
 * Coordinates the loading of map holding dialogs. Each load method builds a callback tied to this
 * controller and to the holding's id, coordinates and type, creates the matching asynchronous
 * service and starts the request. When results arrive, the callbacks wrap them in ViewDescriptors
 * and call back into the resultListener this controller holds, using createHoldingBundle for the
 * shared argument keys. Separately, openMainDialog sends a message and a navigation request for
 * ChatFragment through the listener.
 */
package app.dialog3;

import android.os.Bundle;

import app.chat.ChatFragment;
import app.chat.ChatReadState;

import app.controller.callbacks.QuestsListenerHolder;

import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.allyEnemyHolding.AllyEnemyService;
import org.pelrirel.android.v6.mvc.service.map.personal.possesions.MyHoldingDialogService;

public final class MapHoldingsController extends QuestsListenerHolder {

    /**
     * Generic listener API
     */
    public interface HoldingResultListener {
        /**
         * Every holding callback in this package calls this method. The data is a ViewDescriptor
         * from the dialog callbacks and the raw entity from the forward callbacks, which may pass
         * a null bundle.
         */
        void onHoldingResult(Bundle bundle, Object data);

        // Callbacks deliver results under these names too.
        default void onUpdate(Bundle bundle, Object data) {
            // Each alias forwards its arguments unchanged, so implementing onHoldingResult alone
            // covers all seven names. Overriding one alias detaches only that name from the shared
            // path.
            onHoldingResult(bundle, data);
        }

        default void onDataLoaded(Bundle bundle, Object data) {
            onHoldingResult(bundle, data);
        }

        default void onDataReceived(Bundle bundle, Object data) {
            onHoldingResult(bundle, data);
        }

        default void update(Bundle bundle, Object data) {
            onHoldingResult(bundle, data);
        }

        default void handleResult(Bundle bundle, Object data) {
            onHoldingResult(bundle, data);
        }

        default void onResult(Bundle bundle, Object data) {
            onHoldingResult(bundle, data);
        }

        default void deliverResult(Bundle bundle, Object data) {
            onHoldingResult(bundle, data);
        }
    }

    /**
     * Returns a new Bundle with the keys holdingId, x and y, and callers add holdingType or other
     * keys afterwards. For x=5 and y=9, it holds x=5 and y=9 next to the given id.
     */
    public static Bundle createHoldingBundle(int x, int y, String holdingId) {
        Bundle bundle = new Bundle();
        bundle.putString("holdingId", holdingId);
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        return bundle;
    }

    public void openMainDialog() {
        int tab = ChatReadState.getActiveChatTab();
        // A non-zero active chat tab is passed under arg_selected_tab; tab 0 yields a null bundle,
        // so no selected-tab argument is sent.
        Bundle bundle = tab != 0 ? androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(tab, "arg_selected_tab") : null;
        Class<ChatFragment> viewClass = ChatFragment.class;
        NavigationRequest<Serializable> request = new NavigationRequest<>(viewClass, null, null);
        // The message with the bundle and the view class name goes out before the navigation, and
        // the navigation request itself carries no data and no arguments.
        listener.onMessage(bundle, request.viewClassName);
        listener.onNavigate(request);
    }

    /**
     * holdingType is not sent to the service and only reaches the dialog bundle. This method opens
     * AllyEnemyHoldingDialog, while loadEnemyHoldings sends the same load request but opens
     * AllyEnemyHoldingActionsDialog.
     */
    public void loadAllyEnemyHoldings(int holdingType, int x, int y, String holdingId) {
        AllyEnemyHoldingsCallback holdingsCallback = new AllyEnemyHoldingsCallback(this, listener,
                holdingId, x, y, holdingType);
        AllyEnemyService service = AsyncServiceFactory.createAsyncService(AllyEnemyService.class, holdingsCallback);
        service.load(holdingId, x, y);
    }

    public void loadEnemyHoldings(int holdingType, int x, int y, String holdingId) {
        AllyEnemyHoldingTypeCallback holdingsCallback = new AllyEnemyHoldingTypeCallback(this, listener,
                holdingId, x, y, holdingType);
        AllyEnemyService service = AsyncServiceFactory.createAsyncService(AllyEnemyService.class, holdingsCallback);
        service.load(holdingId, x, y);
    }

    /**
     * Loads through MyHoldingDialogService.load and shows MyHoldingDialog. loadUnderConstruction
     * uses the same service but calls loadUnderConstructionInfo and shows UnderConstructionDialog.
     */
    public void loadMyHoldings(int holdingType, int x, int y, String holdingId) {
        MyHoldingCallback holdingsCallback = new MyHoldingCallback(this, listener,
                holdingId, x, y, holdingType);
        MyHoldingDialogService service = AsyncServiceFactory.createAsyncService(MyHoldingDialogService.class,
                holdingsCallback);
        service.load(holdingId, x, y);
    }

    public void loadUnderConstruction(int holdingType, int x, int y, String holdingId) {
        UnderConstructionCallback holdingsCallback = new UnderConstructionCallback(this, listener,
                holdingId, x, y, holdingType);
        MyHoldingDialogService service = AsyncServiceFactory.createAsyncService(MyHoldingDialogService.class,
                holdingsCallback);
        service.loadUnderConstructionInfo(holdingId, x, y);
    }
}
