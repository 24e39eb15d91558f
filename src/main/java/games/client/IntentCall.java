/*
 * Task call that fetches the auth intent from the bound games service and hands it to the
 * callback.
 */
package games.client;

import android.content.Intent;
import android.os.RemoteException;

import app.games.internal.TaskApiCall;
import app.tasks2.ResponseCallback;
import games.callbacks.GamesCallbacks;
import games.callbacks.GamesClientImpl;

public final class IntentCall extends TaskApiCall<Intent> {

    @Override
    public final void execute(GamesClientImpl client, ResponseCallback<Intent> callback) throws RemoteException {
        Intent intent;
        try {
            // A service RemoteException is caught and passed to handleRemoteException instead of
            // leaving execute directly.
            intent = ((GamesCallbacks) client.getService()).getAuthIntent();
        } catch (RemoteException e) {
            // A failed service call still completes the callback, with no intent.
            GamesClientImpl.handleRemoteException(e);
            intent = null;
        }
        // Callers must accept a null intent, which marks a failed service call.
        callback.onResult(intent);
    }
}
