/*
 * Opens LanguageListView with caller-supplied arguments. The constructor stores a Bundle and the
 * controller callbacks, and onServiceResult casts the result to LoginLanguageEntity and navigates
 * with that Bundle.
 */
package app.session.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import login.LanguageListView;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class LoginLanguageCallback extends AbstractAsyncServiceCallback{

	/**
	 * Sent unchanged as the arguments on each navigation.
	 */
	public final Bundle bundle;
	
	public LoginLanguageCallback(final Bundle bundle, final ControllerCallbacks callback) {
		super(callback);
		this.bundle=bundle;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without callbacks the result is dropped. A non-null result must be a LoginLanguageEntity
		// or the cast throws ClassCastException.
		if(callback!=null){
			NavigationRequest<LoginLanguageEntity> request=new NavigationRequest<LoginLanguageEntity>(LanguageListView.class, (LoginLanguageEntity) result, bundle);
			callback.onNavigate(request);
		}
	}

}
