// Stand-in for Google Play Games Services v1's own server (not rebuilt here): the game's achievements as its
// console lists them, the XP at which each Play Games level ends, and what each player (by the Google account's
// email) has unlocked, from playgames.json beside this file (read from the working folder); an unlock is kept for
// as long as the process runs.
package com.google.android.gms.games;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class PlayGamesData {
    static final File DATA = new File("stubs/com/google/android/gms/games/playgames.json");

    /** Each player's unlocked achievement ids, once read or unlocked. */
    private static final Map<String, Set<String>> unlocked = new HashMap<>();

    private PlayGamesData() {
    }

    static JSONObject data() {
        try {
            return new JSONObject(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("unreadable Play Games data " + DATA, e);
        }
    }

    /** The game's achievements: id, name, description and xp each. */
    static JSONArray achievements() {
        return data().optJSONArray("achievements");
    }

    /** The ids the player unlocked: at first those the data names for him. */
    static synchronized Set<String> unlocked(String player) {
        Set<String> ids = unlocked.get(player);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            JSONObject players = data().optJSONObject("players");
            JSONArray given = players == null || players.optJSONObject(player) == null ? null
                    : players.optJSONObject(player).optJSONArray("unlocked");
            for (int i = 0; given != null && i < given.length(); i++) {
                ids.add(given.optString(i));
            }
            unlocked.put(player, ids);
        }
        return ids;
    }

    static synchronized void unlock(String player, String id) {
        unlocked(player).add(id);
    }

    /** The XP the player earned: the sum of his unlocked achievements' xp. */
    static long xpTotal(String player) {
        JSONArray all = achievements();
        long total = 0;
        for (int i = 0; i < all.length(); i++) {
            if (unlocked(player).contains(all.optJSONObject(i).optString("id"))) {
                total += all.optJSONObject(i).optLong("xp");
            }
        }
        return total;
    }

    /** The XP at which the level holding that total ends (the last level's where it is past them all). */
    static long levelMaxXp(long total) {
        JSONArray levels = data().optJSONArray("levelMaxXp");
        long max = 0;
        for (int i = 0; i < levels.length() && max <= total; i++) {
            max = levels.optLong(i);
        }
        return max;
    }
}
