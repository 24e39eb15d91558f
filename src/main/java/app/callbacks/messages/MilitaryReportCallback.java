/*
 * Sends a finished service result to MilitaryReportFragment through the controller callback. For a
 * report result, it first records in the caller's bundle whether the generals tab should be shown.
 */
package app.callbacks.messages;

import android.os.Bundle;

import app.militaryreport.MilitaryReportFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MilitaryReportCallback extends AbstractAsyncServiceCallback {
    /**
     * The caller's bundle, which gets has_generals_tab written into it in place before navigation.
     */
    public final Bundle args;

    public MilitaryReportCallback(Bundle args, ControllerCallbacks callback) {
        super(callback);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // A result of any other type still navigates, only without the generals-tab flag set.
            if (entity instanceof MilitaryReportResultEntity) {
                this.args.putBoolean("has_generals_tab", ((MilitaryReportResultEntity) entity).isShowGeneralsTab());
            }
            NavigationRequest request = new NavigationRequest<>(MilitaryReportFragment.class, entity, this.args);
            callback.onNavigate(request);
        }
    }
}
