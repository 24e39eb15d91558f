/*
 * Immutable bundle of the logger, two connection objects, a scheduled executor, and the host,
 * namespace and token used to build a connection.
 */
package app.connection;

import com.google.firebase.database.logging.Logger;

import java.util.concurrent.ScheduledExecutorService;

import provider.ConnectionProvider;
import scheduling.RunLoop;

public final class ConnectionContext
{
    public final com.google.firebase.database.connection.a_2 connectionA;
    public final com.google.firebase.database.connection.a_2 connectionB;
    public final Logger logger;
    public final ScheduledExecutorService scheduledExecutor;
    public final String host;
    public final String namespace;
    public final String token;

    /**
     * The parameters take namespace before host, the reverse of the field order, so callers must
     * pass them that way; each argument is stored into a wider field type.
     */
    public ConnectionContext(com.google.firebase.database.logging.a_2 logger, ConnectionProvider connectionA, ConnectionProvider connectionB, RunLoop.ScheduledExecutor scheduledExecutor, String namespace, String host, String token) {
        this.logger = logger;
        this.connectionA = connectionA;
        this.connectionB = connectionB;
        this.scheduledExecutor = scheduledExecutor;
        this.namespace = namespace;
        this.host = host;
        this.token = token;
    }
}
