/*
 * Registers the Games API: the client key, the games OAuth scopes, and the Api object whose
 * builder turns GamesOptions into a GamesClientImpl. The static block creates these once, at class
 * load, and the Api uses BaseScopesProvider, so its default scope is the games scope. GamesOptions
 * holds the connection settings, mostly fixed constants; only the capabilities, the requested
 * scopes and the sign-in account come from the caller. Its equals and hashCode cover every field,
 * so equal options can be matched. GamesApiCall ties API calls to the same client key.
 */
package games.client;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.ClientSettings;
import app.connection2.ApiClient;
import app.task.AppUtils;
import app.util2.WorldUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.a_2;
import com.google.android.gms.internal.measurement.b0_2;
import games.callbacks.GamesClientImpl;

import java.util.ArrayList;

public final class GamesApi {
    /**
     * Identifies the GamesClientImpl inside a connected API client; both GamesApiCall and API use
     * this one key.
     */
    public static final Api.ClientKey<GamesClientImpl> clientKey;
    @Deprecated
    public static final Api<GamesApi.GamesOptions> API;
    @Deprecated
    public static final b0_2 assetOpener;
    @Deprecated
    public static final WorldUtil worldUtil;
    @Deprecated
    public static final AppUtils appUtils;
    public static final Scope firstPartyScope;
    public static final Scope gamesScope;
    /**
     * Builds options for a signed-in account with capability value 1052947 and an empty, mutable
     * scope list; every other setting takes the constructor's fixed values.
     */
    public static GamesApi.GamesOptions createOptions(@NonNull GoogleSignInAccount googleSignInAccount) {
        ArrayList arraylist = new ArrayList();
        return new GamesApi.GamesOptions(1052947, arraylist, googleSignInAccount);
    }
    public static final Scope gamesLiteScope;

    static {
        // Created first because the Api constructor below takes the key and would otherwise
        // receive null.
        clientKey = new Api.ClientKey<GamesClientImpl>();
        BaseScopesProvider baseScopesProvider = new BaseScopesProvider();
        new FirstPartyScopesProvider();
        gamesScope = new Scope(1, "https://www.googleapis.com/auth/games");
        gamesLiteScope = new Scope(1, "https://www.googleapis.com/auth/games_lite");
        // Registers under the name Games.API, with the base scopes provider as its client builder.
        API = new Api("Games.API", baseScopesProvider, clientKey);
        firstPartyScope = new Scope(1, "https://www.googleapis.com/auth/games.firstparty");
        assetOpener = new b0_2(10);
        worldUtil = new WorldUtil();
        appUtils = new AppUtils(10);

    }

    /**
     * Base for Games calls; it binds each call to clientKey so that the call runs against the
     * GamesClientImpl of the supplied ApiClient.
     */
    public abstract static class GamesApiCall<T extends Result> extends a_2<T, GamesClientImpl> {
        public GamesApiCall(ApiClient apiClient) {
            super(GamesApi.clientKey, apiClient);
        }

    }

    public static class GamesClientFactory extends Api.AbstractClientBuilder {
        @Override
        public final int getPriority() {
            return 1;
        }

        @Override
        public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
                GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            GamesApi.GamesOptions gamesOptions = (GamesApi.GamesOptions) options;
            // With no options supplied, falls back to capability value 4368, an empty scope list
            // and no sign-in account.
            if (gamesOptions == null) {
                ArrayList scopes = new ArrayList();
                gamesOptions = new GamesApi.GamesOptions(4368, scopes, null);
            }

            // The client receives the resolved options together with the connection and failure
            // callbacks.
            return new GamesClientImpl(context, looper, settings, gamesOptions, callbacks, failedListener);
        }

    }

    /**
     * Immutable connection options; instances differ only in capabilities, scope list and sign-in
     * account, because the constructor fixes every other field.
     */
    public static final class GamesOptions implements Api.ApiOptions.HasGoogleSignInAccountOptions, Api.ApiOptions {
        public final boolean showConnectingPopup;
        public final boolean sdkEnabled;
        public final int popupGravity;
        public final boolean useDefaultAccount;
        public final int clientCapabilities;
        public final String viewName;
        public final ArrayList<String> requestedScopes;
        public final boolean isRealTimeEnabled;
        public final boolean isSnapshotsEnabled;
        public final boolean isDriveEnabled;
        @Nullable
        public final GoogleSignInAccount signInAccount;
        public final String gamePackageName;

        // Always throws; instances are only made through the three-argument constructor.
        public GamesOptions() {
            throw null;
        }

        public GamesOptions(int clientCapabilities, @Nullable ArrayList requestedScopes,
                @Nullable GoogleSignInAccount signInAccount) {
            this.showConnectingPopup = false;
            this.sdkEnabled = true;
            // 17 is Gravity.CENTER, so the default popup position is the middle of the screen.
            this.popupGravity = 17;
            this.useDefaultAccount = false;
            this.clientCapabilities = clientCapabilities;
            this.viewName = null;
            // The list reference is stored as given, so later changes by the caller show up in
            // equals and hashCode.
            this.requestedScopes = requestedScopes;
            this.isRealTimeEnabled = false;
            this.isSnapshotsEnabled = false;
            this.isDriveEnabled = false;
            this.signInAccount = signInAccount;
            this.gamePackageName = null;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof GamesOptions)) {
                return false;
            }
            GamesOptions other = (GamesOptions) o;
            // Compares the fields in three stages; any mismatch falls through to the final false.
            if (showConnectingPopup == other.showConnectingPopup && sdkEnabled == other.sdkEnabled
                    && popupGravity == other.popupGravity && useDefaultAccount == other.useDefaultAccount
                    && clientCapabilities == other.clientCapabilities) {
                // viewName is compared null-safely; the scope lists must hold equal elements in
                // the same order for List equality to match.
                if ((viewName == null ? other.viewName == null : viewName.equals(other.viewName))
                        && requestedScopes.equals(other.requestedScopes)
                        && isRealTimeEnabled == other.isRealTimeEnabled
                        && isSnapshotsEnabled == other.isSnapshotsEnabled
                        && isDriveEnabled == other.isDriveEnabled) {
                    // The sign-in account is compared null-safely, and TextUtils.equals treats two
                    // null package names as equal.
                    if ((signInAccount == null ? other.signInAccount == null
                            : signInAccount.equals(other.signInAccount))
                            && TextUtils.equals(gamePackageName, other.gamePackageName)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Folds the fields in the same order as equals, with multiplier 31 and seed 527
            // (17*31), so equal options hash equally; with the constructor's values the first
            // steps give 527, then 527*31+1 = 16338 for sdkEnabled true.
            int hash = ((((((showConnectingPopup ? 1 : 0) + 527) * 31 + (sdkEnabled ? 1 : 0)) * 31 + popupGravity)
                    * 31 + (useDefaultAccount ? 1 : 0)) * 31 + clientCapabilities) * 31;
            hash = (hash + (viewName == null ? 0 : viewName.hashCode())) * 31;
            hash = ((((requestedScopes.hashCode() + hash) * 31 + (isRealTimeEnabled ? 1 : 0)) * 31
                    + (isSnapshotsEnabled ? 1 : 0)) * 31 + (isDriveEnabled ? 1 : 0)) * 31;
            hash = (hash + (signInAccount == null ? 0 : signInAccount.hashCode())) * 31;
            return hash + (gamePackageName != null ? gamePackageName.hashCode() : 0);
        }

        @Override
        @Nullable
        public final GoogleSignInAccount getGoogleSignInAccount() {
            return this.signInAccount;
        }

    }
}
