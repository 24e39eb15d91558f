/*
 * Opens NewsTabsFragment with the raw service result and the stored Bundle, after setting the
 * selected tab to 1 and hasNews to false.
 */
package app.callbacks.messages;

import android.os.Bundle;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import news.NewsTabsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class SelectedTabCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public SelectedTabCallback(Bundle args, ControllerCallbacks callback) {
        super(callback);
        this.args = args;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // The Bundle is changed before the callback check, so it is updated even when no
        // navigation follows. It must not be null, and any earlier values under these keys are
        // overwritten.
        this.args.putInt("arg_selected_tab", 1);
        this.args.putBoolean("hasNews", false);
        if (callback != null) {
            NavigationRequest request = new NavigationRequest<>(NewsTabsFragment.class, entity, this.args);
            callback.onNavigate(request);
        }
    }
}
