package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.click.SpyReportFragment;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.SpyReportEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the spy report screen and sets the has_general flag from the report's holding.
 */
public final class SpyReportCallback extends AbstractAsyncServiceCallback {
    public final Bundle extras;

    public SpyReportCallback(Bundle bundle, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.extras = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E model) {
        if (callback != null) {
            SpyReportEntity spyReportEntity = (SpyReportEntity) model;
            // Changes the constructor's bundle in place; it must be non-null when the report is
            // non-null.
            Bundle bundle = this.extras;
            if (spyReportEntity != null) {
                // A missing holding counts as having no general.
                if (spyReportEntity.getHolding() == null || !spyReportEntity.getHolding().hasGeneral()) {
                    bundle.putBoolean("has_general", false);
                } else {
                    bundle.putBoolean("has_general", true);
                }
            }
            // For a null report, the flag is left unset and the model passed on is null.
            callback.onNavigate(new NavigationRequest<>(SpyReportFragment.class, model, bundle));
        }
    }
}
