// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.PlayersClient): not signed in, so no player loads.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {
    PlayersClient() {
    }

    public Task<Player> getCurrentPlayer() {
        return AchievementsClient.notSignedIn();
    }

    public Task<String> getCurrentPlayerId() {
        return AchievementsClient.notSignedIn();
    }

    public Task<AnnotatedData<Player>> loadPlayer(String playerId) {
        return AchievementsClient.notSignedIn();
    }
}
