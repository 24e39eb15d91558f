/*
 * Task call that sets a given view as the client's popup view, then completes with no value.
 */
package games.client;

import android.os.RemoteException;
import android.view.View;

import app.games.internal.TaskApiCall;
import app.tasks2.ResponseCallback;
import games.callbacks.GamesClientImpl;

public final class PopupViewCall extends TaskApiCall<Void> {
    public final View view;
    public PopupViewCall(View view) {
        super();
        this.view = view;
    }

    @Override
    public final void execute(GamesClientImpl client, ResponseCallback<Void> callback) throws RemoteException {
        // The view is set before the callback fires, so completion means the client already holds
        // it.
        client.setPopupView(view);
        callback.onResult(null);
    }
}
