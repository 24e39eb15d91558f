package app.session.callbacks;

import java.io.Serializable;

import app.zendazo.ZendaZoSettingsFragment;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens ZendaZoSettingsFragment with the realm reply; nothing happens when no controller
 * callback is set.
 */
public final class ZendaZoCallback extends AbstractAsyncServiceCallback{

	public ZendaZoCallback(final ControllerCallbacks callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if(callback!=null){
			// The reply must be a ZendaZoEntity or the cast throws ClassCastException.
			NavigationRequest<ZendaZoEntity> request=new NavigationRequest<ZendaZoEntity>(ZendaZoSettingsFragment.class, (ZendaZoEntity) result, null);
			callback.onNavigate(request);
		}
	}

}
