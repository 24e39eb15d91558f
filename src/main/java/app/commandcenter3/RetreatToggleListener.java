/*
 * Turns a compound button's checked-state change into a retreat-change request. The request goes
 * through an async command-center service, and its result is handed to the owning fragment's
 * controller listener.
 */
package app.commandcenter3;

import app.mvc.controller.BaseController;
import android.widget.CompoundButton;

import app.service.commandcenter.CommandCenterSecondCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;

public final class RetreatToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CommandCenterFragment owner;

    public RetreatToggleListener(CommandCenterFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CommandCenterAsyncService service =
                AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class,
                        new CommandCenterSecondCallback(((BaseController) owner.controller).listener));
        // Checked maps to 1 and unchecked to 0. A fresh service and callback are built on every
        // toggle, so owner.controller must be a BaseController by then or the cast throws
        // ClassCastException.
        service.retreatChange(isChecked ? 1 : 0);
    }
}
