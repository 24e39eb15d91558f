// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.PlayersClient): the signed-in Google
// account's player, whose id is the account's email and whose name is the account's (else its email's name); his
// level comes from the XP of the achievements he unlocked (PlayGamesData). No other player is known here.
package com.google.android.gms.games;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    private final GoogleSignInAccount account;

    PlayersClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Player> getCurrentPlayer() {
        return account == null ? AchievementsClient.<Player>notSignedIn() : Tasks.<Player>forResult(new SignedInPlayer(account));
    }

    public Task<String> getCurrentPlayerId() {
        return account == null ? AchievementsClient.<String>notSignedIn() : Tasks.forResult(account.getEmail());
    }

    public Task<AnnotatedData<Player>> loadPlayer(String playerId) {
        if (account == null) {
            return AchievementsClient.notSignedIn();
        }
        return Tasks.forResult(new AnnotatedData<Player>(playerId.equals(account.getEmail()) ? new SignedInPlayer(account) : null));
    }

    /** The account's player; his XP total is that of his unlocked achievements, his level the one that total is in. */
    static final class SignedInPlayer implements Player, PlayerLevelInfo, PlayerLevel {
        private final String name;
        private final long xpTotal;

        SignedInPlayer(GoogleSignInAccount account) {
            String email = account.getEmail();
            name = account.getDisplayName() != null ? account.getDisplayName() : email.substring(0, email.indexOf('@'));
            xpTotal = PlayGamesData.xpTotal(email);
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public Uri getIconImageUri() {
            return null;
        }

        @Override
        public PlayerLevelInfo getLevelInfo() {
            return this;
        }

        @Override
        public long getCurrentXpTotal() {
            return xpTotal;
        }

        @Override
        public PlayerLevel getCurrentLevel() {
            return this;
        }

        @Override
        public long getMaxXp() {
            return PlayGamesData.levelMaxXp(xpTotal);
        }
    }
}
