/*
 * Task call that sets the client's popup location gravity and then completes with no result value.
 */
package games.client;

import android.os.RemoteException;
import android.view.Gravity;

import app.games.internal.TaskApiCall;
import app.tasks2.ResponseCallback;
import games.callbacks.GamesClientImpl;

public final class BarracksUpgradeListener extends TaskApiCall<Void> {
    public final int gravity;

    public BarracksUpgradeListener() {
        super();
        // TOP|CENTER_HORIZONTAL combines both flags, placing the popup at the top edge and
        // centered across it.
        this.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public final void execute(GamesClientImpl client, ResponseCallback<Void> callback) throws RemoteException {
        // The gravity is written before the callback fires, so callers see the change once the
        // task completes.
        client.popupManager.locationInfo.gravity = gravity;
        callback.onResult(null);
    }
}
