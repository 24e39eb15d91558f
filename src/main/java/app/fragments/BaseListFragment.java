/*
 * Tab content base for list screens that hands visibility and detach events to the host set
 * through setTabListener2. When autoLoad is true, binding hides the tab bar and resets tablet
 * padding, and the header and title steps hide their bars. isTransparentView is true for every
 * subclass except AllianceMembersRefreshView. Subclasses get view_base_listview as their layout
 * unless they override getLayoutResId. New data arrives through updateModel, which stores the
 * params and calls updateView.
 */
package app.fragments;

import app.alliance.armies.AllianceMembersRefreshView;
import app.mvc.controller.Controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;

public abstract class BaseListFragment<E extends Serializable, C extends Controller, LI extends Serializable>
		extends BaseListViewFragment<E, C, LI> implements TabContent<E, C> {

	/**
	 * When true, the bars are hidden and tablet padding is reset during setup.
	 */
	public boolean autoLoad = true;
	public BaseFragment.DetachListener listener;

	@Override
	public final void setTabListener2(BaseFragment.DetachListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean isTransparentView() {
		return !(this instanceof AllianceMembersRefreshView);
	}

	@Override
	public String getTitleText() {
		return null;
	}

	@Override
	public final void hideContent() {
		super.hideContent();
		// The listener is cast to TabHostFragment, so it must be one.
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

	@Override
	public final void bindViews(ViewGroup rootLayout) {
		// The superclass binds the views first, so hideTabBar and resetTabletPadding act on views
		// that already exist.
		super.bindViews(rootLayout);
		if (autoLoad) {
			hideTabBar();
			resetTabletPadding();
		}
	}

	@Override
	public final void initHeader(LayoutInflater i, ViewGroup header) {
		super.initHeader(i, header);
		if (autoLoad) {
			hideTopBar();
		}
	}

	/**
	 * Does not call the superclass version; only the host's root view is disabled, and only when a
	 * listener is set.
	 */
	@Override
	public final void disableRootView() {
		if (listener != null) {
			((TabHostFragment) listener).disableRootView();
		}
	}

	@Override
	public void onTabEntering(Bundle params, TabContent<? extends Serializable, ? extends Controller> previousTab) {
		// empty
	}

	@Override
	public final void initTitle(ViewGroup title) {
		super.initTitle(title);
		if (autoLoad) {
			hideTitleBar();
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.view_base_listview;
	}

	@Override
	public final void updateModel(Serializable model, Bundle params) {
		// The model cast to E is unchecked.
		this.params = params;
		updateView((E) model);
	}

}
