package org.pelrirel.android.v6.mvc.view.quests;

import androidx.fragment.app.FragmentActivity;

import calls.UnlockAchievementCall;
import callbacks.TaskVoidCallback;
import com.google.android.gms.common.internal.Preconditions;
import connection.ApiClient;
import games.AchievementsClient;
import games.Games;
import tasks.CompleteListenerEntry;
import tasks.MainThreadExecutor;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.TaskSource;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Starts the unlock of one Play Games achievement for a signed-in account, then claims the in-game
 * reward once that call has completed.
 */
public final class ClaimAfterSignInListener
        implements QuestsTabHostView.SignInListener {

    public final AchievementsFragment fragment;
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
        // A fragment detached from its activity has no context to build the client from, so the
        // claim is dropped silently.
        if (activity == null) return;

        Preconditions.checkNotNull(account, "GoogleSignInAccount must not be null");
        Games.Options options = Games.createOptions(account);
        com.google.android.gms.common.api.c_2 client = new AchievementsClient(activity, options, 0);
        ApiClient apiClient = client.h;
        UnlockAchievementCall call = new UnlockAchievementCall(apiClient, gamesId);
        // The call is queued before its result callback is attached, so the callback below is what
        // feeds the task.
        apiClient.dispatcher.enqueue(1, call);
        TaskSource source = new TaskSource<>();
        call.setResultCallback(new TaskVoidCallback(call, source));
        RewardClaimListener rewardClaimListener = new RewardClaimListener(fragment, achievementId, rewardId);
        // The reward is claimed on the main thread once the call has completed.
        TaskImpl task = source.task;
        MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
        CompleteListenerEntry entry = new CompleteListenerEntry<>(executor, rewardClaimListener);
        // The listener is registered here, and if the task has already finished, flushIfComplete
        // runs it straight away.
        task.listenerQueue.add(entry);
        task.flushIfComplete();
    }

    @Override
    public void onSignInFailed() {
    }
}
