/*
 * Starts alliance creation through the asynchronous create service and hands the service result to
 * the controller's holding listener. The callback is an anonymous subclass, so it reads
 * updateListener when the result arrives, not when the request starts.
 */
package createjoin;

import java.io.Serializable;

import app.alliance3.AllianceActionController;
import app.dialog3.MapHoldingsController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.createalliance.CreateAllianceAsyncService;

public final class CreateAllianceController extends AllianceActionController {
    @Override
    public final void createAlliance(String name) {
        AsyncServiceFactory.createAsyncService(CreateAllianceAsyncService.class, new AbstractAsyncServiceCallback(listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E result) {
                // Read into a local once, so the null check and the call use the same reference.
                MapHoldingsController.HoldingResultListener listener = CreateAllianceController.this.updateListener;
                // With no listener registered, the result is dropped and nothing is reported; the
                // bundle argument is null here.
                if (listener != null) {
                    listener.onHoldingResult(null, result);
                }
            }
        }).createAlliance(name);
    }
}
