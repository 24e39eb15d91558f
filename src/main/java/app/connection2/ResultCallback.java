/*
 * Base for operations that a ClientRequest executes. Each subclass carries a status code and
 * supplies handlers for a failure status, a runtime exception, execution and completion.
 */
package app.connection2;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class ResultCallback {
    public final int statusCode;
    public ResultCallback(int statusCode) {
        this.statusCode = statusCode;
    }
    /**
     * Builds status 19 whose message is the exception's simple class name plus its message; a
     * RemoteException with no message gives "RemoteException: null".
     */
    public static Status fromRemoteException(RemoteException e) {
        String simpleName = e.getClass().getSimpleName();
        String localizedMessage = e.getLocalizedMessage();
        return new Status(19, simpleName + ": " + localizedMessage);
    }
    public abstract void onStatusFailure(@NonNull Status status);
    public abstract void onException(@NonNull RuntimeException exception);
    public abstract void executeOn(ClientRequest<?> request) throws DeadObjectException;
    public abstract void onCompleted(@NonNull Result result, boolean success);
}
