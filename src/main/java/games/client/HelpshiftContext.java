/*
 * Task call yielding a string from the client's cached current player when one is loaded,
 * otherwise the account name from the bound service.
 */
package games.client;

import android.os.RemoteException;

import app.games.internal.TaskApiCall;
import app.tasks2.ResponseCallback;
import com.google.android.gms.games.PlayerEntity;
import games.callbacks.GamesCallbacks;
import games.callbacks.GamesClientImpl;

public final class HelpshiftContext extends TaskApiCall<String> {

    @Override
    public final void execute(GamesClientImpl client, ResponseCallback<String> callback) throws RemoteException {
        PlayerEntity player = client.currentPlayer;
        // Only a null current player triggers the remote call, so a loaded player avoids the
        // service round trip.
        callback.onResult(player != null ? player.b : ((GamesCallbacks) client.getService()).getAccountName());
    }
}
