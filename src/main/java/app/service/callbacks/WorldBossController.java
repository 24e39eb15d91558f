/*
 * Starts the active world-boss request and hands its result to updateListener with a null bundle.
 * The per-user and per-alliance callbacks use the same listener but tag the result with an id.
 */
package app.service.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;

import app.mvc.controller.BaseController;

public final class WorldBossController extends BaseController {
    public final void requestActiveWorldBoss(int i, int i2) {
        WorldBossAsyncService worldBossAsyncService = 
                AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class,
                        new AbstractAsyncServiceCallback(listener) {
                            @Override
                            public final <E extends Serializable> void onServiceResult(E result) {
                                if (callback != null) {
                                    WorldBossController.this.updateListener.onHoldingResult(null, result);
                                }
                            }
                        });
        // Both int arguments are passed on unchanged.
        worldBossAsyncService.loadActiveWorldBoss(i, i2);
    }
}
