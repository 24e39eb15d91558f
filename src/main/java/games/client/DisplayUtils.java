/*
 * Games client that carries a shared indexed action built with 12 and a display result converter
 * as static fields.
 */
package games.client;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.games.internal.GamesClient;
import app.util.IndexedAction;

public final class DisplayUtils extends GamesClient {
    public static final IndexedAction indexedAction = new IndexedAction(12);
    public static final DisplayResultConverter resultConverter = new DisplayResultConverter();

    public DisplayUtils(@NonNull FragmentActivity activity, @NonNull GamesApi.GamesOptions options) {
        // Passes 0 as a third superclass argument, unlike the two-argument form that
        // QuestsFragment uses.
        super(activity, options, 0);
    }
}
