/*
 * Opens SpyReportFragment with a returned SpyReportEntity. First it records in the navigation
 * arguments whether the report's holding includes a general, so the fragment receives that flag
 * alongside the entity.
 */
package app.service.callbacks4;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.SpyReportEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.click.SpyReportFragment;

public final class SpyReportCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public SpyReportCallback(Bundle bundle, Controller.ControllerCallbacks callback) {
        super(callback);

        this.bundle = bundle;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback == null) {
            return;
        }
        // has_general is true only when both the holding and its general are non-null. The flag is
        // written into the Bundle passed to the constructor, so that Bundle must be non-null, and
        // the caller's instance is changed.
        if (((SpyReportEntity) entity).getHolding() != null && ((SpyReportEntity) entity).getHolding().getGeneral() != null) {
            bundle.putBoolean("has_general", true);
        } else {
            bundle.putBoolean("has_general", false);
        }
        // The cast throws ClassCastException for any entity that is not a SpyReportEntity.
        NavigationRequest<SpyReportEntity> nr = new NavigationRequest<>(SpyReportFragment.class, (SpyReportEntity) entity, bundle);
        callback.onNavigate(nr);
    }
}
