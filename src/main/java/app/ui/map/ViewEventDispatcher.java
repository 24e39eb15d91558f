/*
 * When the dialog's view is ready, notifies every entry in the fragment's pending queue with that
 * view. Each entry is cast to a fragment-ready listener, so an entry of another type throws. The
 * queue is read but not cleared here.
 */
package app.ui.map;

import java.io.Serializable;

import org.pelrirel.android.v6.dialog.MissionsDialog;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.DialogHostFragment;

import app.mvc.controller.Controller;

public final class ViewEventDispatcher implements MissionsDialog.ViewReadyListener {
    public final GlobalMapFragment owner;

    public ViewEventDispatcher(GlobalMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onViewReady(
            AbstractView<? extends Serializable, ? extends Controller> view) {
        for (Object listener : owner.pendingQueue) {
            ((DialogHostFragment.FragmentReadyListener) listener).onFragmentReady(view);
        }
    }
}
