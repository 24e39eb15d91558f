/*
 * Routes a result to MyOffersFragment. onServiceResult casts it to MyOffersEntity and sends it to
 * the stored controller callbacks as a NavigationRequest without a Bundle.
 */
package app.market;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import market2.MyOffersFragment;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class MyOffersCallback extends AbstractAsyncServiceCallback{

	public MyOffersCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// No callbacks means the result is dropped. A non-null result of another type fails the
		// cast with ClassCastException.
		if(callback!=null){
			NavigationRequest<MyOffersEntity> request=new NavigationRequest<MyOffersEntity>(MyOffersFragment.class, (MyOffersEntity) result, null);
			callback.onNavigate(request);
		}
	}

}
