/*
 * Picks the next screen from the reply to an annex or tribute request. A reply with no messages,
 * or whose first message has type 1, opens the annex dispatcher with the reply itself. Any other
 * reply has its messages copied onto the held tribute, which is then shown again in the tribute
 * view with the same bundle.
 */
package calravel;

import android.os.Bundle;

import java.io.Serializable;

import app.annex.AnnexDispatcherView;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import vassalviews.VassalTributeView;

public final class AnnexOrVassalCallback extends AbstractAsyncServiceCallback {

    public final VassalNavigationController controller;
    public final VassalTributeEntity tribute;
    public final Bundle bundle;

    public AnnexOrVassalCallback(VassalNavigationController controller, Controller.ControllerCallbacks callback,
                                 VassalTributeEntity vassalTributeEntity, Bundle bundle) {
        super(callback);
        this.controller = controller;
        this.tribute = vassalTributeEntity;
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(
            E entity) {
        // With no callbacks attached, the reply is dropped and no navigation happens.
        if (this.callback != null) {
            // Only the first message's type is checked; for example, messages of types 1 and 3
            // still count as success.
            if (!((BaseEntity) entity).hasMessages()
                    || (((BaseEntity) entity).getMessages()[0]
                    .getType() == 1)) {
                // The cast assumes that a successful reply is an AnnexScreenDispatcherEntity.
                NavigationRequest navigationRequest = new NavigationRequest<AnnexScreenDispatcherEntity>(
                        AnnexDispatcherView.class, // Annex
                        (AnnexScreenDispatcherEntity) entity,
                        bundle);
                callback.onNavigate(navigationRequest);
            } else {
                tribute.setMessages(((BaseEntity) entity)
                        .getMessages());
                NavigationRequest navigationRequest = new NavigationRequest<>(
                        VassalTributeView.class, tribute, bundle);
                // This branch navigates through the controller's listener, not through the
                // callback checked above.
                controller.listener.onNavigate(navigationRequest);
            }
        }
    }

}
