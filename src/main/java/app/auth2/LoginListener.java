/*
 * Relays the result of a login started by LoginFlow to that controller's listeners. Success sends
 * the user data with code 0 to resultListener, an error calls listener.onFailure without the error
 * text, and a cancel calls listener.onFinish. Each call is skipped when its target is null.
 */
package app.auth2;

import app.auth.AuthFlow;

import org.pelrirel.android.v6.authentication.data.UserData;

public final class LoginListener implements AuthFlow.AuthCancelableCallback {
    public final LoginFlow owner;

    public LoginListener(LoginFlow owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(UserData user) {
        if (owner.resultListener != null) {
            owner.resultListener.onResult(user, 0);
        }
    }

    @Override
    public final void onError(String error) {
        if (owner.listener != null) {
            owner.listener.onFailure();
        }
    }

    @Override
    public final void onCancel() {
        if (owner.listener != null) {
            owner.listener.onFinish();
        }
    }
}
