/*
 * Fills the achievements tab, which QuestsTabHostView creates as tab 7. updateContent first has
 * the parent host record unlocked tabs from the model's achievement items, then asks it for Play
 * Games sign-in. Once signed in, the adapter receives the model as its entity. When both activity
 * and account exist, the current player id is requested, and AccountIdListener receives the
 * adapter, players client, activity, fragment, an empty list and the account.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.mvc.controller.Controller;
import app.fragments.BaseFragment;
import app.quests.QuestsFragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.PlayersClient;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

public class AchievementsFragment extends BaseFragment<AchievementsEntity, QuestsFragment> implements AchievementsAdapter.AchievementsListener, TabIdProvider {

	public AchievementsAdapter adapter;
	/**
	 * Set by QuestsTabHostView.createTabAdapter when the tab is built; getTabId returns it to pick
	 * the tab icon.
	 */
	public int tabId;

	/**
	 * Static accessor for the fragment's model, used from the sign-in callback in updateContent.
	 */
	public static Serializable modelOf(AchievementsFragment fragment) {
		return fragment.model;
	}

	public static Controller controllerOf(AchievementsFragment fragment) {
		return fragment.controller;
	}

	@Override
	public final boolean hasDefaultBackground() {
		return false;
	}

	public final boolean isRefreshable() {
		return false;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.quest_achievents_layout;
	}

	@Override
	public final void initViews(View view) {
		// The sign-in callback in updateContent uses this adapter, so views must be initialized
		// before that callback fires.
		adapter = new AchievementsAdapter();
		adapter.recyclerView = view.findViewById(R.id.achievements_holder);
		// LinearLayoutManager defaults to a vertical list.
		adapter.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
	}

	/**
	 * Both calls cast the parent fragment, so this fragment must sit inside a QuestsTabHostView.
	 */
	@Override
	public final void updateContent() {
		((QuestsTabHostView) getParentFragment()).markUnlockedTabs(model.getAchievementItems());
		((QuestsTabHostView) getParentFragment()).requestSignIn(new QuestsTabHostView.SignInListener() {
			@Override
			public void onSignedIn(GoogleSignInAccount account) {
				Log.d("TESTA", "onSignInDone");
				AchievementsFragment fragment = AchievementsFragment.this;
				AchievementsAdapter achievementsAdapter = fragment.adapter;
				FragmentActivity activity = fragment.getActivity();
				// The entity is set even when activity or account is null, so the adapter gets the
				// model without the player lookup.
				achievementsAdapter.entity = (AchievementsEntity) modelOf(fragment);
				ArrayList items = new ArrayList<>();
				if (activity != null && account != null) {
					PlayersClient achievementsClient = Games.getPlayersClient(activity, account);
					achievementsClient.getCurrentPlayerId().addOnSuccessListener(new AccountIdListener(achievementsAdapter,
							achievementsClient, activity, fragment, items, account));
				}
			}

			@Override
			public void onSignInFailed() {
				// Failure only logs; the adapter keeps whatever entity it had.
				Log.d("TESTA", "onSignInFailure");
			}
		});
	}

	@Override
	public final int getTabId() {
		return tabId;
	}
}
