/*
 * Turns a finished service result into navigation to GovernmentEffectsFragment. The result is cast
 * to GovernmentsBonusEffectsEntity and travels with a Bundle fixed at construction.
 */
package governments;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import governments2.GovernmentEffectsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GovernmentsBonusEffectsBundleCallback extends
		AbstractAsyncServiceCallback {
	/**
	 * Passed unchanged as the third NavigationRequest argument. When it is null, this class acts
	 * exactly like GovernmentsBonusEffectsCallback.
	 */
	public final Bundle extras;
	public GovernmentsBonusEffectsBundleCallback(Bundle extras, Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
		this.extras = extras;
	}
	
	@Override
	public final <E extends Serializable> void onServiceResult(E e) {
		if(this.callback != null) {
			this.callback.onNavigate(new NavigationRequest<>(GovernmentEffectsFragment.class, (GovernmentsBonusEffectsEntity)e, this.extras));
		}
	}
}
