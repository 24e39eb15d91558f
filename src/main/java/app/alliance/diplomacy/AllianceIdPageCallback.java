/*
 * Passes a service result, together with the alliance id given at construction, to the update
 * listener of an AllianceDiplomacyCurrentPage.
 */
package app.alliance.diplomacy;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceIdPageCallback extends AbstractAsyncServiceCallback {
    public final int ally_id;
    public final AllianceDiplomacyCurrentPage page;

    public AllianceIdPageCallback(
            AllianceDiplomacyCurrentPage page,
            ControllerCallbacks listener,
            int ally_id) {
        super(listener);
        this.page = page;
        this.ally_id = ally_id;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A new bundle is built for each result and holds the id under the allianceId key. The
        // page is updated whether or not the inherited callback is set.
        final Bundle args = new Bundle();
        args.putInt("allianceId", ally_id);
        page.updateListener.update(args, result);
    }
}
