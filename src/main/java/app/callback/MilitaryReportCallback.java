/*
 * Turns a finished service call into navigation to MilitaryReportFragment. Before navigating, it
 * writes the category id into the caller's bundle and, for a report result, a flag for the
 * generals tab. Nothing happens while no controller callback is attached.
 */
package app.callback;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.militaryreport.MilitaryReportFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MilitaryReportCallback extends AbstractAsyncServiceCallback {

    /**
     * The caller's bundle. onServiceResult writes its keys into this same object before
     * navigating.
     */
    public final Bundle args;
    public final int categoryId;

    public MilitaryReportCallback(int categoryId, Bundle args,
                                  Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.args = args;
        this.categoryId = categoryId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            args.putInt("categoryId", categoryId);
            // A result of any other type still navigates, only without has_generals_tab set.
            if (result instanceof MilitaryReportResultEntity) {
                MilitaryReportResultEntity reportResultEntity = (MilitaryReportResultEntity) result;
                args.putBoolean("has_generals_tab", reportResultEntity.isShowGeneralsTab());
            }
            NavigationRequest request = new NavigationRequest<>(MilitaryReportFragment.class, result, args);
            callback.onNavigate(request);
        }
    }
}
