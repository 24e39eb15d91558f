// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.GamesClient): signed in, the view for its
// popups is taken (no popup is ever shown here).
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesClient {
    private final GoogleSignInAccount account;

    GamesClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> setViewForPopups(View gamesContentView) {
        return account == null ? AchievementsClient.notSignedIn() : Tasks.forResult(null);
    }
}
