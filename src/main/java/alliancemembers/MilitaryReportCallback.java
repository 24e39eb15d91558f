/*
 * Navigates to MilitaryReportFragment with the service result, adding to the caller's bundle
 * whether the generals tab should be shown.
 */
package alliancemembers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.militaryreport.MilitaryReportFragment;

public final class MilitaryReportCallback extends AbstractAsyncServiceCallback {
    /**
     * The reference to the caller's Bundle is kept, and onServiceResult writes its flag into that
     * same object.
     */
    public final Bundle extras;

    public MilitaryReportCallback(Bundle bundle, ControllerCallbacks parent) {
        super(parent);
        this.extras = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E e) {
        // With no callback set, the result is dropped.
        if (this.callback != null) {
            // For any other result type the key is left out entirely rather than set to false.
            if (e instanceof MilitaryReportResultEntity) {
                this.extras.putBoolean("has_generals_tab", ((MilitaryReportResultEntity) e).isShowGeneralsTab());
            }
            NavigationRequest navigationRequest = new NavigationRequest<>(MilitaryReportFragment.class, e, this.extras);
            this.callback.onNavigate(navigationRequest);
        }
    }
}
