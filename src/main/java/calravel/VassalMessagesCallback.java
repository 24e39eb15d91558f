package calravel;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import vassalviews.VassalTributeView;

/**
 * Copies freshly loaded messages onto an existing tribute and reopens its view.
 */
public final class VassalMessagesCallback extends AbstractAsyncServiceCallback {

    public final VassalTributeEntity tribute;

    public VassalMessagesCallback(Controller.ControllerCallbacks callback,
                                  VassalTributeEntity tribute) {
        super(callback);
        this.tribute = tribute;
    }

    @Override
    public <E extends Serializable> void onServiceResult(
            E entity) {
        if (this.callback != null) {
            // Only the messages and the reply's global data are taken from the new result; other
            // tribute data stays as held.
            VassalTributeEntity entity2 = (VassalTributeEntity) entity;
            Message[] messages = entity2.getMessages();
            // When no messages came back the tribute keeps its previous messages and global data.
            if (messages != null) {

                tribute.setMessages(entity2
                        .getMessages());
                tribute.setGlobalData(entity2
                        .getGlobalData());
            }
            // Passes no bundle, so the view gets only the tribute entity.
            NavigationRequest navigationRequest = new NavigationRequest<>(
                    VassalTributeView.class,
                    tribute, null);
            callback.onNavigate(navigationRequest);
        }
    }

}
