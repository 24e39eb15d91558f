/*
 * On a military report result, writes has_generals_tab into the caller's extras and navigates to
 * MilitaryReportFragment with the result and those extras. It only does so when controller
 * callbacks are present.
 */
package app.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.militaryreport.MilitaryReportFragment;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MilitaryReportCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public MilitaryReportCallback(Bundle extras, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.extras = extras;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            // This is the stored extras reference, not a copy, so the flag lands in the caller's
            // Bundle and stays there for any later result.
            Bundle bundle = this.extras;
            // A result of another type leaves the bundle untouched but still navigates.
            if (result instanceof MilitaryReportResultEntity) {
                bundle.putBoolean("has_generals_tab", ((MilitaryReportResultEntity) result).isShowGeneralsTab());
            }
            NavigationRequest navigationRequest = new NavigationRequest(MilitaryReportFragment.class, result, bundle);
            this.callback.onNavigate(navigationRequest);
        }
    }
}
