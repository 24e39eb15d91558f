/*
 * Starts a terms load. The argument is stored in a bundle, and RegisterUserAsyncService.loadEmal
 * is called with an empty email and true, so that RegisterTermsCallback returns the result with
 * that bundle.
 */
package login2;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;

import app.mvc.controller.BaseController;

public final class TermsController extends BaseController {
    public void loadTerms(String what) {
        Bundle args = new Bundle();
        // The key string must match whatever reads the bundle from updateListener; it is used
        // exactly as written.
        args.putString("arg_terms_or_policyarg_terms_or_policy", what);
        RegisterUserAsyncService service = AsyncServiceFactory.createAsyncService(
                RegisterUserAsyncService.class, new RegisterTermsCallback(this, listener, args));
        service.loadEmal("", true);
    }
}
