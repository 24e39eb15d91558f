/*
 * Stand-in for the Yahoo sign-in SDK (no registry serves it): signing in with Yahoo is refused,
 * so the login screen gets the error and the player signs in another way.
 */
package yahoo;

import android.content.Intent;
import android.os.Bundle;

import app.auth.AuthFlow;
import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.view.AbstractView;


public final class YahooAuthProvider implements AuthFlow {

	@Override
	public void login(AbstractView<? extends Serializable, ? extends Controller> view, Bundle bundle, AuthCancelableCallback cb) {
		cb.onError("Yahoo sign-in is not available");
	}

	@Override
	public void loadScreen(AbstractView view) {
	}

	@Override
	public void setListener(AuthCallback<?> listener) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
