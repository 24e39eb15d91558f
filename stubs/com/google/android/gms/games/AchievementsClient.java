// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.AchievementsClient): the signed-in account's
// player's achievements (PlayGamesData: the game's achievements, each unlocked or not for him); an unlock is kept;
// the achievements screen is Play services'. With no account nothing loads or unlocks.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AchievementsClient {
    private final GoogleSignInAccount account;

    AchievementsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Fire and forget: dropped while not signed in. */
    public void unlock(String id) {
        if (account != null) {
            PlayGamesData.unlock(account.getEmail(), id);
        }
    }

    public Task<Void> unlockImmediate(String id) {
        if (account == null) {
            return notSignedIn();
        }
        PlayGamesData.unlock(account.getEmail(), id);
        return Tasks.forResult(null);
    }

    /** Play services' screen of the player's achievements. */
    public Task<Intent> getAchievementsIntent() {
        return account == null ? notSignedIn()
                : Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS").setPackage("com.google.android.gms"));
    }

    /**
     * forceReload is ignored here: each call rereads the data file and the unlocks kept in memory,
     * whereas the library may answer from its cache unless the flag is true.
     */
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        if (account == null) {
            return notSignedIn();
        }
        Set<String> unlocked = PlayGamesData.unlocked(account.getEmail());
        JSONArray all = PlayGamesData.achievements();
        List<Achievement> achievements = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            achievements.add(new Listed(all.optJSONObject(i), unlocked.contains(all.optJSONObject(i).optString("id"))));
        }
        return Tasks.forResult(new AnnotatedData<AchievementBuffer>(new AchievementBuffer() {
            @Override
            public Iterator<Achievement> iterator() {
                return achievements.iterator();
            }

            @Override
            public void release() {
            }
        }));
    }

    static <T> Task<T> notSignedIn() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    /** One of the game's achievements, unlocked by the player or only revealed to him. */
    static final class Listed implements Achievement {
        private final JSONObject achievement;
        private final boolean unlocked;

        Listed(JSONObject achievement, boolean unlocked) {
            this.achievement = achievement;
            this.unlocked = unlocked;
        }

        @Override
        public String getAchievementId() {
            return achievement.optString("id");
        }

        @Override
        public int getState() {
            return unlocked ? STATE_UNLOCKED : STATE_REVEALED;
        }

        @Override
        public String getName() {
            return achievement.optString("name");
        }

        @Override
        public String getDescription() {
            return achievement.optString("description");
        }

        @Override
        public long getXpValue() {
            return achievement.optLong("xp");
        }
    }
}
