/*
 * Navigates to NewsArchiveView once the service returns, casting the result to NewsArchiveEntity
 * and sending it through onNavigate with no arguments Bundle. When the controller callbacks are
 * null, the result is ignored.
 */
package app.news;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import news.NewsArchiveView;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NewsArchiveCallback extends AbstractAsyncServiceCallback {
	public NewsArchiveCallback(Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			NavigationRequest<NewsArchiveEntity> navRequest =
					new NavigationRequest<>(NewsArchiveView.class, (NewsArchiveEntity) result, null);
			callback.onNavigate(navRequest);
		}
	}
}
