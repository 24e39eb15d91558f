/*
 * Hands a help service result to the owning ContactUsController's update listener, but only when
 * the inherited callback is set and the result is a ContactUsHelpShiftEntity.
 */
package app.help;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsHelpShiftEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ContactUsCallback extends AbstractAsyncServiceCallback {

    public final ContactUsController contactUsController;

    public ContactUsCallback(ContactUsController controller, Controller.ControllerCallbacks controllerCallbacks) {
        super(controllerCallbacks);
        this.contactUsController = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback == null) {
            return;
        }
        // instanceof is false for null and for every other entity type, so those results are
        // dropped silently. Matching ones reach the listener with a null Bundle.
        if (entity instanceof ContactUsHelpShiftEntity) {
            contactUsController.updateListener.onDataLoaded(null, entity);
        }
    }
}
