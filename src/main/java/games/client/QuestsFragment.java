/*
 * Games client built only from an activity and options through the two-argument superclass
 * constructor, adding no fields or behavior.
 */
package games.client;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.games.internal.GamesClient;

public final class QuestsFragment extends GamesClient {
    public QuestsFragment(@NonNull FragmentActivity activity, @NonNull GamesApi.GamesOptions options) {
        super(activity, options);
    }


}
