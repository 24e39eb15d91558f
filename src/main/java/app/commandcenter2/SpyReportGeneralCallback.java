/*
 * Service callback that opens SpyReportFragment with a spy report and the caller's bundle. Before
 * navigating, it stores under "has_general" what the holding's isGeneralAvailable reports.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.click.SpyReportFragment;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.SpyReportEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SpyReportGeneralCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public SpyReportGeneralCallback(Bundle bundle, Controller.ControllerCallbacks callbacks) {
        super(callbacks);
        args = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A result that is not a SpyReportEntity fails this cast with ClassCastException.
            SpyReportEntity spyReportEntity = (SpyReportEntity) result;
            // A null report leaves "has_general" unset but still navigates with the null result.
            if (spyReportEntity != null) {
                // A missing holding counts as false; the flag is written into the bundle the
                // caller passed, not a copy.
                if (spyReportEntity.getHolding() != null && spyReportEntity.getHolding().isGeneralAvailable()) {
                    args.putBoolean("has_general", true);
                } else {
                    args.putBoolean("has_general", false);
                }
            }
            NavigationRequest request = new NavigationRequest(SpyReportFragment.class, result, args);
            callback.onNavigate(request);
        }
    }
}
