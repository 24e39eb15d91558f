/*
 * Sign-out callback for a ClientRequest; the check is not run inline but posted to the owning
 * manager's handler as a SignOutDisconnectTask.
 */
package app.connection2;

import app.common.BaseClient;

public final class ManagerCallback implements BaseClient.SignOutCallbacks {
    public final ClientRequest owner;
    public ManagerCallback(ClientRequest owner) {
        this.owner = owner;
    }
    @Override
    public final void postSignOutCheck() {
        owner.manager.handler.post(new SignOutDisconnectTask(this));
    }
}
