/*
 * Handles the result of a sign-out request: it deletes the stored default sign-in account and its
 * per-account entries, calls d() and then l() on the client when the status allows and its
 * connection client is connected, and finally completes the pending result with the same status.
 */
package app.connection2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import app.storage.SignInStorage;

/**
 * Clears the stored default sign-in account and completes the pending result with the
 * received status.
 */
public final class SignOutCallback implements ResultCallback {

    /**
     * If true, {@code d()} is called on {@link #apiClient} after the result is set.
     */
    public final boolean disconnectAfter;

    public final GoogleApiClientImpl clientImpl;
    public final SignOutPendingResult pendingResult;

    public final GoogleApiClient apiClient;

    public SignOutCallback(GoogleApiClientImpl apiClient,
                           SignOutPendingResult pendingResult,
                           boolean disconnectAfter,
                           GoogleApiClient client) {

        this.clientImpl = apiClient;
        this.pendingResult = pendingResult;
        this.disconnectAfter = disconnectAfter;
        this.apiClient = client;
    }

    @Override
    public void onResult(@NonNull Result result) {
        Status status = (Status) result;

        GoogleApiClientImpl clientImpl = this.clientImpl;
        SignInStorage storage = SignInStorage.getInstance(clientImpl.context);

        // The name must be read before its key is removed, because it selects which per-account
        // keys to delete next.
        String accountName = storage.getValue("defaultGoogleSignInAccount");
        storage.remove("defaultGoogleSignInAccount");

        // With no default account stored there are no per-account entries to delete; the default
        // key itself is removed regardless.
        if (!TextUtils.isEmpty(accountName)) {
            storage.remove(SignInStorage.buildKey("googleSignInAccount", accountName));
            storage.remove(SignInStorage.buildKey("googleSignInOptions", accountName));
        }

        // Storage is cleared whatever the status; the client calls below run only when s1() is
        // true and a connection client exists and reports connected.
        if (status.s1()) {
            boolean isConnectionClientConnected;
            ConnectionClient connectionClient = clientImpl.connectionClient;
            if (connectionClient == null) {
                isConnectionClientConnected = false;
            } else {
                isConnectionClientConnected = connectionClient.isConnected();
            }

            if (isConnectionClientConnected) {
                clientImpl.d();

                clientImpl.l();
            }
        }

        // Set the result on the pending (outer) PendingResult
        pendingResult.j(status);

        if (disconnectAfter) {
            apiClient.d();
        }
    }
}
