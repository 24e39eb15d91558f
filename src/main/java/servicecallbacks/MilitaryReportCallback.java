/*
 * Opens the military report screen for a service result. While the controller callback is still
 * set, it navigates to MilitaryReportFragment, carrying the entity and the bundle given at
 * construction.
 */
package servicecallbacks;

import android.os.Bundle;

import app.militaryreport.MilitaryReportFragment;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MilitaryReportCallback extends AbstractAsyncServiceCallback {

    public final Bundle bundle;

    public MilitaryReportCallback(Bundle bundle, Controller.ControllerCallbacks callback) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(
            E entity) {

        // With no callback the result is dropped and no navigation happens.
        if (this.callback != null) {
            if (entity instanceof MilitaryReportResultEntity) {
                MilitaryReportResultEntity resultEntity = (MilitaryReportResultEntity) entity;
                // Only a MilitaryReportResultEntity sets has_generals_tab. This writes into the
                // same bundle object the caller passed in, and any other entity navigates without
                // the flag.
                bundle.putBoolean("has_generals_tab", resultEntity.isShowGeneralsTab());
            }
            NavigationRequest navigationRequest = new NavigationRequest<>(
                    MilitaryReportFragment.class, entity, bundle);
            callback.onNavigate(navigationRequest);
        }

    }

}
