/*
 * Turns a military report service reply into a navigation to MilitaryReportFragment. It carries
 * the caller's argument bundle and, for a MilitaryReportResultEntity, whether the generals tab
 * should show.
 */
package app.militaryreportcontrol;

import android.os.Bundle;

import app.militaryreport.MilitaryReportFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MilitaryReportCallback extends AbstractAsyncServiceCallback {
    public final Bundle arguments;

    public MilitaryReportCallback(Bundle arguments, ControllerCallbacks callbacks) {
        super(callbacks);
        this.arguments = arguments;
    }

    /**
     * Does nothing without a controller callback. The bundle is the constructor's own object, so
     * "has_generals_tab" is written into the caller's Bundle, and other result types navigate with
     * it unchanged.
     */
    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            boolean isResult = result instanceof MilitaryReportResultEntity;
            Bundle bundle = arguments;
            if (isResult) {
                bundle.putBoolean("has_generals_tab", ((MilitaryReportResultEntity) result).isShowGeneralsTab());
            }
            NavigationRequest request = new NavigationRequest<>(MilitaryReportFragment.class, result, bundle);
            callback.onNavigate(request);
        }
    }
}
