/*
 * Opens the missions view with the service result and a bundle. The bundle tells the view whether
 * the player is in an alliance and, for tab 2, which tab to select.
 */
package app.controller.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import missions.MissionsViewFragment;

public final class MissionsTabCallback extends AbstractAsyncServiceCallback {

    public final int tab;

    public MissionsTabCallback(int tab, Controller.ControllerCallbacks listener) {
        super(listener);
        this.tab = tab;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback == null) return;

        // Defaults to true, so any result that is not a MissionsPersonalEntity, null included, is
        // treated as being in an alliance.
        boolean hasAlliance = true;
        if (result instanceof MissionsPersonalEntity) {
            hasAlliance = ((MissionsPersonalEntity) result).isInAlliance();
        }

        Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("hasAlliance", hasAlliance);

        // Tab value 2 maps to selected tab index 1. For example, tab 2 yields hasAlliance plus
        // arg_selected_tab=1, while tab 0 or 1 leaves that key unset.
        if (tab == 2) {
            args.putInt("arg_selected_tab", 1);
        }

        this.callback.onNavigate(new NavigationRequest<>(MissionsViewFragment.class, result, args));
    }
}
