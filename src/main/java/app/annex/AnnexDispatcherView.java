/*
 * Entry view for map annexation that picks the next step from what lies at the chosen tile. Which
 * of the three open methods runs is decided outside this class. A province tile goes straight to
 * the annex actions when the model reports a holding, or else loads the annex summary. A holding
 * tile loads terrain bonuses and an empty tile loads terrain information. Each request goes
 * through the async annex service with a callback that carries params and the controller's
 * listener.
 */
package app.annex;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.ActivityRouter;

import app.map.annex.AnnexController;
import app.map.annex.AnnexModifiersCallback;
import app.map.annex.AnnexProvinceCallback;
import app.map.annex.AnnexTerrainsCallback;

public class AnnexDispatcherView extends game.map.annex.AnnexDispatcherView<AnnexScreenDispatcherEntity, AnnexController> {
    @Override
    public final void returnToPreviousView() {
        FragmentActivity activity = getActivity();
        // Only a DispatcherActivity exposes pendingViewClass; under any other host the params are
        // left untouched.
        if (activity != null && activity instanceof DispatcherActivity) {
            String originViewClass = ((DispatcherActivity) activity).pendingViewClass;
            // The coordinates are removed only when the pending view class equals the start
            // activity's canonical name. With a null origin or null params, nothing is removed.
            if (params != null && originViewClass != null && originViewClass.equals(ActivityRouter.getStartActivityClass().getCanonicalName())) {
                // remove the coordinates, but keep the rest of the params
                params.remove("x");
                params.remove("y");
            }
        }
        showEmpty();
    }

    @Override
    public final String getTitleText() {
        return "";
    }

    @Override
    public final void openProvinceTerrain(int posX, int posY, int terrainId, int terrainType, Bundle params) {
        if (model.hasHolding()) {
            controller.loadAnnexActions(posX, posY, params);
        } else {
            AsyncServiceFactory.getAnnexLoadService(new AnnexProvinceCallback(params, controller.listener))
                    .loadAnnexResume(posX, posY, terrainId, terrainType);
        }
    }

    @Override
    public final void openHoldingTerrain(int posX, int posY, int terrainId, Bundle params) {
        AsyncServiceFactory.getAnnexLoadService(new AnnexModifiersCallback(params, controller.listener))
                .loadTerrainsBonuses(posX, posY, terrainId);
    }

    @Override
    public final void openEmptyTerrain(int posX, int posY, Bundle params) {
        AsyncServiceFactory.getAnnexLoadService(new AnnexTerrainsCallback(params, controller.listener))
                .loadTerrainsInformation(posX, posY);
    }
}
