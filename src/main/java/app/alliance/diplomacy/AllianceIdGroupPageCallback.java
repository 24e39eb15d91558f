/*
 * Passes a service result, together with the alliance id given at construction, to the update
 * listener of an AllianceGroupPage2.
 */
package app.alliance.diplomacy;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceIdGroupPageCallback extends AbstractAsyncServiceCallback {
    public final int allianceId;
    public final AllianceGroupPage2 page;

    public AllianceIdGroupPageCallback(
            AllianceGroupPage2 page,
            ControllerCallbacks listener,
            int allianceId) {
        super(listener);
        this.page = page;
        this.allianceId = allianceId;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // A new bundle is built for each result and holds the id under the allianceId key. The
        // page is updated whether or not the inherited callback is set.
        final Bundle args = new Bundle();
        args.putInt("allianceId", allianceId);
        page.updateListener.update(args, result);
    }
}
