/*
 * List base adapted for use as tab content: it builds its own root from the tab list layout and
 * runs setup in the order views, main view, footer, initViews. It draws no background and no
 * title. It shows and hides an extra bottom frame together with the footer and ignores back
 * presses by default. Pause and resume are forwarded as notifyPaused and notifyResumed to the
 * object returned by p(), when that is non-null.
 */
package org.pelrirel.android.seasons.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.b.a.d.b_2;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;

public abstract class TabListView<M extends b_2, C extends BasePresenter, F> extends AbstractListView<M, C, F>
		implements TabContent {

	/**
	 * Looked up only when a footer layout id is set. Otherwise it stays null, and showFooter and
	 * hideFooter skip it.
	 */
	protected FrameLayout bottomFrame;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initRootView(inflater);

		// setupViews finds the ListView inside rootView, so initRootView must run first.
		setupViews(inflater, (View) rootView);
		// The main view is set up with the root view rather than the container passed in.
		setupMainView(rootView);
		setupFooter(inflater, rootView);
		initViews((View) rootView);

		return rootView;
	}

	@Override
	protected void setupBackground() {
		// No background on tab lists.
	}

	@Override
	protected ViewGroup createRootView(LayoutInflater inflater) {
		return (ViewGroup) inflater.inflate(R.layout.tab_listview_layout, null);
	}

	@Override
	protected void initRootView(LayoutInflater inflater) {
		// Cast to RelativeLayout, so the root of the tab list layout must be one.
		rootView = (RelativeLayout) createRootView(inflater);
	}

	@Override
	protected String getTitle() {
		return null;
	}
	
	@Override
	protected void setupFooter(LayoutInflater inflater, ViewGroup mainView) {
		super.setupFooter(inflater, mainView);

		if (getFooterLayoutId() != 0) {
			bottomFrame = (FrameLayout) mainView.findViewById(R.id.bottom_frame);
			bottomFrame.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void showFooter() {
		super.showFooter();
		if (bottomFrame != null) {
			bottomFrame.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void hideFooter() {
		super.hideFooter();
		if (bottomFrame != null) {
			bottomFrame.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// do nothing (to be overridden if needed)
	}

	@Override
	public void notifyPaused() {
		// Forwards to notifyPaused on that object, whereas TabView calls onPaused there.
		if ((BaseView<?, ?>) p() != null) {
			((BaseView<?, ?>) p()).notifyPaused();
		}
	}

	@Override
	public void notifyResumed() {
		if ((BaseView<?, ?>) p() != null) {
			((BaseView<?, ?>) p()).notifyResumed();
		}
	}

}
