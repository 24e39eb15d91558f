/*
 * Runs an OAuth authorization-code sign-in with PKCE against endpoints that it learns at runtime.
 * loadInitialData must finish first: its worker thread fetches a configuration JSON from the
 * session manager's config location, stores the authorization and token endpoints in static
 * fields, then calls OnConfigurationsLoaded. The caller then opens the URL from
 * buildAuthorizationUrl, receives a code at the redirect URI, and passes that code with the PKCE
 * verifier to exchangeAuthorizationCodeForAccessToken. Each network step runs on its own new
 * thread and reports through OAuthCallback on that thread, not the caller's.
 */
package org.pelrirel.android.v6.mvc.service;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.pelrirel.android.v6.PelriRelV6App;
import org.json.JSONObject;

public class StillfrontIdService {
    private static final String TAG = "StillfrontIdService";

    /**
     * Sent as redirect_uri both in the authorization URL and in the token request; OAuth requires
     * the two values to match, so both read this one constant.
     */
    public static final String REDIRECT_URI = "ImperiaOnlineV6Stillfront";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private static final int TITLE_ID = 41;
    private static final String CLIENT_NAME = "Imperia Online";
    /**
     * Both endpoints stay null until fetchConfigurations parses a successful response, so nothing
     * that reads them may run before OnConfigurationsLoaded.
     */
    private static String AUTH_ENDPOINT;
    private static String TOKEN_ENDPOINT;

    public static final String HAS_STILLFRONT_LOGIN = "has_stf_login";
    public static final String ID_TOKEN_KEY = "id_token";
    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String REFRESH_TOKEN_KEY = "refresh_token";
    public static final String STF_UNSUCCESSFUL_LOGIN = "stf_unsuccessful_login";

    /**
     * onSuccess comes only from the token exchange and OnConfigurationsLoaded only from the
     * configuration fetch; both steps use onError, and every method is called on a background
     * thread.
     */
    public interface OAuthCallback {
        void onSuccess(String accessToken, String refreshToken, String idToken);

        void onError(String error);

        void OnConfigurationsLoaded();
    }

    /**
     * codeChallenge must be the S256 transform of the verifier later passed to the token exchange.
     * Each value is URL-encoded as UTF-8, so TITLE_ID 41 becomes title_id=41 and the scope becomes
     * openid+profile+user.
     */
    public static String buildAuthorizationUrl(String codeChallenge) {
        try {
            StringBuilder url = new StringBuilder(AUTH_ENDPOINT);
            url.append("?response_type=code");
            // The client id is read from the shared session manager, so that manager needs to
            // exist before this call.
            url.append("&client_id=").append(URLEncoder.encode(
                    PelriRelV6App.sessionManager != null ? (PelriRelV6App.sessionManager).getClientId() : null,
                    "UTF-8"));
            url.append("&redirect_uri=").append(URLEncoder.encode(REDIRECT_URI, "UTF-8"));
            url.append("&scope=").append(URLEncoder.encode("openid profile user", "UTF-8"));
            url.append("&code_challenge=").append(URLEncoder.encode(codeChallenge, "UTF-8"));
            url.append("&code_challenge_method=S256");
            url.append("&title_id=").append(URLEncoder.encode(String.valueOf(TITLE_ID), "UTF-8"));
            url.append("&locale=").append(URLEncoder.encode("en_US", "UTF-8"));
            return url.toString();
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Error encoding URL parameters", e);
        }
    }

    /**
     * Returns at once; the POST runs on a fresh thread, and the result arrives only through
     * callback.
     */
    public static void exchangeAuthorizationCodeForAccessToken(String authorizationCode, String codeVerifier, OAuthCallback callback) {
        new Thread(() -> requestAccessToken(authorizationCode, codeVerifier, callback)).start();
    }

    /**
     * Posts the form-encoded authorization_code grant to TOKEN_ENDPOINT. A 200 response gives the
     * parsed tokens to onSuccess; any other status gives the error body to onError.
     */
    private static void requestAccessToken(String authorizationCode, String codeVerifier, OAuthCallback callback) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(TOKEN_ENDPOINT);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // HTTP Basic authentication with client id and client secret
            String credentials = (PelriRelV6App.sessionManager != null ? (PelriRelV6App.sessionManager).getClientId() : null)
                    + ":" + CLIENT_SECRET;
            // NO_WRAP keeps the Base64 text on one line, because a line break would corrupt the
            // header; for example, credentials "id:s" become "Basic aWQ6cw==".
            String encodedCredentials = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
            connection.setRequestProperty("Authorization", "Basic " + encodedCredentials);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            String parameters = "grant_type=authorization_code";
            parameters += "&code=" + URLEncoder.encode(authorizationCode, "UTF-8");
            parameters += "&code_verifier=" + URLEncoder.encode(codeVerifier, "UTF-8");
            parameters += "&redirect_uri=" + URLEncoder.encode(REDIRECT_URI, "UTF-8");
            // setDoOutput must come before getOutputStream so that the parameters are sent as the
            // request body.
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();
            os.write(parameters.getBytes());
            os.flush();
            os.close();
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                reader.close();
                JSONObject jsonResponse = new JSONObject(stringBuilder.toString());
                // access_token and refresh_token are required, so a missing one throws
                // JSONException and ends in onError; id_token is optional and becomes an empty
                // string when absent.
                callback.onSuccess(jsonResponse.getString(ACCESS_TOKEN_KEY),
                        jsonResponse.getString(REFRESH_TOKEN_KEY),
                        jsonResponse.optString(ID_TOKEN_KEY, ""));
            } else {
                InputStream errorStream = connection.getErrorStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                StringBuilder errorResponse = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    errorResponse.append(line);
                }
                reader.close();
                callback.onError(errorResponse.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * GETs the configuration JSON, stores the two endpoints it needs, then signals
     * OnConfigurationsLoaded; a non-200 status or any exception goes to onError instead.
     */
    private static void fetchConfigurations(OAuthCallback callback) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(PelriRelV6App.sessionManager != null ? (PelriRelV6App.sessionManager)
                    .getConfigLocation() : null);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    stringBuilder.append(line);
                }
                reader.close();
                JSONObject jsonResponse = new JSONObject(stringBuilder.toString());
                // The fields are assigned one at a time: if token_endpoint is missing,
                // AUTH_ENDPOINT has already been replaced when the JSONException sends control to
                // onError.
                AUTH_ENDPOINT = jsonResponse.getString("authorization_endpoint");
                TOKEN_ENDPOINT = jsonResponse.getString("token_endpoint");
                // Called only after both endpoints are stored, so the callback can safely start
                // the authorization step.
                callback.OnConfigurationsLoaded();
            } else {
                InputStream errorStream = connection.getErrorStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                StringBuilder errorResponse = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    errorResponse.append(line);
                }
                reader.close();
                callback.onError(errorResponse.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Entry point of the flow: returns at once, loads the configuration on a new thread, and
     * reports through callback.
     */
    public static void loadInitialData(OAuthCallback callback) {
        new Thread(() -> fetchConfigurations(callback)).start();
    }

}
