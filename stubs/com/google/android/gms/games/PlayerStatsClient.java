// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.PlayerStatsClient): Play Games keeps no
// stats for a player here, so a signed-in player's load answers with none.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayerStatsClient {
    private final GoogleSignInAccount account;

    PlayerStatsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<AnnotatedData<PlayerStats>> loadPlayerStats(boolean forceReload) {
        return account == null ? AchievementsClient.notSignedIn() : Tasks.forResult(new AnnotatedData<PlayerStats>(null));
    }
}
