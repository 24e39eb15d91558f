/*
 * Games client exposing shared static converters for value results and player-stats results, plus
 * an asset opener built with 13.
 */
package games.client;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.games.internal.GamesClient;
import com.google.android.gms.internal.measurement.b0_2;

public final class GamesFragmentClient extends GamesClient {
    public static final SubOptionValueDeserializer valueConverter = new SubOptionValueDeserializer();
    public static final b0_2 assetOpener = new b0_2(13);
    public static final BonusesTabListener playerStatsConverter = new BonusesTabListener();

    public GamesFragmentClient(@NonNull FragmentActivity activity, @NonNull GamesApi.GamesOptions options) {
        // Passes 0 as a third superclass argument.
        super(activity, options, 0);
    }

    /**
     * Selects the two-argument superclass constructor rather than the three-argument one.
     */
    public GamesFragmentClient(@NonNull FragmentActivity activity, @NonNull GamesApi.GamesOptions options, int i) {
        super(activity, options);
    }

}
