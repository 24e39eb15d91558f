/*
 * Opens GreatManCreateFragment for a great man result. The constructor stores an item type, and
 * onServiceResult casts the result to GreatManEntity and navigates with a new Bundle holding that
 * type under "itemType".
 */
package app.nobletokens.callbacks;

import android.os.Bundle;

import app.dialogs.GreatManCreateFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class GreatManCallback extends AbstractAsyncServiceCallback{

	/**
	 * Set once at construction and copied into each navigation Bundle.
	 */
	public final int itemType;
	
	public GreatManCallback(final int itemType, final ControllerCallbacks callback) {
		super(callback);
		this.itemType=itemType;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if(callback!=null){
			// A fresh Bundle per result, so repeated results never share one arguments object.
			Bundle bundle=new Bundle();
			bundle.putInt("itemType", itemType);
			NavigationRequest<?> request=new NavigationRequest<GreatManEntity>(GreatManCreateFragment.class, (GreatManEntity) result, bundle);
			callback.onNavigate(request);
		}
	}

}
