/*
 * Service callback that ignores the result entity and hands control back to an
 * AllianceHubFragment, which then opens chat on the remembered tab.
 */
package app.alliance2;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.chat.ChatFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public final class OpenHubCallback extends AsyncServiceCallbackForView {

    /**
     * Held so the result is routed back through the hub's own navigation.
     */
    public final AllianceHubFragment hub;

    public OpenHubCallback(AllianceHubFragment hub, Controller.ControllerCallbacks callbacks) {
        super(callbacks, ChatFragment.class);
        this.hub = hub;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        hub.showSelectedTab();
    }
}
