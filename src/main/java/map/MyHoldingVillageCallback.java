/*
 * Decides what happens after a holding is destroyed. If the result carries a blocking message or a
 * message of type 6, it is passed to the dialog's holding-result listener. Otherwise the current
 * village is reloaded when the holding's place maps to its id, personal missions are loaded when
 * requested, or else the host dialog's action dialog is opened.
 */
package map;

import app.mvc.controller.Controller;

import app.util2.WorldUtil;

import java.io.Serializable;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.DialogHostFragment;

public final class MyHoldingVillageCallback extends AbstractAsyncServiceCallback {
    /**
     * Supplies the update listener, the controller listener for follow-up callbacks, and the
     * dialog used in the fallback branch.
     */
    public final MyHoldingDialogHandler holder;
    public final String placeName;
    public final boolean loadMissions;

    public MyHoldingVillageCallback(MyHoldingDialogHandler holder, Controller.ControllerCallbacks controllerCallbacks,
                                    String placeName, boolean loadMissions) {
        super(controllerCallbacks);
        this.holder = holder;
        this.placeName = placeName;
        this.loadMissions = loadMissions;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Without an update listener the whole result is ignored, including the reload and
        // missions branches.
        if (null == holder.updateListener) {
            return;
        }
        // A null result also ends the call silently.
        if (null != result) {
            MessageEntity entity = (MessageEntity) result;
            if (AbstractView.hasBlockingMessage(entity) || AbstractView.hasMessageType(entity, new int[]{6})) {
                holder.updateListener.onHoldingResult(null, result);
            } else {
                // For example, if WorldUtil.parseInt yields 42 and currentVillageId is 42, the
                // village reloads. VillageCallback then loads missions too when loadMissions is
                // true.
                int villageId = WorldUtil.parseInt(placeName);
                // the affected holding is the current village, so reload it
                if (villageId == PelriRelV6App.currentVillageId) {
                    // loadMissions is passed on, so missions are fetched after navigating to the
                    // village, not instead of it.
                    AsyncServiceFactory.getVillageAsyncService(new VillageCallback(holder, holder.listener, loadMissions)).loadCurrentVillage();
                } else if (loadMissions) {
                    AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                            new AllianceCallback(holder.listener)).loadPersonalMissions();
                } else {
                    ((DialogHostFragment) holder.dialog).showActionDialog(null, null);
                }
            }
        }
    }
}
