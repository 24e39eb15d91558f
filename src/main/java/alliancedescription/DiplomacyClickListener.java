/*
 * Handler for the diplomacy button that DalnoToView adds in diplomacy mode for viewers with
 * rights. It reads the alliance id from the view's model and starts SetStandingAsyncService.load
 * for that id. A SetStandingCallback wrapping the controller's listener receives the reply.
 */
package alliancedescription;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.SetStandingAsyncService;

import app.alliance.callback.DescriptionEditLoader;
import app.alliance.callback.SetStandingCallback;

public final class DiplomacyClickListener implements View.OnClickListener {
    public final DalnoToView owner;

    public DiplomacyClickListener(DalnoToView dalnoToView) {
        owner = dalnoToView;
    }

    @Override
    public final void onClick(View view) {
        DalnoToView dalnoToView = owner;
        // The model must be a DalnoToEntity, or this cast throws.
        int allianceId = ((DalnoToEntity) DalnoToView.getModelForDiplomacy(dalnoToView)).getAllianceId();
        // The controller must be a DescriptionEditLoader for the same reason.
        DescriptionEditLoader controller = (DescriptionEditLoader) DalnoToView.getControllerForDiplomacy(dalnoToView);
        AsyncServiceFactory.createAsyncService(SetStandingAsyncService.class, new SetStandingCallback(controller.listener))
                .load(allianceId);
    }
}
