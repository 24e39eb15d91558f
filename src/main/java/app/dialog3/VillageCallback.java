/*
 * When a village service result reports success, marks the chat confirmation as accepted and asks
 * MapHoldingsController to open the chat dialog.
 */
package app.dialog3;

import java.io.Serializable;

import app.chat.ChatFragment;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public final class VillageCallback extends AsyncServiceCallbackForView {
    public final MapHoldingsController holdings;

    public VillageCallback(MapHoldingsController holdings, Controller.ControllerCallbacks callbacks) {
        // ChatFragment is passed to the view-bound base callback as its view class.
        super(callbacks, ChatFragment.class);
        this.holdings = holdings;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        VillageEntity villageEntity = (VillageEntity)entity;
        // A failed result leaves the confirmation unchanged and opens nothing. The accepted flag
        // is set before openMainDialog runs.
        if (villageEntity.isSuccess()) {
            PelriRelV6App.chatConfirmation.setAccepted(true);
            holdings.openMainDialog();
        }
    }
}
