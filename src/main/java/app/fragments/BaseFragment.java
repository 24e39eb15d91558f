/*
 * Base class for tab content views whose final overrides first run the superclass step and then
 * pass it on to the tab host. The host registers itself through setTabListener2. hideContent and
 * disableRootView reach it through the stored listener, while resetViewPadding uses the parent
 * fragment. When lazyLoad is true, binding and header/title setup also hide the tab, top and title
 * bars. updateModel is the entry for new data: it keeps the params and hands the model to
 * updateView.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Base fragment for the content of a tab. Forwards visibility and detach
 * events to the tab host.
 * 
 * @param <E>
 *            type of the model for this fragment
 * @param <C>
 *            type of the controller for this fragment
 * 
 */
public abstract class BaseFragment<E extends Serializable, C extends Controller> extends AbstractView<E, C>
		implements TabContent<E, C> {

	/**
	 * Defaults to true, which hides all three bars during setup. It is also the value
	 * isTransparentView reports.
	 */
	public boolean lazyLoad = true;
	/**
	 * Stays null until setTabListener2 runs; while null, nothing is forwarded to the host.
	 */
	public DetachListener listener;

	/**
	 * the listener to calls related to the detached fragments
	 * 
	 */
	public static interface DetachListener {
		void onDetached();
	}

	@Override
	public final void setTabListener2(DetachListener listener) {
		this.listener = listener;
	}

	@Override
	public final boolean isTransparentView() {
		return lazyLoad;
	}

	@Override
	public String getTitleText() {
		return null;
	}

	@Override
	public void initViews(View rootLayout) {
		// initially empty
	}


	@Override
	public boolean shouldShowFrameBackground() {
		return false;
	}

	/**
	 * The listener is cast to TabHostFragment, so any listener set on this fragment must be one.
	 */
	@Override
	public final void hideContent() {
		super.hideContent();
		if (listener != null) {
			((TabHostFragment) listener).hideContent();
		}
	}

	@Override
	public final void onDetached() {
		if (listener != null) {
			listener.onDetached();
		}
	}

	/**
	 * Goes through getParentFragment rather than the listener. Nothing is forwarded when the
	 * parent is missing or is another fragment type.
	 */
	@Override
	public final void resetViewPadding() {
		super.resetViewPadding();
		Fragment fragment = getParentFragment();
		if (fragment != null && (fragment instanceof TabHostFragment)) {
			((TabHostFragment) fragment).resetViewPadding();
		}
	}

	@Override
	public final void bindViews(ViewGroup root) {
		super.bindViews(root);
		if (lazyLoad) {
			hideTabBar();
		}
	}

	@Override
	public final void initHeader(LayoutInflater i, ViewGroup header) {
		super.initHeader(i, header);
		if (lazyLoad) {
			hideTopBar();
		}
	}



	@Override
	public final void disableRootView() {
		super.disableRootView();
		if (listener != null) {
			((TabHostFragment) listener).disableRootView();
		}
	}

	/**
	 * The error code is ignored; every code leads to the same refresh.
	 */
	@Override
	public void onErrorCode(int errorCode) {
		refresh();
	}

	@Override
	public final void initTitle(ViewGroup title) {
		super.initTitle(title);
		if (lazyLoad) {
			hideTitleBar();
		}
	}

	@Override
	public void onTabEntering(Bundle params, TabContent<? extends Serializable, ? extends Controller> previousTab) {
		// empty
	}

	/**
	 * The cast to E is unchecked, so a model of another type is not rejected here.
	 */
	@Override
	public final void updateModel(Serializable model, Bundle params) {
		this.params =params;
		updateView((E) model);
	}

}
