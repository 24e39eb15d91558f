/*
 * Declares the calls one side can make on a remote games service object: queries that return a
 * Bundle, an Intent or strings, and calls that pass listeners, flags, timestamps, binders or
 * bundles along. Every method may throw RemoteException, because any cross-process call can fail
 * partway.
 */
package games.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Extending IInterface means an implementation must also supply asBinder(), the Binder object that
 * carries these calls.
 */
public interface GamesCallbacks extends IInterface {
    void disconnect() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    String getAccountName() throws RemoteException;

    Intent getIntent() throws RemoteException;

    String getPlayerId() throws RemoteException;

    void notifyPlayerUpdate(GamesServiceClient.PlayerUpdateListener playerUpdateListener, String str, boolean z) throws RemoteException;

    void registerBinder(Bundle bundle, IBinder iBinder) throws RemoteException;

    void registerConnectionListener(ConnectionListener connectionListener) throws RemoteException;

    void reportProgress(ProgressListener progressListener, long j) throws RemoteException;

    void setCallbackEnabled(CallbackListener callbackListener, boolean z) throws RemoteException;

    void setReadyListener(ReadyListener readyListener, boolean z) throws RemoteException;

    void setTimestamp(long j) throws RemoteException;

    void startRoomJoin(GamesServiceClient.RoomJoinListener roomJoinListener, String str, IBinder iBinder, Bundle bundle) throws RemoteException;
}
