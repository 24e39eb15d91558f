package games.client;

import android.os.RemoteException;

import app.games.internal.TaskApiCall;
import app.tasks2.ResponseCallback;
import games.callbacks.GamesCallbacks;
import games.callbacks.GamesClientImpl;

public final class DeviceUtils extends TaskApiCall<String> {

    @Override
    public final void execute(GamesClientImpl client, ResponseCallback<String> callback) throws RemoteException {
        // A RemoteException from the service is not caught here and propagates out of execute,
        // unlike IntentCall.
        callback.onResult(((GamesCallbacks) client.getService()).getOrCreateObfuscatedPlayerId());
    }
}
