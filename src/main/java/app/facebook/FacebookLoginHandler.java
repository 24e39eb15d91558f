/*
 * Signs a user in through the Facebook SDK and turns the Graph "me" profile into UserData for the
 * auth flow. loadScreen creates the CallbackManager and registers this object for login results.
 * The host must then route activity results through onActivityResult so the SDK can call
 * onSuccess, onCancel or onError. login either reuses an unexpired current token or opens the SDK
 * login. Both paths end in a ProfileRequestCallback that reports to the stored callback, while
 * setListener performs logout.
 */
package app.facebook;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.auth.AbstractAuthFlow;
import app.auth.AuthFlow;
import app.mvc.controller.Controller;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.io.Serializable;
import java.util.Arrays;

import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.json.JSONException;
import org.json.JSONObject;


public final class FacebookLoginHandler extends AbstractAuthFlow implements FacebookCallback {
    /**
     * Created in loadScreen; onActivityResult dereferences it, so loadScreen must run first.
     */
    public CallbackManager callbackManager;
    /**
     * Set by login, and cleared after an error here or after ProfileRequestCallback reports a
     * result.
     */
    public AuthFlow.AuthCancelableCallback callback;
    // Which flow is running; Facebook errors are only reported during login.
    public int state;
    private final static int LOGIN = 1;
    private final static int LOGOUT = 2;

    /**
     * Only "id" is required: getString throws JSONException when it is missing. Every other field
     * falls back to "", and username is always "".
     */
    public static UserData parseUserData(String token, @Nullable JSONObject obj) throws JSONException {
        UserData userData = new UserData();
        userData.setId(obj.getString("id"));
        userData.setUsername("");
        userData.setName(obj.optString("name", ""));
        userData.setLocale(obj.optString("locale", ""));
        userData.setFirstName(obj.optString("first_name", ""));
        userData.setLastName(obj.optString("last_name", ""));
        userData.setLink(obj.optString("link", ""));
        userData.setToken(token);
        userData.setGender(obj.optString("gender", ""));
        String email = obj.optString("email");
        if (email == null) {
            email = "";
        }
        userData.setEmail(email);

        return userData;
    }

    @Override
    public final void loadScreen(AbstractView view) {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    public final void login(AbstractView<? extends Serializable, ? extends Controller> abstractView, Bundle args, AuthFlow.AuthCancelableCallback authCancelableCallback) {
        state = LOGIN;
        callback = authCancelableCallback;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A current, unexpired token skips the login screen and goes straight to the profile
        // request.
        if (accessToken != null && !accessToken.isExpired()) {
            GraphRequest request = GraphRequest.newMeRequest(accessToken, new ProfileRequestCallback(this, accessToken));
            Bundle parameters = new Bundle();
            // Requests the fields that parseUserData reads; any optional field not returned
            // becomes "".
            parameters.putString("fields", "id, email, name, locale, first_name, last_name, link, gender");
            request.setParameters(parameters);
            request.executeAsync();
        } else {
            try {
                LoginManager.getInstance().logInWithReadPermissions(abstractView, Arrays.asList("public_profile", "email"));
            } catch (IllegalStateException e) {
                e.printStackTrace();
                authCancelableCallback.onError("Facebook error");
            }
        }
    }

    @Override
    public final void setListener(AuthFlow.AuthCallback<?> authListener) {
        state = LOGOUT;
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (authListener != null) {
            authListener.onSuccess(null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCancel() {
        // Cancellation is forwarded, but unlike onError, this does not clear the callback.
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public final void onError(FacebookException facebookException) {
        // Errors that arrive after logout are dropped. During login, the first error is forwarded
        // and the callback is cleared, so later errors reach no one.
        if (state == LOGIN) {
            String errorMessage = facebookException.getMessage();
            if (callback != null) {
                callback.onError(errorMessage);
            }
            callback = null;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        LoginResult loginResult = (LoginResult) obj;
        // Storing the token as current lets a later login call take the fast path, as long as the
        // token has not expired.
        AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
        AccessToken accessToken = loginResult.getAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new ProfileRequestCallback(this, accessToken));
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id, email, name, locale, first_name, last_name, link, gender");
        request.setParameters(parameters);
        request.executeAsync();
    }
}
