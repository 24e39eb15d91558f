/*
 * Callback that ignores the service result and hands control back to a ViewNavigator, which then
 * opens the chat fragment.
 */
package app.home.navigation;

import java.io.Serializable;

import app.chat.ChatFragment;
import app.mvc.controller.Controller.ControllerCallbacks;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public final class ViewCallbackRelay extends AsyncServiceCallbackForView {
    public final ViewNavigator controller;

    public ViewCallbackRelay(ViewNavigator vc, ControllerCallbacks listener) {
        super(listener, ChatFragment.class);
        this.controller = vc;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The result is discarded; which chat tab is requested depends only on ChatReadState.
        controller.showTabbedView();
    }
}
