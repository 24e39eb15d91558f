/*
 * Games client built from an activity and options through the two-argument superclass constructor,
 * exposing a shared player-stats converter as a static field.
 */
package games.client;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.games.internal.GamesClient;

public final class AllianceHoldingsScreen extends GamesClient {
    public static final BonusesTabListener playerStatsConverter = new BonusesTabListener();

    public AllianceHoldingsScreen(@NonNull FragmentActivity activity, @NonNull GamesApi.GamesOptions options) {
        super(activity, options);
    }
}
