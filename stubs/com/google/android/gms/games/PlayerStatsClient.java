// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.PlayerStatsClient): not signed in, so no stats load.
package com.google.android.gms.games;

import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.Task;

public class PlayerStatsClient {
    PlayerStatsClient() {
    }

    public Task<AnnotatedData<PlayerStats>> loadPlayerStats(boolean forceReload) {
        return AchievementsClient.notSignedIn();
    }
}
