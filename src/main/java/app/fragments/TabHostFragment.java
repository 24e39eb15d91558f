package app.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;
import featurelock.LockHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.TypeResolver;

/**
 * A screen made of tabs: a tab bar with one button per tab (made by the TabAdapter) and the
 * selected tab's screen below it. A tab gets its data from the host's controller when that is a
 * ViewBaseController (loadTab with the tab index, result in onResult), else the host's own model.
 */
public abstract class TabHostFragment extends AbstractView<Serializable, Controller>
		implements ViewBaseController.ResultListener, BaseFragment.DetachListener, ImperiaView.RefreshListener {

	/**
	 * The tabs of a host and the button each one shows in the tab bar.
	 */
	public abstract static class TabAdapter {
		public final List<TabContent<? extends Serializable, ? extends Controller>> tabs;

		@SuppressWarnings("unchecked")
		public TabAdapter(List<? extends TabContent> tabs) {
			this.tabs = tabs != null ? (List<TabContent<? extends Serializable, ? extends Controller>>) tabs
					: new ArrayList<TabContent<? extends Serializable, ? extends Controller>>();
		}

		public abstract View createTabView(TabContent<? extends Serializable, ? extends Controller> tab);

		public TabContent<? extends Serializable, ? extends Controller> getTab(int index) {
			return tabs.get(index);
		}
	}

	/**
	 * Locks the tab buttons of the rewards it watches: a locked tab shows the lock notice when
	 * tapped.
	 */
	public abstract class TabLockListener extends LockHelper {

		/** The index of the tab a reward unlocks; -1 for none. */
		public abstract int getTabIndex(LevelsReward reward);

		@Override
		public void init() {
		}

		@Override
		public void onLockChanged(LevelsReward reward, GlobalData.LockedFeatureInfo info, boolean locked) {
			final int index = getTabIndex(reward);
			if (index < 0 || tabBar == null || index >= tabBar.getChildCount()) {
				return;
			}
			View tab = tabBar.getChildAt(index);
			if (locked) {
				lockViews(reward, info, getFragmentManager(), tab);
			} else {
				tab.setOnClickListener(new SafeClickListener() {
					@Override
					public void onClickAction(View v) {
						selectTab(index);
					}
				});
			}
		}
	}

	public TabAdapter tabAdapter;
	public View childLayout;
	public ViewGroup tabBarHeader;
	public ViewGroup tabBarContainer;
	public ViewGroup tabBar;
	public TextView topInfoMessage;
	public ViewGroup tabContent;
	public TabContent<? extends Serializable, ? extends Controller> currentTab;
	/** The tab left for the current one, until the current one's view exists and it is told so. */
	public TabContent<? extends Serializable, ? extends Controller> enteredFrom;
	public boolean entering;
	public int selectedTab = -1;
	public boolean tabletLayout;

	public abstract TabAdapter createTabAdapter();

	@Override
	public TabLockListener createFeatureLockManager() {
		return createTabLockListener();
	}

	public TabLockListener createTabLockListener() {
		return null;
	}

	@Override
	public void initViews(View rootLayout) {
		if (contentView == null) {
			LinearLayout layout = new LinearLayout(getActivity());
			layout.setOrientation(LinearLayout.VERTICAL);
			tabBarHeader = new LinearLayout(getActivity());
			((LinearLayout) tabBarHeader).setOrientation(LinearLayout.VERTICAL);
			layout.addView(tabBarHeader, new LinearLayout.LayoutParams(-1, -2));
			tabBarContainer = new FrameLayout(getActivity());
			LinearLayout bar = new LinearLayout(getActivity());
			bar.setId(R.id.sys_tab_bar);
			tabBarContainer.addView(bar, new FrameLayout.LayoutParams(-1, -2));
			layout.addView(tabBarContainer, new LinearLayout.LayoutParams(-1, -2));
			topInfoMessage = new TextView(getActivity());
			topInfoMessage.setId(R.id.top_info_message);
			topInfoMessage.setVisibility(View.GONE);
			layout.addView(topInfoMessage, new LinearLayout.LayoutParams(-1, -2));
			// Beside the scroll container, not in it: the tab's own view scrolls its content above its footer.
			((ViewGroup) viewContainer.getParent()).addView(layout, 1);
			childLayout = layout;
		} else {
			childLayout = contentView;
		}
		// The selected tab's screen goes below the host's own views.
		tabContent = new FrameLayout(getActivity());
		tabContent.setId(View.generateViewId());
		((ViewGroup) childLayout).addView(tabContent, new ViewGroup.LayoutParams(-1, -1));
		inflateTabBar();
		tabAdapter = createTabAdapter();
		setupTabs();
		attachTabListeners();
	}

	public void inflateTabBar() {
		tabBar = childLayout.findViewById(R.id.sys_tab_bar);
	}

	/** Adds the button of each tab to the tab bar, tagged with the tab index. */
	public void setupTabs() {
		for (int i = 0; i < tabAdapter.tabs.size(); i++) {
			View tabView = tabAdapter.createTabView(tabAdapter.getTab(i));
			tabView.setTag(i);
			tabBar.addView(tabView, createTabLayoutParams());
		}
	}

	public void attachTabListeners() {
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			final int index = i;
			tabBar.getChildAt(i).setOnClickListener(new SafeClickListener() {
				@Override
				public void onClickAction(View v) {
					selectTab(index);
				}
			});
		}
	}

	public LinearLayout.LayoutParams createTabLayoutParams() {
		return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		tabletLayout = isTabletLayout();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public boolean isTabletLayout() {
		return ScreenUtils.isTablet(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (selectedTab < 0 && !tabAdapter.tabs.isEmpty()) {
			// A tab the host doesn't hold (an ally's missions open as the only tab) shows the first.
			int tab = params != null ? params.getInt("arg_selected_tab", 0) : 0;
			selectTab(tab < tabAdapter.tabs.size() ? tab : 0);
		}
		initialize(savedInstanceState);
		super.onViewCreated(view, savedInstanceState);
	}

	/** The tabs are set up and the first one selected. */
	public void initialize(Bundle savedInstanceState) {
	}

	public void onRefreshTab() {
	}

	/** Shows tab index in place of the current one; it asks for its data once its view exists. */
	public void selectTab(int index) {
		if (index == selectedTab && currentTab != null) {
			return;
		}
		TabContent<? extends Serializable, ? extends Controller> previousTab = currentTab;
		selectedTab = index;
		highlightTab(index);
		currentTab = tabAdapter.getTab(index);
		currentTab.setTabListener2(this);
		((ImperiaView) currentTab).setRefreshListener(this);
		enteredFrom = previousTab;
		entering = true;
		getChildFragmentManager().beginTransaction().replace(tabContent.getId(), (Fragment) currentTab)
				.commitAllowingStateLoss();
	}

	@Override
	public void hideTabBar() {
		tabBar.setVisibility(View.GONE);
	}

	@Override
	public void showTabBar() {
		tabBar.setVisibility(View.VISIBLE);
	}

	public void highlightTab(int index) {
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			tabBar.getChildAt(i).setSelected(i == index);
		}
	}

	/** The host returned to takes taps again (a tab's tap that opened another screen disabled the host). */
	@Override
	public void reload(Bundle extras) {
		enableLayout();
		super.reload(extras);
	}

	/** The arguments a screen handed back reach the tab shown (the invite's picked player). */
	@Override
	public void onArgumentsUpdated(Bundle arguments) {
		super.onArgumentsUpdated(arguments);
		if (currentTab != null) {
			((AbstractView<?, ?>) currentTab).onArgumentsUpdated(arguments);
		}
	}

	/** The selected tab's view exists: its data is loaded, or taken from the host's model. */
	@Override
	public void onRefresh() {
		// A tab is told it is entered once its view exists (it may reset its views then).
		if (entering) {
			entering = false;
			currentTab.onTabEntering(params, enteredFrom);
		}
		if (controller instanceof ViewBaseController) {
			ViewBaseController tabController = (ViewBaseController) controller;
			tabController.resultListener = this;
			tabController.arguments = getParamsOrEmpty();
			tabController.loadTab(selectedTab);
		} else if (currentTab != null && model != null && showsModel(currentTab)) {
			currentTab.updateModel(model, params);
		}
	}

	/**
	 * Whether the host's model is the entity that tab shows: where the tabs load entities of their
	 * own (the inventory's chests and items), a tab just entered gets its own, not the last tab's.
	 */
	public boolean showsModel(TabContent<? extends Serializable, ? extends Controller> tab) {
		Class<?>[] types = TypeResolver.getTypeArguments(AbstractView.class, ((AbstractView<?, ?>) tab).getClass());
		return types == null || types[0] == TypeResolver.UnknownType.class || types[0].isInstance(model);
	}

	@Override
	public void onResult(Serializable data, int i) {
		if (i == selectedTab && currentTab != null) {
			currentTab.updateModel(data, params);
		}
	}

	@Override
	public void updateContent() {
		// An action's reply comes to the host; the tab it is for shows it (also where the tabs load
		// through the controller). A tab whose view is not made yet gets it in onRefresh.
		if (currentTab != null && ((Fragment) currentTab).getView() != null && showsModel(currentTab)) {
			currentTab.updateModel(model, params);
		}
	}

	@Override
	public void onDetached() {
		hideProgress();
	}

	public View createTabButton(String title) {
		Button button = new Button(getActivity());
		button.setText(title);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundResource(R.drawable.tab_button_selector);
		return button;
	}

	public View createTabButtonWithIcon(int iconId, String title) {
		Button button = (Button) createTabButton(title);
		// Callers pass -1 (like 0) for a tab without an icon.
		button.setCompoundDrawablesWithIntrinsicBounds(0, iconId == -1 ? 0 : iconId, 0, 0);
		return button;
	}

	public View createTabIndicator(String title) {
		return createTabButton(title);
	}

	public ImageButton createIconButton(int iconId) {
		ImageButton button = new ImageButton(getActivity());
		button.setImageResource(iconId);
		return button;
	}
}
