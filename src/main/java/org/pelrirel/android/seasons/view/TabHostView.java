/*
 * Base for screens that host a bar of tab buttons and swap one child fragment into a container.
 * onCreateView builds the frame, the bars and the footer. initViews then asks the subclass for tab
 * descriptions, creates one button per tab and shows the tab named by the TAB argument. A click
 * records the wanted tab in pendingTab, and refreshContent moves it into selectedTab, disables
 * that button and shows the fragment, keeping the current fragment when its class name matches.
 * Indices at or past getTabCount mark sub-fragments, and inSubFragment tells onBackPressed whether
 * to leave the host or restore an earlier fragment.
 */
package org.pelrirel.android.seasons.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.b.a.d.b_2;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.view.messages.ConversationTabView;
import org.pelrirel.android.seasons.view.messages.FindPlayer;
import org.pelrirel.android.seasons.view.profile.AvatarPickerTabHost;

public abstract class TabHostView<M extends b_2, C extends BasePresenter> extends BaseView<M, C> {

	protected ArrayList<TabInfo> tabs;
	protected int selectedTab;
	/**
	 * Holds -1 whenever no clicked tab is waiting for refreshContent.
	 */
	protected int pendingTab;
	protected LinearLayout tabBar;
	private View.OnClickListener tabClickListener;
	protected Fragment currentFragment;
	private String currentFragmentName;
	protected boolean inSubFragment;
	/**
	 * Elapsed-realtime stamp of the last tab sound, used to play it at most once per second.
	 */
	private long lastSoundTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initRootView(inflater);

		setupTabHost(rootView);
		setupTitleBar(rootView);
		setupActionBar(rootView);
		setupBanner(rootView);
		setupFooter(inflater, rootView);
		tabBar = (LinearLayout) rootView.findViewById(R.id.tabs);

		// The weight sum equals the tab count, so a button with weight 1 takes one equal share of
		// the bar.
		tabBar.setWeightSum(getTabCount());
		initViews(rootView);

		return rootView;
	}

	private void setupTabHost(ViewGroup rootView) {
		setBackground((ViewGroup)rootView.findViewById(R.id.tabhost_mainview), R.drawable.tabs_background);
		frame = (FrameLayout) rootView.findViewById(R.id.view_container);
	}

	@SuppressLint("InflateParams")
	@Override
	protected ViewGroup createRootView(LayoutInflater inflater) {
		return (ViewGroup) inflater.inflate(R.layout.tabhost_layout, null);
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initViews(View view) {
		tabs = getTabs();
		createTabButtons();
		// Set before refreshContent so that the TAB argument, and not a stale click, picks the
		// first tab shown.
		pendingTab = -1;
		// getArguments must be non-null here. A missing TAB key yields 0, the first tab.
		selectedTab = getArguments().getInt("TAB");

		refreshContent();
	}

	private void createTabButtons() {
		tabClickListener = new TabClickListener(this);
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < getTabCount(); i++) {
			tabBar.addView(createTabView(i, inflater));
		}
	}

	protected abstract ArrayList<TabInfo> getTabs();

	protected abstract int getTabCount();

	protected void onTabClicked(View tab) {

		boolean isAvatarPicker = this.getClass().getName().equals(AvatarPickerTabHost.class.getName());

		boolean profileClicked = currentFragment.getClass().getName().equals(FindPlayer.class.getName());
		boolean conversationClicked = currentFragment.getClass().getName().equals(ConversationTabView.class.getName());
		// The switch goes ahead only once content data exists, on the avatar picker host, or while
		// FindPlayer or ConversationTabView is shown. currentFragment must already be set, which
		// the first refreshContent does.
		if (contentData != null || isAvatarPicker || profileClicked || conversationClicked) {
			pendingTab = tab.getId();
			long currentTime = SystemClock.elapsedRealtime();
			// For example, clicks at 5000 ms and 5600 ms play one sound, because 600 is not over
			// 1000, while a click at 6100 ms plays it again.
			if (currentTime - lastSoundTime > 1000) {
				lastSoundTime = currentTime;
				playSound("buttons/tab_change_b_1.mp3");
			}

			tab.setTag(R.id.sound_tag_id, true);
			super.onClick(tab);
			// A tab click always leaves sub-fragment mode before the subclass reacts.
			inSubFragment = false;
			onTabSelected(pendingTab);
		}
	}

	protected abstract View createTab(int index, LayoutInflater inflater);

	protected abstract void onTabSelected(int index);

	private View createTabView(int index, LayoutInflater inflater) {
		View tabButton = createTab(index, inflater);
		// The button id is its index, which onTabClicked reads back as pendingTab.
		tabButton.setId(index);
		tabButton.setOnClickListener(tabClickListener);

		return tabButton;
	}

	protected abstract Fragment createFragment(int index);

	@Override
	protected void refreshContent() {
		// For example, after a click on tab 2, pendingTab 2 becomes selectedTab and pendingTab
		// goes back to -1.
		if (pendingTab != -1) {
			selectedTab = pendingTab;
			pendingTab = -1;
		}
		updateTabStates(selectedTab);
		Bundle arguments = getArguments();
		// An EXTRA argument opens that position once and is then removed, so later refreshes fall
		// back to selectedTab. Its value may be at or past the tab count, which showTab treats as
		// a sub-fragment.
		int position = arguments.getInt("EXTRA",-1);
		if(position !=-1){
			arguments.remove("EXTRA");
			showTab(position);
		}else
			showTab(selectedTab);
	}

	protected void updateTabStates(int selectedIndex) {
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			// The selected button is disabled so it cannot be clicked again, and every other
			// button is enabled.
			tabBar.getChildAt(i).setEnabled(i != selectedIndex);
		}
	}

	private void showTab(int index) {
		// On a class name match, the shown fragment is kept and only receives fresh arguments and
		// data through updateData instead of setData.
		if (currentFragmentName != null && tabs.get(index).getClassName().equals(currentFragmentName)) {
			passArguments(currentFragment);
			((BaseView) currentFragment).updateData(contentData);
		} else {
			Fragment fragment = createFragment(index);
			passArguments(fragment);
			((BaseView) fragment).setData(contentData);
			String oldFragmentName = currentFragmentName;
			currentFragmentName = fragment.getClass().getName();
			currentFragment = fragment;
			FragmentManager fm = o();
			FragmentTransaction ft = fm.beginTransaction();
			ft.b(R.id.view_container, currentFragment, currentFragmentName);
			// An index below getTabCount is a normal tab. Otherwise the host enters sub-fragment
			// mode, and the transaction is given the old fragment's name instead of null.
			if (index < getTabCount()) {
				ft.a((String) null);
			} else {
				inSubFragment = true;
				ft.a(oldFragmentName);
			}
			ft.a();
			fm.b();
		}
	}

	private void passArguments(Fragment fragment) {
		Bundle arguments = fragment.getArguments();
		// When the fragment already has a bundle, the host's entries are copied into it and win on
		// equal keys.
		if (arguments == null) {
			fragment.g(getArguments());
		} else {
			arguments.putAll(getArguments());
		}
	}

	@Override
	public void onBackPressed() {
		BaseView<?, ?> currentView = (BaseView<?, ?>) currentFragment;
		// The shown child view can refuse the back press, and then nothing happens.
		if (currentView.canGoBack()) {
			// Outside sub-fragment mode, the back press is handled by the base view.
			if (!inSubFragment) {
				super.onBackPressed();
			} else {
				notifyResumed();
				FragmentManager fm = o();
				currentFragmentName = fm.a(fm.d() - 1).c();
				currentFragment = fm.findFragmentByTag(currentFragmentName);
				fm.c();
				FragmentTransaction ft = fm.beginTransaction();
				// If no fragment has that tag, showDefault takes over and inSubFragment keeps its
				// current value.
				if (currentFragment == null) {
					showDefault();
				}
				else {
					ft.b(R.id.view_container, currentFragment, currentFragmentName);
					ft.a();
					fm.b();
					((BaseView<?, ?>) currentFragment).setActive(true, null);
					// The restored fragment reports whether it is a sub-fragment itself, and that
					// sets the mode for the next back press.
					inSubFragment = ((TabContent) currentFragment).isInSubFragment();
				}
			}
		}
	}

	public void hideTabs() {
		tabBar.setVisibility(View.GONE);
	}

	/**
	 * Pairs a tab tag with the class name that showTab compares against the class of the shown
	 * fragment.
	 */
	public class TabInfo {
		private String tag;
		private String className;

		public TabInfo(String tag, String className) {
			super();
			this.tag = tag;
			this.className = className;
		}

		public String getTag() {
			return tag;
		}

		public String getClassName() {
			return className;
		}

	}

}
