/*
 * Client factory that ignores the sign-in options and always requests only the first-party games
 * scope.
 */
package games.client;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.List;

public final class FirstPartyScopesProvider extends GamesApi.GamesClientFactory {

    @Override
    public final List a(GoogleSignInOptions options) {
        return Collections.singletonList(GamesApi.firstPartyScope);
    }

}
