/*
 * Handles the reply map to an app check request on a PersistentConnectionImpl: an "ok" status sets
 * connection.C to 0, and any other status clears connection.r, sets connection.s and logs the
 * status with its "d" detail through connection.x.
 */
package app.connection;

import com.google.firebase.database.connection.PersistentConnectionImpl;

import java.util.Map;

import util.StringUtils;

public final class AppCheckListener implements PersistentConnectionImpl.e_2
{
    public final PersistentConnectionImpl connection;
    public final boolean retryOnSuccess;

    public AppCheckListener(PersistentConnectionImpl connection, boolean retryOnSuccess) {
        this.connection = connection;
        this.retryOnSuccess = retryOnSuccess;
    }

    @Override
    public final void a(Map map) {
        PersistentConnectionImpl connection = this.connection;
        connection.getClass();
        // If the "s" entry is missing, status is null and the equals call below throws
        // NullPointerException.
        String status = (String)map.get("s");
        if (status.equals("ok")) {
            connection.C = 0;
        } else {
            connection.r = null;
            connection.s = true;
            String obj = StringUtils.concat("App check failed: ", status, " (", (String)map.get("d"), ")");
            connection.x.a(obj, null, new Object[0]);
        }
        // connection.g() runs whenever retryOnSuccess is true, after either branch, not only after
        // an ok status.
        if (retryOnSuccess) {
            connection.g();
        }
    }
}
