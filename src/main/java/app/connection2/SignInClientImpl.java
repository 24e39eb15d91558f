/*
 * Bridges a client connection to a sign-in flow: once connected it starts sign-in on signInClient
 * with itself as the callback, it disconnects that client on suspension, and it hands connection
 * failures to failureHandler. The sign-in response arrives on a binder thread and is reposted to
 * handler, so it is processed on that handler's thread.
 */
package app.connection2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.BinderThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.signin.internal.zak;

import app.common.ClientSettings;
import app.signin.SignInClient;
import app.signin.SignInClientBuilder;
import app.signin.SignInDefaults;
import app.signinbinder.SignInCallbacksStub;
import app.tasks2.DispatchRunnable;

import java.util.Set;

/**
 * Connection callbacks that drive a sign-in client; sign-in responses arriving on a binder
 * thread are posted to the given handler.
 */
public final class SignInClientImpl extends SignInCallbacksStub
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static final SignInClientBuilder DEFAULT_FACTORY = SignInDefaults.CLIENT_BUILDER;

    public final Context context;
    public final Handler handler;
    public final SignInClientBuilder clientBuilder;

    public final ClientSettings clientSettings;

    public final Set<Scope> scopes;

    /**
     * Must be a ConnectionResultHandler by the time a connection fails, since onConnectionFailed
     * casts it.
     */
    public SignInClientHolder failureHandler;

    /**
     * Not set by the constructor; it must be assigned before onConnected or onConnectionSuspended
     * runs.
     */
    public SignInClient signInClient;

    @WorkerThread
    public SignInClientImpl(Context context, Handler handler, @NonNull ClientSettings clientSettings) {
        this.context = context;
        this.handler = handler;

        // Scopes are taken from the settings' requiredScopes rather than passed in separately.
        this.scopes = clientSettings.requiredScopes;
        this.clientBuilder = DEFAULT_FACTORY;

        this.clientSettings = clientSettings;
    }

    @Override
    @WorkerThread
    public final void onConnectionSuspended(int i) {
        signInClient.disconnect();
    }

    @Override
    @WorkerThread
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        ((ConnectionResultHandler) failureHandler).handleFailure(connectionResult);
    }

    @Override
    @WorkerThread
    public final void onConnected(@Nullable Bundle bundle) {
        signInClient.signIn(this);
    }

    @Override
    @BinderThread
    public final void onSignInResponse(zak zak) {
        // Only posts a DispatchRunnable carrying this object and the response, so no work is done
        // on the binder thread itself.
        handler.post(new DispatchRunnable(4, this, zak));
    }
}
