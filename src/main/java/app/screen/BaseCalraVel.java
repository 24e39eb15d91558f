/*
 * Only setListener acts: login, loadScreen and onActivityResult have empty bodies, so success
 * reaches a listener when it is set, not after any login call.
 */
package app.screen;

import app.auth.AbstractAuthFlow;
import app.auth.AuthFlow;
import app.mvc.controller.Controller;

import android.content.Intent;
import android.os.Bundle;


import java.io.Serializable;

import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Authentication flow that does nothing and reports success to a listener at once.
 */
public final class BaseCalraVel extends AbstractAuthFlow {
    @Override
    public final void login(final AbstractView<? extends Serializable, ? extends Controller> fromScreen, final Bundle options, final AuthFlow.AuthCancelableCallback callback) {
        // do nothing!
    }

    @Override
    public final void setListener(final AuthFlow.AuthCallback<?> listener) {
        // A null listener is skipped instead of being called.
        if (listener != null) {
            // The success value is null, so listeners must accept a null result.
            listener.onSuccess(null);
        }
    }

    @Override
    public final void loadScreen(final AbstractView view) {
        // do nothing!
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // do nothing!
    }
}
