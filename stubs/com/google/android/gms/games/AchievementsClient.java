// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.AchievementsClient): not signed in, so nothing loads or unlocks.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {
    AchievementsClient() {
    }

    /** Fire and forget: dropped while not signed in. */
    public void unlock(String id) {
    }

    public Task<Void> unlockImmediate(String id) {
        return notSignedIn();
    }

    public Task<Intent> getAchievementsIntent() {
        return notSignedIn();
    }

    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        return notSignedIn();
    }

    static <T> Task<T> notSignedIn() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
