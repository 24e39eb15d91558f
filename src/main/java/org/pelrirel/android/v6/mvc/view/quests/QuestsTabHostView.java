/*
 * Hosts the quest tabs: six quest-list tabs, plus an achievements tab as tab 7 in the special
 * store. updateContent reads the QuestsEntity model to hide unavailable tabs, choose and highlight
 * the selected tab, mark completed tabs and collect unlocked tab numbers. On the first pass it may
 * switch the model to an AchievementsEntity for the achievements tab. Play Games sign-in is shared
 * with child tabs through one pending SignInListener stored by requestSignIn. The player check,
 * the silent sign-in in clearContent or the interactive result in onActivityResult answers it and
 * clears it, so each request is answered at most once.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;

import app.mvc.controller.Controller;
import app.fragments.TabContent;
import app.quests.QuestsTabPager;
import app.fragments.TabHostFragment;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import json.GsonProvider;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.util.StoreChecks;

public class QuestsTabHostView extends TabHostFragment {
	/**
	 * Number of quest-list tabs; the achievements tab, when present, takes id TABS_COUNT + 1 = 7.
	 */
	private static final int TABS_COUNT = 6;
	/**
	 * onActivityResult matches this code to recognize the interactive sign-in result; other codes
	 * are left to super.
	 */
	private static final int SIGN_IN_REQUEST_CODE = 9001;
	/**
	 * One-based id of the selected tab; highlightTab and onResult receive selectedTab2 - 1.
	 */
	public int selectedTab2;
	/**
	 * Set on the first updateContent pass with a QuestsEntity model; before that, the selected tab
	 * is chosen rather than synced.
	 */
	public boolean initialized;
	public int hintQuestId;
	/**
	 * Pending single-use callback. Every path that answers it sets it back to null, and
	 * requestSignIn replaces any earlier one without calling it.
	 */
	public SignInListener signInListener;
	public HashMap<String, String> achievementMap;
	/**
	 * Unlocked tab numbers as Integers, each stored once; created lazily by markUnlockedTabs.
	 */
	public LinkedList unlockedTabs;
	/**
	 * Tab fragments in tab-id order, rebuilt by each createTabAdapter call.
	 */
	public ArrayList tabs;

	public static int getTabCount() {
		// The special store gives 7 tabs, others 6.
		return StoreChecks.isSpecialStore() ? TABS_COUNT + 1 : TABS_COUNT;
	}

	/**
	 * True only for a non-null list in the special store whose completed-tabs array is null or
	 * empty, and only when the two store constants compared last are equal. updateContent then
	 * selects the achievements tab on its first pass.
	 */
	public static boolean shouldShowAchievements(QuestsEntity.QuestsList listEntity) {
		return listEntity != null && StoreChecks.isSpecialStore() && (listEntity.getCompletedQuestsTabs() == null || listEntity.getCompletedQuestsTabs().length == 0)
				&& ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS);
	}

	public final HashMap<String, String> getAchievementMap() {
		// Parsed once from the map_achivements string resource and cached; later calls return the
		// cached map.
		if (achievementMap == null) {
			com.google.gson.Gson gson = GsonProvider.getGson();
			String json = getString(R.string.map_achivements);
			// The TypeToken subclass carries the generic HashMap<String, String> type, which a
			// plain class literal would lose to erasure.
			TypeToken typeToken = new QuestsTabHostView$2();
			achievementMap = (HashMap<String, String>) (json == null ? null : gson.fromJson(new StringReader(json), typeToken));
		}
		return achievementMap;
	}

	/** Each tab loads through the quests' tab pager: the quests of that tab (2501), the achievements (2504). */
	@Override
	public final Controller createController() {
		return new QuestsTabPager();
	}

	@Override
	public final String getTitleText() {
		return getLocalizedString(R.string.quests_title);
	}

	@Override
	public final boolean isTabletLayout() {
		return false;
	}

	// Default sign-in options with the games scope added
	private static GoogleSignInOptions createSignInOptions() {
		return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
				.requestScopes(Games.SCOPE_GAMES_LITE).build();
	}

	private void startSignIn(FragmentActivity activity) {
		try {
			// Launches interactive sign-in; its result returns through onActivityResult with
			// SIGN_IN_REQUEST_CODE.
			startActivityForResult(GoogleSignIn.getClient(activity, createSignInOptions()).getSignInIntent(), SIGN_IN_REQUEST_CODE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the listener, then answers it through the cached account if the games player loads,
	 * or else through interactive sign-in. With no activity nothing starts, and the listener waits
	 * for another path, such as clearContent's silent sign-in, to answer it.
	 */
	public final void requestSignIn(SignInListener listener) {
		signInListener = listener;
		FragmentActivity activity = getActivity();
		if (activity != null) {
			GoogleSignInAccount existingAccount = GoogleSignIn.getLastSignedInAccount(activity);
			if (existingAccount != null) {
				Task<Player> playerTask = Games.getPlayersClient(activity, existingAccount).getCurrentPlayer();
				OnSuccessListener<Player> successListener = result -> {
					// Another path may already have answered and cleared the listener.
					if (signInListener != null) {
						signInListener.onSignedIn(existingAccount);
						signInListener = null;
					}
				};
				OnFailureListener failureListener = e -> {
					e.printStackTrace();
					// A failed player lookup with a cached account sends the user through
					// interactive sign-in instead of reporting failure.
					startSignIn(activity);
				};
				// Listeners run on the main thread and are bound to the activity's lifecycle: they
				// are removed when the activity stops, so the callback cannot reach a dead activity.
				playerTask.addOnSuccessListener(activity, successListener)
						.addOnFailureListener(activity, failureListener);
			} else {
				startSignIn(activity);
			}
		}
	}

	/**
	 * For each value in the achievements map that is also a key of items, parses the value as a
	 * tab number and adds it once. For example, an entry whose value is "3", with items holding
	 * key "3", adds 3. A null items map still creates the list but adds nothing.
	 */
	public final void markUnlockedTabs(HashMap<String, AchievementsEntity.AchievementItem> items) {
		if (unlockedTabs == null) {
			unlockedTabs = new LinkedList<>();
		}
		if (items != null) {
			HashMap<String, String> idMap = getAchievementMap();
			Iterator<Map.Entry<String, String>> iterator = idMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> mapElement = iterator.next();
				String key = mapElement.getValue();
				if (items.containsKey(key)) {
					// Integer.parseInt throws NumberFormatException for a non-numeric value.
					int tabNumber = Integer.parseInt(key);
					// The autoboxed Integer is compared by equals, so duplicates are skipped.
					if (!unlockedTabs.contains(tabNumber)) {
						unlockedTabs.add(tabNumber);
					}
				}
			}
		}
	}

	@Override
	public final void clearContent() {
		// After the base clearing, the special store tries a silent sign-in; its outcome answers
		// any pending listener with success or failure.
		super.clearContent();
		if (StoreChecks.isSpecialStore()) {
			FragmentActivity activity = getActivity();
			if (activity != null) {
				OnCompleteListener<GoogleSignInAccount> completeListener = task -> {
					if (task.isSuccessful()) {
						GoogleSignInAccount account = task.getResult();
						if (account != null) {
							FragmentActivity currentActivity = getActivity();
							if (currentActivity != null) {
								View decorView = currentActivity.getWindow().getDecorView();
								// Gives the games client the decor view as the host for its
								// popups, as onActivityResult also does.
								Games.getGamesClient(currentActivity, account).setViewForPopups(decorView);
							}
							if (signInListener != null) {
								signInListener.onSignedIn(account);
								signInListener = null;
							}
							// The return skips the failure branch; a failed task or a null account
							// both fall through to onSignInFailed.
							return;
						}
					}

					if (signInListener != null) {
						signInListener.onSignInFailed();
						signInListener = null;
					}
				};
				GoogleSignIn.getClient(activity, createSignInOptions()).silentSignIn().addOnCompleteListener(activity, completeListener);
			}
		}
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		if (params != null) {
			// hintQuestId stays 0 when params is null.
			hintQuestId = params.getInt("hint_quest_id");
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SIGN_IN_REQUEST_CODE) {
			// Cancelled results, unsuccessful results and results without an account all fall
			// through to onSignInFailed below.
			if (resultCode == Activity.RESULT_OK) {
				GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
				if (result.isSuccess()) {
					GoogleSignInAccount account = result.getSignInAccount();
					if (account != null) {
						FragmentActivity activity = getActivity();
						if (activity != null) {
							View decorView = activity.getWindow().getDecorView();
							Games.getGamesClient(activity, account).setViewForPopups(decorView);
						}
						if (signInListener != null) {
							signInListener.onSignedIn(account);
							signInListener = null;
						}
						return;
					}
				}
			}
			if (signInListener != null) {
				signInListener.onSignInFailed();
				signInListener = null;
			}
		}
	}

	@Override
	public final void onDestroyView() {
		// Dropping the listener means sign-in results that arrive after the view is destroyed
		// reach no tab callback.
		if (signInListener != null) {
			signInListener = null;
		}
		super.onDestroyView();
	}

	@Override
	public final void updateContent() {
		super.updateContent();
		// Only a QuestsEntity model is processed here.
		if (model instanceof QuestsEntity) {
			QuestsEntity questsEntity = (QuestsEntity) model;
			QuestsEntity.QuestsList listEntity = questsEntity.getQuestsList();
			Integer[] tabs = listEntity.getAvailableTabs();
			if (tabs != null) {
				List<Integer> tabList = new ArrayList(Arrays.asList(tabs));
				// Child i - 1 is treated as tab i. Example: available tabs {1, 3} with 6 tabs
				// hides children 1, 3, 4 and 5, that is tabs 2, 4, 5 and 6.
				for (int i = 1; i <= getTabCount(); i++) {
					if (tabBar.getChildAt(i - 1) != null && !tabList.contains(i)) {
						tabBar.getChildAt(i - 1).setVisibility(View.GONE);
					}
				}
			} else if (listEntity.areQuestsCompleted()) {
				// All quests are done and there is no available-tabs list: every child except the
				// last two is hidden. With 7 children, indices 0 to 4 go, leaving tabs 6 and 7.
				for (int i = 0; i < tabBar.getChildCount() - 2; i++) {
					tabBar.getChildAt(i).setVisibility(View.GONE);
				}
			}
			if (StoreChecks.isSpecialStore()) {
				// In the special store the last child, the achievements tab, is shown even if it
				// was hidden above.
				tabBar.getChildAt(tabBar.getChildCount()-1).setVisibility(View.VISIBLE);
			}
			// After initialization, a changed active tab in the model moves the selection and
			// passes the zero-based index to onResult.
			if (selectedTab2 != listEntity.getActiveTab() && initialized) {
				selectedTab2 = listEntity.getActiveTab();
				onResult(model, selectedTab2 - 1);
			}
			// Evaluated before initialized is set, so it can only be true on the first pass.
			boolean rawShowAchievements = !initialized && shouldShowAchievements(questsEntity.getQuestsList());
			if (!initialized) {
				initialized = true;
				if (rawShowAchievements) {
					// Tab 7, the achievements tab.
					selectedTab2 = TABS_COUNT + 1;
				} else {
					selectedTab2 = listEntity.getActiveTab();
				}
				highlightTab(selectedTab2 - 1);
			}
			if (tabs != null) {
				Integer[] completedTabs = listEntity.getCompletedQuestsTabs();
				// Each available tab that also appears in the completed list has its tab view
				// marked selected.
				for (int tab : tabs) {
					if (completedTabs != null) {
						for (int completed : completedTabs) {
							if (tab == completed) {
								tabBar.getChildAt(completed - 1).setSelected(true);
							}
						}
					}
				}
			} else if (selectedTab2 != TABS_COUNT + 1) {
				// With no available-tabs list and a quest tab selected, highlights index
				// getTabCount() - 2. That is index 5 (tab 6) with 7 tabs, or index 4 (tab 5) with
				// 6.
				highlightTab(getTabCount() - 2);
			}
			HashMap<String, AchievementsEntity.AchievementItem> items = questsEntity.getAchievementItems();
			markUnlockedTabs(items);
			// On a first pass that selected achievements, the model is replaced by an
			// AchievementsEntity holding the same items, and the base update runs again with it.
			// Later passes skip the QuestsEntity branch until a QuestsEntity model is set again.
			if (selectedTab2 == TABS_COUNT + 1 && rawShowAchievements) {
				AchievementsEntity achievementsEntity = new AchievementsEntity();
				achievementsEntity.setAchievementItems(questsEntity.getAchievementItems());
				this.model = achievementsEntity;
				super.updateContent();
			}
		}
	}

	@Override
	public final TabHostFragment.TabAdapter createTabAdapter() {
        tabs = new ArrayList<>();
        // Ids run from 1 to getTabCount(). Id 7 exists only in the special store and becomes the
        // achievements tab; the others become quest-list tabs with tabPosition set to the id.
        for (int i = 1; i <= getTabCount(); i++) {
            if (i == TABS_COUNT + 1) {
                AchievementsFragment achievementsFragment = new AchievementsFragment();
                achievementsFragment.tabId = i;
                tabs.add(achievementsFragment);
            } else {
                QuestsListFragment instance = new QuestsListFragment();
                instance.tabPosition = i;
                tabs.add(instance);
           }
        }
		return new TabAdapter(tabs) {
			@Override
			public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
				// Each tab content must implement TabIdProvider, or this cast throws
				// ClassCastException.
				int tabId = ((TabIdProvider) tabContent).getTabId();
				int resourceId;
				switch (tabId) {
					case 1:
						resourceId = R.drawable.quests_medal_selector;
						break;
					case 2:
						resourceId = R.drawable.quests_shield_selector;
						break;
					case 3:
						resourceId = R.drawable.quests_hammer_selector;
						break;
					case 4:
						resourceId = R.drawable.quests_throne_selector;
						break;
					case 5:
						resourceId = R.drawable.quests_friends_selector;
						break;
					case 6:
						resourceId = R.drawable.quests_diamond_selector;
						break;
					default:
						// Id 7, the achievements tab's, lands here.
						resourceId = R.drawable.quests_global_selector;
						break;
				}
				return QuestsTabHostView.this.createTabButtonWithIcon(resourceId, null);
			}
		};
	}

	/**
	 * Callback for one sign-in request; the host calls at most one of its methods and then drops
	 * it.
	 */
	public interface SignInListener {
		void onSignedIn(GoogleSignInAccount account);

		void onSignInFailed();
	}
}
