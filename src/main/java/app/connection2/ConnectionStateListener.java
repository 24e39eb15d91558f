/*
 * Forwards StateMonitor changes to the HoldingsDialog's handler as message 1, with connected boxed
 * as a Boolean, so they are handled on that handler's thread.
 */
package app.connection2;

import android.os.Handler;

public final class ConnectionStateListener implements StateMonitor.StateListener {
    public final HoldingsDialog client;
    public ConnectionStateListener(HoldingsDialog client) {
        this.client = client;
    }
    @Override
    public final void onStateChanged(boolean connected) {
        Handler handler = client.handler;
        handler.sendMessage(handler.obtainMessage(1, connected));
    }
}
