/*
 * Checks tab switching in TabHostFragment under Robolectric. Host supplies two no-op Tab views
 * through an adapter whose buttons come from createTabButton, and Tabs, a ViewBaseController,
 * records every loadTab index it is given. The test attaches Host to an activity, taps the second
 * button, and then checks the current tab, which tab fragment is added, which button is selected
 * and the order of the loads.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabHostFragmentTest {

	/**
	 * Every TabContent hook is empty, so the test sees only what TabHostFragment itself does.
	 */
	public static class Tab extends AbstractView<Serializable, Controller> implements TabContent<Serializable, Controller> {
		@Override
		public void initViews(View rootLayout) {
		}

		@Override
		public void updateContent() {
		}

		@Override
		public void setTabListener2(BaseFragment.DetachListener listener) {
		}

		@Override
		public void onTabEntering(Bundle params, TabContent<? extends Serializable, ? extends Controller> previousTab) {
		}

		@Override
		public void updateModel(Serializable model, Bundle params) {
		}
	}

	public static class Host extends TabHostFragment {
		/**
		 * The two Tab instances are created once per Host, so the test can compare them by
		 * identity with assertSame.
		 */
		public final List<Tab> tabs = Arrays.asList(new Tab(), new Tab());

		@Override
		public TabAdapter createTabAdapter() {
			return new TabAdapter(tabs) {
				@Override
				public View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
					// Every button gets the same label, so the test finds buttons by their
					// position in tabBar, not by their text.
					return createTabButton("tab");
				}
			};
		}
	}

	/** Records which tab's data the host asks for. */
	public static class Tabs extends ViewBaseController<Host> {
		public final List<Integer> loaded = new ArrayList<>();

		public Tabs() {
			super(Host.class);
		}

		@Override
		public void loadTab(int i) {
			// Indices are appended in call order, so [0, 1] means tab 0 loaded on attach and tab 1
			// on the tap, each exactly once.
			loaded.add(i);
		}
	}

	/** A tap on the second tab's button shows that tab, marks its button and loads its data. */
	@Test
	public void tappingATabShowsItAndLoadsItsData() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		Host host = new Host();
		Tabs controller = new Tabs();
		// The controller must be set before the commit, because the assertion below expects
		// loadTab(0) to have been recorded already when attaching finishes.
		host.controller = controller;
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
		// Running the tasks posted to the main looper lets the first tab be shown before anything
		// is asserted.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(host.tabs.get(0), host.currentTab);
		assertEquals(Arrays.asList(0), controller.loaded);

		// performClick on the second child of tabBar acts as the user's tap, and the following
		// idle lets the switch finish.
		host.tabBar.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertSame(host.tabs.get(1), host.currentTab);
		assertTrue(host.tabs.get(1).isAdded());
		assertFalse(host.tabs.get(0).isAdded());
		assertTrue(host.tabBar.getChildAt(1).isSelected());
		assertFalse(host.tabBar.getChildAt(0).isSelected());
		assertEquals(Arrays.asList(0, 1), controller.loaded);
	}
}
