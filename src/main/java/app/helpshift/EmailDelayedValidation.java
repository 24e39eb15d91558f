/*
 * A Runnable whose kind picks the action. Kind 1 treats target as the registration view, reads the
 * typed email, and starts a RegisterUserAsyncService email check. The check reports to a
 * RegisterForwardCallback built from the view's controller and that controller's listener.
 */
package app.helpshift;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

import app.login.email.MergedRegistrationView;
import login2.LoginRegistrationController;
import login2.RegisterForwardCallback;

/**
 * Delayed check of the email typed on the registration screen, posted again on every text change;
 * the result comes back to the screen through onHoldingResult.
 */
public final class EmailDelayedValidation implements Runnable {
    public final int kind;

    public final Object target;

    public EmailDelayedValidation(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 1 does nothing, and target is cast only inside case 1.
        switch (this.kind) {
            case 1: {
                // Throws ClassCastException if kind is 1 but target is not a
                // MergedRegistrationView.
                MergedRegistrationView registrationView = (MergedRegistrationView) this.target;
                // The text is read when run executes, not when the runnable is built, so a delayed
                // post checks the latest input.
                String email = registrationView.emailInput.getText().toString();
                LoginRegistrationController registrationController =
                        registrationView.controller;
                AsyncServiceFactory.createAsyncService(
                        RegisterUserAsyncService.class,
                        new RegisterForwardCallback(registrationController, registrationController.listener))
                .loadEmal(email, false);
                return;
            }
            default:
                return;
        }
    }
}
