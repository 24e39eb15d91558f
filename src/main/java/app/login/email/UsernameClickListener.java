/*
 * Handles the Previous and Next buttons of UsernameRegistrationView through the safe-click hook,
 * working directly on the owner view's public fields. The layout is disabled before any branch
 * runs. Previous refreshes the view. Next either starts a server lookup for the typed name or
 * shows an error dialog whose dismissal re-enables the layout, and any other view id just
 * re-enables it.
 */
package app.login.email;

import android.view.View;

import login2.LoginRegistrationController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import login2.LoginUserCallback;

public class UsernameClickListener extends AbstractView<LoginRegistrationUserEntity, LoginRegistrationController>.SafeClickListener {
    public final UsernameRegistrationView owner;

    public UsernameClickListener(UsernameRegistrationView usernameRegistrationView) {
        // Qualified superclass call: SafeClickListener is an inner class of AbstractView, so it
        // must be bound to the owning view instance.
        usernameRegistrationView.super();
        owner = usernameRegistrationView;
    }

    @Override
    public void onClickAction(View v) {
        UsernameRegistrationView view = owner;
        // Disabled first to block repeated taps; each branch decides how and when the layout
        // becomes usable again.
        view.disableLayout();
        if (v.getId() == R.id.bPrevious) {
            // busy stops a second Previous or Next from starting while one is pending;
            // updateContent clears it.
            if (!view.busy) {
                view.busy = true;
                view.refresh();
            }
        } else if (v.getId() == R.id.bNext) {
            String name = view.usernameInput.getText().toString();
            // Marking validating tells updateContent that this lookup came from Next, so a free
            // name navigates on.
            view.usernameValid = false;
            view.validating = true;
            // Names under 4 characters, or any Next while busy, go to the error dialog instead;
            // for example, "abc" shows whatever the info text currently says.
            if (name.length() >= 4 && !view.busy) {
                view.busy = true;
                // Cancels the debounced typing check so this lookup is the only one in flight.
                view.handler.removeCallbacks(view.validateTask);
                AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new LoginUserCallback(((LoginRegistrationController) UsernameRegistrationView.controllerFor(view)).listener)).loadUser(name);
            } else {
                MessageDialog dialog = DialogFactory.createError(view.userInfo.getText().toString());
                dialog.addDismissListener(new UsernameDialogDismissListener(view));
                dialog.show(view.getFragmentManager(), "ERROR_DIALOG_USERNAME");
            }
        } else {
            view.enableLayout();
        }
    }
}
