/*
 * Immutable pair of a ConnectionResult and the id of the client it belongs to; a null result fails
 * in the constructor.
 */
package app.connection2;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionFailure {
    public final ConnectionResult result;
    public final int clientId;
    public ConnectionFailure(ConnectionResult result, int clientId) {
        Preconditions.checkNotNull(result);
        this.result = result;
        this.clientId = clientId;
    }
}
