/*
 * Contract for the MVC views: progress, loading, data, error, empty and message states, saving and
 * restoring state through Bundles, titles, labels and action dialogs, plus small callback
 * interfaces. ViewCreator builds a view by reflection from a fully qualified class name and checks
 * that the class implements this interface before instantiating it.
 */
package org.pelrirel.android.v6.mvc.view;

import android.os.Bundle;

import java.io.Serializable;

import app.mvc.controller.Controller;

public interface ImperiaView<E extends Serializable, C extends Controller> {

	void setRefreshListener(RefreshListener refreshListener);

	boolean isActive();

	void showProgress();

	void hideProgress();

	void onLoaded();

	void setLoading(boolean isLoading);

	void showData(E data);

	void showItems(ItemMarker itemMarker);

	String getScreenName();

	void addBundleCallback(BundleCallback bundleCallback);

	void onRestoreState(Bundle bundle);

	void onDestroyView2();

	void onSaveState(Bundle outState);

	void showError(int toastMessage);

	void hideError();

	void showMessage(String message);

	void showEmpty();

	void onFailure();

	void refresh();

	void clearContent();

	void hideContent();

	void showLoading();

	String getLabel(int labelId);

	void onLanguageChanged();

	void showTitle(String title);

	void showActionDialog(String title, ActionCallback onAction);

	void reload(Bundle extras);

	public interface RefreshListener {
		void onRefresh();
	}

	public interface ItemMarker {

	}

	public interface BundleCallback {
		void onRestore(Bundle savedInstanceState);
	}

	public interface ActionCallback {
		void onAction();
	}

	public final static class ViewCreator {
		@SuppressWarnings("unchecked")
		public static <E extends Serializable, C extends Controller> ImperiaView<E, C> create(String classFullName)
				throws ClassNotFoundException, InstantiationException, IllegalAccessException {
			if (classFullName == null) {
				throw new NullPointerException("Requested view class name is null!");
			}

			// The double cast only gives the interface class its generic type; nothing is checked
			// at runtime.
			Class<ImperiaView<E, C>> viewClass = (Class<ImperiaView<E, C>>) (Class<?>) ImperiaView.class;
			// Class.forName throws ClassNotFoundException for an unknown name, and this cast is
			// unchecked, so the isAssignableFrom test below is the real type check.
			Class<? extends ImperiaView<E, C>> subClass = (Class<? extends ImperiaView<E, C>>) Class
					.forName(classFullName);

			if (!viewClass.isAssignableFrom(subClass)) {
				throw new IllegalArgumentException("The requested class is not a subclass of "
						+ ImperiaView.class.getCanonicalName());
			}

			// Needs an accessible no-argument constructor; otherwise InstantiationException or
			// IllegalAccessException reaches the caller.
			return subClass.newInstance();
		}
	}
}
