/*
 * Passes a service result to the update listener of the AllianceGroupPage2 it was built with, with
 * no argument bundle, instead of navigating.
 */
package app.alliance.diplomacy;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class AllianceGroupCallback extends AbstractAsyncServiceCallback {
    public final AllianceGroupPage2 page;

    public AllianceGroupCallback(AllianceGroupPage2 page, ControllerCallbacks listener) {
        super(listener);
        this.page = page;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        // The page is updated only while the inherited callback is set, even though the call goes
        // to the page's own listener.
        if (callback != null) {
            page.updateListener.update(null, result);
        }
    }
}
