/*
 * Opens SpyMissionsFragment when a spy missions service call returns. It picks the starting tab
 * from the mission lists the entity holds, and stores the constructor value in a static field of
 * the fragment before navigating.
 */
package app.service.callbacks4;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.SpyMissionsTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.ui.SpyMissionsFragment;

public final class SpyMissionsTabCallback extends AbstractAsyncServiceCallback {
    public final int selectedTab;

    public SpyMissionsTabCallback(int selectedTab, Controller.ControllerCallbacks callback) {
        super(callback);

        this.selectedTab = selectedTab;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        if (callback == null) {
            return;
        }
        // open the second tab only when the first one has no data but the second one has
        int tab;
        if (entity instanceof SpyMissionsTabEntity) {
            // For example, going missions present gives 0, going missions null with returning
            // missions present gives 1, and both null gives 0.
            tab = ((SpyMissionsTabEntity)entity).getGoingMissions() != null ? 0 : ((SpyMissionsTabEntity)entity).getReturningMissions() != null ? 1 : 0;
        } else {
            // Any other entity type, or null, falls back to the first tab.
            tab = 0;
        }

        Class clazz = SpyMissionsFragment.class;
        Bundle b = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(tab, "arg_selected_tab");
        NavigationRequest<E> nr = new NavigationRequest<>(clazz, entity, b);
        // The static is written before onNavigate, so the value is in place when navigation is
        // requested; each later result overwrites it.
        SpyMissionsFragment.spyReportId = selectedTab;
        callback.onNavigate(nr);
    }
}
