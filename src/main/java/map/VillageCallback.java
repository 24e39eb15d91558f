/*
 * Navigates to VillageView with a freshly loaded VillageEntity. It can then start the personal
 * missions load, whose result AllianceCallback turns into navigation to the missions screen.
 */
package map;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

import app.village2.VillageView;

public final class VillageCallback extends AbstractAsyncServiceCallback {
    public final MyHoldingDialogHandler holder;
    public final boolean loadMissions;

    public VillageCallback(MyHoldingDialogHandler holder, Controller.ControllerCallbacks controllerCallbacks, boolean loadMissions) {
        super(controllerCallbacks);
        this.holder = holder;
        this.loadMissions = loadMissions;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            final VillageEntity villageEntity = (VillageEntity) result;
            NavigationRequest navigationRequest = new NavigationRequest<>(VillageView.class, villageEntity, null);
            // Navigation to the village is requested first. The missions request follows only when
            // loadMissions is set, and its callback uses the dialog handler's listener rather than
            // this callback's.
            callback.onNavigate(navigationRequest);
            if (loadMissions) {
                AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                        new AllianceCallback(holder.listener)).loadPersonalMissions();
            }
        }
    }
}
