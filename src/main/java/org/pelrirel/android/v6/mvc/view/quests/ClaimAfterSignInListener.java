/*
 * Claims an achievement's reward after sign-in. It keeps the Games id, quest id and reward id from
 * the clicked row. It unlocks the achievement at once and hands completion to RewardClaimListener
 * on the main thread. A detached fragment or a failed sign-in does nothing.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class ClaimAfterSignInListener
        implements QuestsTabHostView.SignInListener {

    public final AchievementsFragment fragment;
    /**
     * The id known to the games service, used for unlockImmediate; the two ints are only passed on
     * to the reward step.
     */
    public final String gamesId;
    public final int achievementId;
    public final int rewardId;

    public ClaimAfterSignInListener(AchievementsFragment fragment, String gamesId,
                                    int achievementId, int rewardId) {
        this.fragment = fragment;
        this.gamesId = gamesId;
        this.achievementId = achievementId;
        this.rewardId = rewardId;
    }

    @Override
    public void onSignedIn(GoogleSignInAccount account) {
        AchievementsFragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) return;

        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        RewardClaimListener rewardClaimListener = new RewardClaimListener(fragment, achievementId, rewardId);
        // The reward is claimed on the main thread once the call has completed.
        Games.getAchievementsClient(activity, account).unlockImmediate(gamesId)
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, rewardClaimListener);
    }

    @Override
    public void onSignInFailed() {
    }
}
