/*
 * Sends a service result, uncast, to NewsTabsFragment through onNavigate, with a fresh Bundle
 * holding a hasNews flag; nothing happens while callback is null.
 */
package app.news;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import news.NewsTabsFragment;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class NewsCurrentCallback extends AbstractAsyncServiceCallback {
	/**
	 * Constant false, so every Bundle built below carries hasNews=false.
	 */
	public final boolean hasNews = false;

	public NewsCurrentCallback(Controller.ControllerCallbacks controllerCallbacks) {
		super(controllerCallbacks);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("hasNews", hasNews);
			NavigationRequest<E> navRequest =
					new NavigationRequest<>(NewsTabsFragment.class, result, bundle);
			callback.onNavigate(navRequest);
		}
	}
}
