/*
 * Relays a dialog result to the ready listeners held by a BarracksUpgradeListener, calling each
 * one in list order with the dialog instance.
 */
package app.village2;

import java.io.Serializable;

import app.mvc.controller.Controller;

import org.pelrirel.android.v6.dialog.DialogCallbacks;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.DialogHostFragment;

public final class ListenersDispatcher implements DialogCallbacks.ResultListener {
    public final BarracksUpgradeListener fragment;
    public ListenersDispatcher(BarracksUpgradeListener frag) {
        this.fragment = frag;
    }
    @Override
    public final void onDialogResult(AbstractView<? extends Serializable, ? extends Controller> dialogInstance){
        // The list is read when the result arrives, so listeners added after construction are also
        // notified.
        for (DialogHostFragment.FragmentReadyListener l : fragment.listeners) {
            l.onFragmentReady(dialogInstance);
        }
    }
}
