/*
 * Handles a tap on the relocation screen's create button by starting an asynchronous relocation
 * load, whose result goes to a RelocationCallback built from the screen controller's listener.
 */
package relocation;

import android.view.View;

import app.callback.settings.RelocationCallback;
import app.callback.settings.SettingsSectionD;
import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.settings.RelocationAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class CreateLocationClickListener extends AbstractView<RelocationEntity, SettingsSectionD>.SafeClickListener {
    public final RelocationView owner;

    public CreateLocationClickListener(RelocationView owner) {
        // This qualified super call binds the inner SafeClickListener to the owning view instance,
        // so the listener works on that view's state.
        owner.super();
        this.owner = owner;
    }

    @Override
    public final void onClickAction(View v) {
        // The controller is cast to SettingsSectionD but kept as a BaseController, which is enough
        // to read its listener.
        BaseController controller = (SettingsSectionD) RelocationView.getController(owner);
        AsyncServiceFactory.createAsyncService(RelocationAsyncService.class,
                new RelocationCallback(controller.listener)).loadRelocation();
    }

}
