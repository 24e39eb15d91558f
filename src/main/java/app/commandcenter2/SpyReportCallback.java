/*
 * Service callback that opens SpyReportFragment with a spy report and the caller's bundle. Before
 * navigating, it records under "has_general" whether the report's holding has a general object.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.click.SpyReportFragment;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.SpyReportEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyReportCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public SpyReportCallback(Bundle bundle, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result that is not a SpyReportEntity fails this cast with ClassCastException.
            SpyReportEntity spyReportEntity = (SpyReportEntity) result;
            // A null report leaves "has_general" unset but still navigates, passing the null
            // result on.
            if (spyReportEntity != null) {
                // True needs both a holding and a non-null getGeneral(); a missing holding counts
                // as false. The flag is written into the caller's own bundle.
                if (spyReportEntity.getHolding() != null && spyReportEntity.getHolding().getGeneral() != null) {
                    bundle.putBoolean("has_general", true);
                } else {
                    bundle.putBoolean("has_general", false);
                }
            }
            NavigationRequest request = new NavigationRequest(SpyReportFragment.class, result, bundle);
            callback.onNavigate(request);
        }
    }
}
