/*
 * Runs one of three jobs on shared chat dependencies, chosen by action: tell the callbacks a
 * session ended, record the push token as synced, or tell them a conversation closed.
 */
package app.helpshift;

/**
 * Notifies the chat callbacks or marks the push token as synced, depending on {@code action}.
 */
public final class TokenSyncRunnable implements Runnable {
    public final int action;
    public final ChatDependencies dependencies;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The callbacks are fetched fresh on each run and skipped when absent, so nothing
                // is called once they are gone.
                HelpshiftCallbacks callback0 = this.dependencies.fragmentRef.get();
                if (callback0 != null) {
                    callback0.onSessionEnded();
                }
                break;
            case 1:
                // Writes true under the "push_token_synced" key.
                this.dependencies.networkClient.put(true, "push_token_synced");
                break;
            default:
                // Every action other than 0 and 1 lands here.
                HelpshiftCallbacks callback1 = this.dependencies.fragmentRef.get();
                if (callback1 != null) {
                    callback1.onConversationClosed();
                }
                break;
        }
    }

    public TokenSyncRunnable(ChatDependencies dependencies, int action) {
        this.action = action;
        this.dependencies = dependencies;
    }
}
