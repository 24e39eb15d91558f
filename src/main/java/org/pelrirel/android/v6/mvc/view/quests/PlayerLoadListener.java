package org.pelrirel.android.v6.mvc.view.quests;

import androidx.fragment.app.FragmentActivity;

import calls.LoadAchievementsCall;
import callbacks.TaskDataCallback;
import com.google.android.gms.common.internal.Preconditions;
import connection.ApiClient;
import games.AchievementsClient;
import games.Games;
import games.LoadResult;
import tasks.OnSuccessListener;
import tasks.TaskSource;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Player;

import java.util.ArrayList;

/**
 * Second step of the load chain: it receives the loaded player, then starts loading that player's
 * achievements.
 */
public final class PlayerLoadListener implements OnSuccessListener {

    public final AccountIdListener accountIdListener;

    public PlayerLoadListener(AccountIdListener accountIdListener) {
        this.accountIdListener = accountIdListener;
    }

    @Override
    public void onSuccess(Object result) {
        LoadResult res = (LoadResult) result;
        // With no result or no player data the chain ends here and the list is never filled.
        if (res == null || res.data == null) {
            return;
        }
        AchievementsAdapter.PlayerInfo playerInfo = new AchievementsAdapter.PlayerInfo((Player) res.data);
        AccountIdListener accountIdListener = this.accountIdListener;
        AchievementsAdapter adapter = accountIdListener.adapter;
        GoogleSignInAccount account = accountIdListener.account;
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        Games.Options options = Games.createOptions(account);
        // The context passed in through AccountIdListener is a FragmentActivity, so this cast
        // holds for the shown callers.
        FragmentActivity activity = (FragmentActivity) accountIdListener.context;
        com.google.android.gms.common.api.c_2 client = new AchievementsClient(activity, options);
        ApiClient apiClient = client.h;
        LoadAchievementsCall call = new LoadAchievementsCall(apiClient);
        apiClient.dispatcher.enqueue(0, call);
        TaskSource source = new TaskSource<>();
        call.setResultCallback(new TaskDataCallback(call, source));
        ArrayList list = accountIdListener.list;
        AchievementsAdapter.AchievementsListener listener = accountIdListener.listener;
        AchievementsLoadListener loadListener =
                new AchievementsLoadListener(adapter, activity, list, playerInfo, listener);
        // PlayerInfo is built first so the achievement step can fill the header row.
        source.task.addOnSuccessListener(loadListener);
    }
}
