/*
 * An AbstractAuthFlow subclass whose setListener reports success to any non-null listener at once,
 * passing a null result, without waiting for a login to finish. onActivityResult and loadScreen
 * have empty bodies, and login reads the login type from the extras Bundle and the view's Activity
 * without any further step.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.auth.AbstractAuthFlow;
import app.auth.AuthFlow;
import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.view.AbstractView;


/**
 * Login flow for social profiles (ODNK).
 */
public final class LoginScreen extends AbstractAuthFlow {

	@Override
	public void login(final AbstractView<? extends Serializable, ? extends Controller> abstractView, Bundle extraData,
			AuthFlow.AuthCancelableCallback authCancelableCallback) {
		int type = extraData.getInt("param_odnk_login_type");
		Activity activity = abstractView.getActivity();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

    @Override
    public void loadScreen(AbstractView abstractView) {
    }

	@Override
	public void setListener(AuthFlow.AuthCallback<?> authListener) {
        if (authListener != null) {
            authListener.onSuccess(null);
        }
	}

}
