/*
 * Client factory whose scope list is always the single games scope, whatever sign-in options are
 * passed.
 */
package games.client;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.List;

public final class BaseScopesProvider extends GamesApi.GamesClientFactory {

    @Override
    public final List a(GoogleSignInOptions options) {
        return Collections.singletonList(GamesApi.gamesScope);
    }

}
