/*
 * Loads the signed-in player for the achievements screen once the account id arrives. Its fields
 * hold the adapter, activity, listener, target list and account, which later steps in the load
 * chain read back through this object.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

/**
 * First step of the load chain: it takes the account id and loads the matching player.
 */
public final class AccountIdListener implements OnSuccessListener {

    /**
     * Not used here; PlayerLoadListener reads these fields back through its reference to this
     * listener, so they must keep their values until that step runs.
     */
    public final AchievementsAdapter adapter;
    public final Context context;
    public final AchievementsAdapter.AchievementsListener listener;
    public final ArrayList list;
    public final GoogleSignInAccount account;
    public final PlayersClient client;

    public AccountIdListener(AchievementsAdapter adapter, PlayersClient client, FragmentActivity context, AchievementsAdapter.AchievementsListener listener, ArrayList list, GoogleSignInAccount account) {
        this.adapter = adapter;
        this.client = client;
        this.context = context;
        this.listener = listener;
        this.list = list;
        this.account = account;
    }

    @Override
    public void onSuccess(Object result) {
        String accountId = (String) result;
        // The loaded player goes to PlayerLoadListener, which then loads the achievements with the
        // account kept here.
        client.loadPlayer(accountId).addOnSuccessListener(new PlayerLoadListener(this));
    }
}
