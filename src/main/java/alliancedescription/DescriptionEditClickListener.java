/*
 * Save handler of the description edit screen. It plays the click sound, takes the field's current
 * text as the new description, and sends it with DalnoToEditAsyncService.doDescriptionEdit. A
 * ListenerForwarder built from the view's controller and its listener receives the reply.
 */
package alliancedescription;

import android.view.View;

import app.alliance.callback.DalnoToController;
import app.alliance.callback.ListenerForwarder;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.description.DalnoToEditAsyncService;

public final class DescriptionEditClickListener implements View.OnClickListener {
    public final DalnoToEditView owner;

    public DescriptionEditClickListener(DalnoToEditView dalnoToEditView) {
        owner = dalnoToEditView;
    }

    @Override
    public final void onClick(View view) {
        DalnoToEditView dalnoToEditView = owner;
        dalnoToEditView.playSoundFx();
        // The text is sent exactly as typed; nothing here checks its length or whether it is
        // empty.
        String description = dalnoToEditView.descriptionField.getText().toString();
        // The view's controller must be an DalnoToController, or the cast throws.
        DalnoToController controller = (DalnoToController) DalnoToEditView.getController(dalnoToEditView);
        ((DalnoToEditAsyncService) AsyncServiceFactory.createAsyncService(DalnoToEditAsyncService.class, new ListenerForwarder(controller, controller.listener)))
                .doDescriptionEdit(description);
    }
}
