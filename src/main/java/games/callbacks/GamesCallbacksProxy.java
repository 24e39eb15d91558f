/*
 * Client-side implementation of GamesCallbacks that turns each method call into a Binder
 * transaction on the wrapped IBinder. Each method starts from newInterfaceParcel, writes its
 * arguments in a fixed order and sends the parcel under a numeric code that names the call to the
 * remote side. Calls with a result use transactAndRead and then read the reply; calls without one
 * use transactVoid. For each code, the argument order and types written here must match what the
 * remote side reads.
 */
package games.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.games.internal.GamesServiceProxy;
import app.games.internal.ParcelUtils;

public final class GamesCallbacksProxy extends GamesServiceProxy implements GamesCallbacks {
    public GamesCallbacksProxy(IBinder binder) {
        // The binder is passed to GamesServiceProxy, and the newInterfaceParcel, transactVoid and
        // transactAndRead helpers used below come from that superclass.
        super(binder);
    }

    @Override
    public final void disconnect() throws RemoteException {
        transactVoid(newInterfaceParcel(), 5006);
    }

    @Override
    public final Bundle getExtras() throws RemoteException {
        // The reply parcel is read before recycle is called, because recycle hands the parcel back
        // to Parcel's pool and reading from it afterwards is invalid; getAccountName, getIntent
        // and getPlayerId follow the same read-then-recycle order.
        Parcel transactAndRead = transactAndRead(newInterfaceParcel(), 5004);
        Bundle bundle = (Bundle) ParcelUtils.readParcelable(transactAndRead, Bundle.CREATOR);
        transactAndRead.recycle();
        return bundle;
    }

    @Override
    public final String getAccountName() throws RemoteException {
        Parcel transactAndRead = transactAndRead(newInterfaceParcel(), 5012);
        // readString yields null when the remote side wrote a null string, so callers must allow a
        // null account name.
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }

    @Override
    public final Intent getIntent() throws RemoteException {
        Parcel transactAndRead = transactAndRead(newInterfaceParcel(), 9005);
        Intent intent = (Intent) ParcelUtils.readParcelable(transactAndRead, Intent.CREATOR);
        transactAndRead.recycle();
        return intent;
    }

    @Override
    public final String getPlayerId() throws RemoteException {
        Parcel transactAndRead = transactAndRead(newInterfaceParcel(), 5003);
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }

    @Override
    public final void notifyPlayerUpdate(GamesServiceClient.PlayerUpdateListener listener, String playerId, boolean isUpdated) throws RemoteException {
        Parcel newInterfaceParcel = newInterfaceParcel();
        // writeStrongBinder takes an IBinder, so the listener is sent as a live binder the remote
        // side can call back through; the boolean goes as int 1 for true and 0 for false, the same
        // encoding used by setCallbackEnabled and setReadyListener.
        newInterfaceParcel.writeStrongBinder(listener);
        newInterfaceParcel.writeString(playerId);
        newInterfaceParcel.writeInt(isUpdated ? 1 : 0);
        transactVoid(newInterfaceParcel, 13006);
    }

    @Override
    public final void registerBinder(Bundle bundle, IBinder binder) throws RemoteException {
        Parcel newInterfaceParcel = newInterfaceParcel();
        newInterfaceParcel.writeStrongBinder(binder);
        // A 1 is written ahead of the bundle's contents. The bundle is dereferenced directly, so a
        // null bundle throws NullPointerException here, before transactVoid runs and before
        // anything is sent.
        newInterfaceParcel.writeInt(1);
        bundle.writeToParcel(newInterfaceParcel, 0);
        transactVoid(newInterfaceParcel, 5005);
    }

    @Override
    public final void registerConnectionListener(ConnectionListener listener) throws RemoteException {
        Parcel newInterfaceParcel = newInterfaceParcel();
        newInterfaceParcel.writeStrongBinder(listener);
        transactVoid(newInterfaceParcel, 5002);
    }

    @Override
    public final void reportProgress(ProgressListener listener, long value) throws RemoteException {
        Parcel newInterfaceParcel = newInterfaceParcel();
        newInterfaceParcel.writeStrongBinder(listener);
        newInterfaceParcel.writeLong(value);
        transactVoid(newInterfaceParcel, 15501);
    }

    @Override
    public final void setCallbackEnabled(CallbackListener listener, boolean isEnabled) throws RemoteException {
        Parcel newInterfaceParcel = newInterfaceParcel();
        newInterfaceParcel.writeStrongBinder(listener);
        newInterfaceParcel.writeInt(isEnabled ? 1 : 0);
        transactVoid(newInterfaceParcel, 6001);
    }

    @Override
    public final void setReadyListener(ReadyListener listener, boolean isEnabled) throws RemoteException {
        Parcel newInterfaceParcel = newInterfaceParcel();
        newInterfaceParcel.writeStrongBinder(listener);
        newInterfaceParcel.writeInt(isEnabled ? 1 : 0);
        transactVoid(newInterfaceParcel, 17001);
    }

    @Override
    public final void setTimestamp(long timestamp) throws RemoteException {
        Parcel newInterfaceParcel = newInterfaceParcel();
        newInterfaceParcel.writeLong(timestamp);
        transactVoid(newInterfaceParcel, 5001);
    }

    @Override
    public final void startRoomJoin(GamesServiceClient.RoomJoinListener listener, String str, IBinder iBinder, Bundle bundle) throws RemoteException {
        Parcel newInterfaceParcel = newInterfaceParcel();
        // Unlike the other listener arguments, this listener is written through
        // ParcelUtils.writeParcelable rather than writeStrongBinder. The string, the binder, a 1
        // and the bundle follow in that order, and a null bundle throws NullPointerException
        // before the transaction starts.
        ParcelUtils.writeParcelable(newInterfaceParcel, listener);
        newInterfaceParcel.writeString(str);
        newInterfaceParcel.writeStrongBinder(iBinder);
        newInterfaceParcel.writeInt(1);
        bundle.writeToParcel(newInterfaceParcel, 0);
        transactVoid(newInterfaceParcel, 5024);
    }
}
