package app.service.callbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.evlavia.EvlaViaAsyncService;

import app.mvc.controller.BaseController;

public final class EvlaViaController extends BaseController {
    /**
     * Sends the result to this controller's update listener instead of navigating.
     */
    public final void requestActiveEvlaVia(int i, int i2) {
        EvlaViaAsyncService evlaViaAsyncService = 
                AsyncServiceFactory.createAsyncService(EvlaViaAsyncService.class,
                        new AbstractAsyncServiceCallback(listener) {
                            @Override
                            public final <E extends Serializable> void onServiceResult(E result) {
                                // Only callback is checked, so updateListener must be set before
                                // the result arrives or this throws NullPointerException.
                                if (callback != null) {
                                    // The bundle is null, so the listener must not expect
                                    // arguments.
                                    EvlaViaController.this.updateListener.onHoldingResult(null, result);
                                }
                            }
                        });
        evlaViaAsyncService.loadActiveEvlaVia(i, i2);
    }
}
