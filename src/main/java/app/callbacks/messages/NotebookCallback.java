/*
 * Picks which notebook screen to open from a NotebookListEntity result. If the list of items is
 * present, NotebookListFragment opens; otherwise the editor opens with a fresh NotebookEntity. The
 * GlobalData given at construction is attached only to that fresh entity.
 */
package app.callbacks.messages;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import notebook.NotebookEditFragment;
import notebook.NotebookListFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NotebookCallback extends AbstractAsyncServiceCallback {
    /**
     * Used only when building the fresh entity for the no-items case.
     */
    public final GlobalData globalData;

    public NotebookCallback(ControllerCallbacks callback, GlobalData globalData) {
        super(callback);
        this.globalData = globalData;
    }

    @Override
    public final <E extends Serializable> void onServiceResult(E entity) {
        // Without notes the editor opens with an empty notebook
        if (((NotebookListEntity) entity).getItems() == null) {
            // A null return from getItems() is the only trigger here. An empty but non-null list
            // still goes to NotebookListFragment.
            NotebookEntity notebookEntity = new NotebookEntity();
            notebookEntity.setGlobalData(this.globalData);
            NavigationRequest request = new NavigationRequest<>(NotebookEditFragment.class, notebookEntity, null);
            // Like the list branch, this path drops the result if the callback is null.
            if (this.callback != null) {
                callback.onNavigate(request);
            }
        } else if (this.callback != null) {
            // The result must be a NotebookListEntity. A null result passes the cast earlier but
            // makes getItems() throw NullPointerException before either branch runs.
            NavigationRequest request = new NavigationRequest<>(NotebookListFragment.class, (NotebookListEntity) entity, null);
            callback.onNavigate(request);
        }
    }
}
