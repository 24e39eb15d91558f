/*
 * Opens BookmarksTabsFragment with the service result as is and no arguments, and does nothing
 * when the inherited callback is null.
 */
package bookmarks2;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import ui.bookmarks.BookmarksTabsFragment;

public final class BookmarksCallback extends AbstractAsyncServiceCallback {

    public BookmarksCallback(Controller.ControllerCallbacks listener) {
        super(listener);
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E result) {
        if (this.callback == null) return;
        // The result is not cast, so any Serializable result reaches the fragment unchanged.
        this.callback.onNavigate(new NavigationRequest<>(BookmarksTabsFragment.class, result, null));
    }
}
