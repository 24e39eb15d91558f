/*
 * Connection callbacks for a GoogleApiManager. A retry and a suspension both complete the pending
 * connection with null. runApiCall queues an API call, finds the client for its key, and then runs
 * or fails the call. A DeadObjectException from the remote call is caught at the outer level and
 * becomes a message posted to the manager's handler, so the suspension is handled on that
 * handler's thread.
 */
package app.connection2;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionCallbacks implements ApiCallbacks {
    public final GoogleApiManager owner;
    public ConnectionCallbacks(GoogleApiManager manager) {
        owner = manager;
    }
    @Override
    public final void onConnectionStart() {

    }
    @Override
    public final boolean onRetryRequested() {
        // getClass throws NullPointerException here if client is null; otherwise the retry is
        // always reported as handled.
        owner.client.getClass();
        owner.completeConnection(null);
        return true;
    }
    @Override
    public final void onConnectionStatus() {

    }
    @Override
    public final void onConnectionSuspended(int i) {
        GoogleApiManager manager = owner;
        manager.completeConnection(null);
        manager.sessionState.update(i, false);
    }
    @Override
    public final void onReportResult(ConnectionResult connectionResult, com.google.android.gms.common.api.a_2<?> clientBuilder, boolean disconnectSignal) {

    }
    @Override
    public final void onConnected(@Nullable Bundle bundle) {

    }
    @Override
    public final <A extends com.google.android.gms.common.api.a_2.b_2, T extends com.google.android.gms.common.api.internal.a_2<? extends com.google.android.gms.common.api.h_2, A>> T runApiCall(T call) {
        GoogleApiManager manager = owner;
        try {
           OperationQueue queue = manager.client.queue;
           // The call is recorded in the queue and tagged with the queue's current token before it
           // runs, so it stays tracked even if the run fails.
           queue.operations.add(call);
           call.g.set(queue.token);
           com.google.android.gms.common.api.a_2.c_2 key = call.o;
           com.google.android.gms.common.api.a_2.f_2 client = manager.client.clients.get(key);

           Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
           // Runs the call when client.b() is true or the key has no entry in missingApis;
           // otherwise the call fails at once with status 17.
           if (client.b() || !manager.missingApis.containsKey(key)) {
               try {
                   call.p(client);
               } catch (DeadObjectException ex) {
                   call.a(new Status(ex.getLocalizedMessage(), null, 8));
                   // Rethrown after failing the call so the outer catch also schedules a
                   // suspension; any other RemoteException only fails the call.
                   throw ex;
               } catch (RemoteException ex) {
                   call.a(new Status(ex.getLocalizedMessage(), null, 8));
               }
           } else {
               call.a(new Status(17, null));
           }
        } catch (DeadObjectException ex) {
            // The service died: report the connection as suspended on the handler thread.
            ReconnectTask task = new ReconnectTask(this, this);
            Handler handler = manager.handler;
            handler.sendMessage(handler.obtainMessage(1, task));
        }
        return call;
    }
}
