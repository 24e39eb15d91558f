/*
 * Contract for an authentication flow: a caller starts login from a view with a bundle and a
 * cancelable callback, may set a generic listener, and forwards activity results back into the
 * flow.
 */
package app.auth;

import android.content.Intent;
import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public interface AuthFlow {

	void login(AbstractView<? extends Serializable, ? extends Controller> view, Bundle bundle, AuthCancelableCallback cb);

	void loadScreen(AbstractView view);

	void setListener(AuthCallback<?> listener);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	interface AuthCallback<Data> {

		void onSuccess(Data data);

		void onError(String message);

	}

	/**
	 * Success always carries UserData here, and onCancel adds a third outcome besides success and
	 * error.
	 */
	interface AuthCancelableCallback extends AuthCallback<UserData> {

		void onCancel();

	}

	final class AuthFlowHolder {
	}
}
