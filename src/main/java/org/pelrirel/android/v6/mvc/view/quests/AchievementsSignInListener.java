/*
 * Opens the achievements screen after sign-in on behalf of an AchievementsFragment. A detached
 * fragment, meaning a null activity, makes it do nothing. A failed sign-in is also ignored.
 * Otherwise the achievements intent is fetched for the account and passed to StartActivityListener
 * with the fragment.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.Games;
import intents.StartActivityListener;

public final class AchievementsSignInListener implements QuestsTabHostView.SignInListener {

    public final AchievementsFragment fragment;

    public AchievementsSignInListener(AchievementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSignedIn(GoogleSignInAccount account) {
        Fragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        Games.getAchievementsClient(activity, account).getAchievementsIntent()
                .addOnSuccessListener(new StartActivityListener(fragment));
    }

    @Override
    public void onSignInFailed() {
    }
}
