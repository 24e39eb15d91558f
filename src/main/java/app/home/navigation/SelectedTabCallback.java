/*
 * View-bound callback for ChatFragment that ignores the service result and asks the presenter to
 * open the chat on the active tab.
 */
package app.home.navigation;

import app.chat.ChatFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public final class SelectedTabCallback extends AsyncServiceCallbackForView {

	public final HomeNavigationPresenter presenter;

	public SelectedTabCallback(HomeNavigationPresenter presenter, Controller.ControllerCallbacks callbacks) {
		super(callbacks, ChatFragment.class);
		this.presenter = presenter;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// result is unused, because showSelectedTab reads the tab from ChatReadState itself.
		this.presenter.showSelectedTab();
	}
}
