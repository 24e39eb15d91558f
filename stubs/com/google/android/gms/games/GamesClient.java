// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.GamesClient): not signed in, so no popups are shown.
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.tasks.Task;

public class GamesClient {
    GamesClient() {
    }

    public Task<Void> setViewForPopups(View gamesContentView) {
        return AchievementsClient.notSignedIn();
    }
}
