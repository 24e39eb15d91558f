package org.pelrirel.android.v6.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.pelrirel.android.v6.mvc.service.StillfrontIdService;

/**
 * The partner account's sign-in screen, started for request 25858 once StillfrontIdService has its
 * configuration. It opens the authorization URL with a PKCE (S256) challenge in the browser; the
 * browser's redirect to REDIRECT_URI (the manifest's intent filter) brings the code back here, and
 * the code is exchanged with its verifier for the tokens, handed back as access_token,
 * refresh_token and id_token with RESULT_OK. A refused code, an error, or a return from the
 * browser without a code ends with RESULT_CANCELED.
 */
public class StillfrontOAuthActivity extends Activity implements StillfrontIdService.OAuthCallback {
    private static final String TAG = "StillfrontOAuth";
    private static final String CODE_VERIFIER = "code_verifier";
    private static final String BROWSER_OPENED = "browser_opened";
    private static final int BASE64_URL = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private String codeVerifier;
    private boolean browserOpened;
    private boolean codeSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            codeVerifier = savedInstanceState.getString(CODE_VERIFIER);
            browserOpened = savedInstanceState.getBoolean(BROWSER_OPENED);
        } else {
            codeVerifier = createCodeVerifier();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CODE_VERIFIER, codeVerifier);
        outState.putBoolean(BROWSER_OPENED, browserOpened);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The browser's redirect to REDIRECT_URI.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!browserOpened) {
            browserOpened = true;
            String url = StillfrontIdService.buildAuthorizationUrl(createCodeChallenge(codeVerifier));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE));
            } catch (ActivityNotFoundException e) {
                onError(e.getMessage());
            }
            return;
        }
        if (codeSent) {
            return;
        }
        Uri redirect = getIntent().getData();
        String code = redirect == null ? null : redirect.getQueryParameter("code");
        if (code == null) {
            // Back from the browser without signing in, or the sign-in page's error.
            onError(redirect == null ? "cancelled" : redirect.getQueryParameter("error"));
            return;
        }
        codeSent = true;
        StillfrontIdService.exchangeAuthorizationCodeForAccessToken(code, codeVerifier, this);
    }

    @Override
    public void onSuccess(final String accessToken, final String refreshToken, final String idToken) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent tokens = new Intent();
                tokens.putExtra(StillfrontIdService.ACCESS_TOKEN_KEY, accessToken);
                tokens.putExtra(StillfrontIdService.REFRESH_TOKEN_KEY, refreshToken);
                tokens.putExtra(StillfrontIdService.ID_TOKEN_KEY, idToken);
                setResult(RESULT_OK, tokens);
                finish();
            }
        });
    }

    @Override
    public void onError(String error) {
        Log.e(TAG, String.valueOf(error));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void OnConfigurationsLoaded() {
    }

    /** A PKCE code verifier: 32 random bytes, base64url without padding (43 characters). */
    static String createCodeVerifier() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, BASE64_URL);
    }

    /** The S256 challenge of a verifier: base64url of its SHA-256 digest, without padding. */
    static String createCodeChallenge(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, BASE64_URL);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
