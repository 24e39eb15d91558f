/*
 * Converts a player-stats result into its stats entity, and decides which statuses count as
 * acceptable.
 */
package games.client;

import androidx.annotation.NonNull;

import app.common.ResultConverter;
import app.stats.PlayerStatsResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.PlayerStatsEntity;

public final class BonusesTabListener implements ResultConverter {

    /**
     * Returns null when the result or its stats are null; otherwise casts the stats to
     * PlayerStatsEntity, which throws ClassCastException for any other implementation.
     */
    public Object convert(Result result) {
        PlayerStatsResult statsResult = (PlayerStatsResult) result;
        if (statsResult != null) {
            PlayerStats stats = statsResult.getPlayerStats();
            if (stats != null) {
                return (PlayerStatsEntity)stats;
            }
        }

        return null;
    }

    public boolean isAcceptable(@NonNull Status status) {
        // Accepts when s1() returns true, or when field b is 3003; any other status is rejected.
        return status.s1() || status.b == 3003;
    }

}
