/*
 * Second step of the load chain. It turns the loaded Player into header data and starts loading
 * the achievements, passing along the adapter, activity, list and listener stored in
 * AccountIdListener. Loading uses the cached data instead of forcing a refresh, and results go to
 * AchievementsLoadListener.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Player;

import java.util.ArrayList;

public final class PlayerLoadListener implements OnSuccessListener {

    public final AccountIdListener accountIdListener;

    public PlayerLoadListener(AccountIdListener accountIdListener) {
        this.accountIdListener = accountIdListener;
    }

    @Override
    public void onSuccess(Object result) {
        AnnotatedData res = (AnnotatedData) result;
        // A missing player ends the chain here, so no achievements are loaded and no adapter is
        // set.
        if (res == null || res.get() == null) {
            return;
        }
        AchievementsAdapter.PlayerInfo playerInfo = new AchievementsAdapter.PlayerInfo((Player) res.get());
        AccountIdListener accountIdListener = this.accountIdListener;
        AchievementsAdapter adapter = accountIdListener.adapter;
        GoogleSignInAccount account = accountIdListener.account;
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        // The context was stored as a FragmentActivity by AccountIdListener's constructor, so this
        // cast holds.
        FragmentActivity activity = (FragmentActivity) accountIdListener.context;
        ArrayList list = accountIdListener.list;
        AchievementsAdapter.AchievementsListener listener = accountIdListener.listener;
        AchievementsLoadListener loadListener =
                new AchievementsLoadListener(adapter, activity, list, playerInfo, listener);
        Games.getAchievementsClient(activity, account).load(false).addOnSuccessListener(loadListener);
    }
}
