/*
 * Receives the Graph "me" response for a given access token and reports the outcome to the
 * handler's stored callback. A JSON profile is parsed into UserData and sent as a success. A null
 * profile becomes an error, using the Graph error message or a localized fallback string. The
 * handler's callback is then cleared so it is notified only once.
 */
package app.facebook;

import app.auth.AuthFlow;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileRequestCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginHandler handler;
    /**
     * The token the profile was requested with; its string is stored in the UserData.
     */
    public final AccessToken accessToken;

    public ProfileRequestCallback(FacebookLoginHandler facebookLoginHandler, AccessToken accessToken) {
        this.handler = facebookLoginHandler;
        this.accessToken = accessToken;
    }

    @Override
    public final void onCompleted(JSONObject jSONObject, GraphResponse graphResponse) {
        FacebookLoginHandler facebookLoginHandler = this.handler;
        try {
            String errorMessage;
            if (jSONObject != null) {
                UserData userData = FacebookLoginHandler.parseUserData(this.accessToken.getToken(), jSONObject);
                AuthFlow.AuthCallback authCallback = facebookLoginHandler.callback;
                if (authCallback != null) {
                    authCallback.onSuccess(userData);
                }
            } else {
                if (graphResponse.getError() != null) {
                    errorMessage = graphResponse.getError().getErrorMessage();
                } else {
                    // Used when neither a profile nor a Graph error is present.
                    errorMessage = PelriRelV6App.instance.getString(R.string.ui_unexpected_error);
                }
                AuthFlow.AuthCallback authCallback2 = facebookLoginHandler.callback;
                if (authCallback2 != null) {
                    authCallback2.onError(errorMessage);
                }
            }
            facebookLoginHandler.callback = null;
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }
}
