/*
 * Turns an async service result into navigation. onServiceResult casts the result to
 * ExchangeEntity and sends it to the controller callbacks as a NavigationRequest for ExchangeView,
 * with no extra Bundle.
 */
package app.market;

import java.io.Serializable;

import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import market2.ExchangeView;
import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class ExchangeLoadCallback extends AbstractAsyncServiceCallback{

	public ExchangeLoadCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without callbacks the result is dropped. A non-null result of another type makes the
		// cast throw ClassCastException.
		if(callback!=null){
			NavigationRequest<ExchangeEntity> request=new NavigationRequest<ExchangeEntity>(ExchangeView.class, (ExchangeEntity) result, null);
			callback.onNavigate(request);
		}
	}

}
