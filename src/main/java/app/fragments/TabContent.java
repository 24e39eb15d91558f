package app.fragments;

import android.os.Bundle;

import app.mvc.controller.Controller;

import java.io.Serializable;

/**
 * A screen shown as one tab of a TabHostFragment. The host passes the tab its data through
 * updateModel and tells it when it becomes the selected tab.
 *
 * @param <E>
 *            type of the model of the tab
 * @param <C>
 *            type of the controller of the tab
 */
public interface TabContent<E extends Serializable, C extends Controller> {

	void setTabListener2(BaseFragment.DetachListener listener);

	/** Transparent tabs hide their own bars; the host's title and tab bar stand for them. */
	default boolean isTransparentView() {
		return false;
	}

	default void onDetached() {
	}

	void onTabEntering(Bundle params, TabContent<? extends Serializable, ? extends Controller> previousTab);

	void updateModel(Serializable model, Bundle params);

	String getTitleText();
}
