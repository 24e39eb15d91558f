/*
 * Runs on the manager's handler after sign-out and passes the request's client, through g, its
 * runtime class name followed by " disconnecting because it was signed out."
 */
package app.connection2;

public final class SignOutDisconnectTask implements Runnable {
    public final ManagerCallback owner;
    public SignOutDisconnectTask(ManagerCallback owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        com.google.android.gms.common.api.a_2.f_2 client = owner.owner.client;
        client.g(client.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
