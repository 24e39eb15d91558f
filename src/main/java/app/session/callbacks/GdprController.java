/*
 * Updates a GDPR setting. updateGdprSetting creates a GDPRService whose GdprSettingCallback
 * reports back through this controller and carries inNewRealm into the result Bundle.
 */
package app.session.callbacks;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;

public final class GdprController extends BaseController{

	public final void updateGdprSetting(final boolean inNewRealm){
		final GDPRService service=AsyncServiceFactory.createAsyncService(GDPRService.class, new GdprSettingCallback(this, listener, inNewRealm));
		service.updateSetting(1, true);
	}
	
}
