/*
 * Runs once the unlock call completes. It records the achievement with the tracker, then asks the
 * quests service to grant the reward. The service reports back through an
 * AchievementsReloadCallback for the fragment's QuestsFragment controller.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.quests.QuestsFragment;
import app.quests.AchievementsReloadCallback;

import app.analytics.AchievementTracker;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;

import androidx.annotation.NonNull;

public final class RewardClaimListener implements OnCompleteListener<Void> {

    public final AchievementsFragment fragment;
    public final int achievementId;
    public final int rewardId;

    public RewardClaimListener(AchievementsFragment fragment, int achievementId, int rewardId) {
        this.fragment = fragment;
        this.achievementId = achievementId;
        this.rewardId = rewardId;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // The task is not inspected, so tracking and the reward request run whether the unlock
        // succeeded or failed.
        AchievementTracker.trackAchievement(achievementId);

        QuestsFragment questsFragment = (QuestsFragment) AchievementsFragment.controllerOf(fragment);
        // takeReward takes the reward id first and the quest id second.
        AsyncServiceFactory.createAsyncService(QuestsAsyncService.class,
                new AchievementsReloadCallback(questsFragment, questsFragment.listener))
                .takeReward(rewardId, achievementId);
    }
}
