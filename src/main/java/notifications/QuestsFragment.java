/*
 * Sends a push-token registration or deregistration request on whichever thread runs it and
 * records the outcome. For registration, it stores whether the token synced under
 * push_token_synced through the callback's outer store. It also reports invalid or missing auth
 * tokens to the owner's auth listener. For deregistration it only logs failures.
 */
package notifications;

import com.helpshift.network.exception.HSRootApiException;
import com.helpshift.network.exception.NetworkException;

import network.DefaultNetworkClient;
import network.NetworkClient;
import network.NetworkResponse;

import request.RequestData;

import user.UserDataStore;

import util.PurchaseListener;

import app.util.ViewStateMap;

public final class QuestsFragment implements Runnable {

    public final ScreenView owner;
    public final PurchaseListener callback;

    public final NetworkClient request;
    public final RequestData authToken;
    public final boolean deregister;

    /**
     * The callback is held as a PurchaseListener, but run casts it back to PushTokenCallback,
     * which this parameter type guarantees.
     */
    public QuestsFragment(ScreenView owner, DefaultNetworkClient request, RequestData authToken, boolean deregister, UserDataStore.PushTokenCallback callback) {
        this.owner = owner;
        this.request = request;
        this.authToken = authToken;
        this.deregister = deregister;
        this.callback = callback;
    }

    @Override
    public final void run() {
        PurchaseListener callback = this.callback;
        boolean deregister = this.deregister;
        try {
            NetworkResponse response = this.request.execute(this.authToken);
            if (!deregister) {
                int status = response.status;
                Boolean synced = Boolean.FALSE;
                // Only a 2xx status counts as synced: for example, 204 stores true, while 401 or
                // 500 stores false.
                if (status >= 200 && status < 300) {
                    synced = true;
                }
                ((UserDataStore.PushTokenCallback) callback).outer.saveValue(synced, "push_token_synced");
            }
        } catch (HSRootApiException exception) {
            // A failed registration always stores false first; exception types other than the two
            // auth cases are neither reported nor logged.
            if (!deregister) {
                ((UserDataStore.PushTokenCallback) callback).outer.saveValue(false, "push_token_synced");
                HSRootApiException.ExceptionType exceptionType = exception.exceptionType;
                if (exceptionType == NetworkException.INVALID_AUTH_TOKEN) {
                    this.owner.authListener.onAuthFailure("invalid user auth token");
                } else if (exceptionType == NetworkException.AUTH_TOKEN_NOT_PROVIDED) {
                    this.owner.authListener.onAuthFailure("missing user auth token");
                }
            } else {
                ViewStateMap.error("pshTknManagr", "Network error for deregister push token request", exception);
            }
        }
    }
}
