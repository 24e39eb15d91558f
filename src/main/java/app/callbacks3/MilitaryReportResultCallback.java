/*
 * Sends a finished service result to MilitaryReportFragment through the controller callback. For a
 * report result, it first writes the generals-tab flag into the given bundle.
 */
package app.callbacks3;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.militaryreport.MilitaryReportFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

public final class MilitaryReportResultCallback extends AbstractAsyncServiceCallback {
    /**
     * Passed to the navigation request as its arguments, after has_generals_tab may have been
     * written into it.
     */
    public final Bundle bundle;

    public MilitaryReportResultCallback(Bundle bundle, Controller.ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (super.callback != null) {
            // A result of any other type still navigates, only without the flag set.
            if (result instanceof MilitaryReportResultEntity) {
                bundle.putBoolean("has_generals_tab", ((MilitaryReportResultEntity)result).isShowGeneralsTab());
            }
            super.callback.onNavigate(new NavigationRequest(MilitaryReportFragment.class, result, bundle));
        }
    }
}
