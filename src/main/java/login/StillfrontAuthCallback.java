/*
 * OAuth configuration callback for the splash login fragment. Once configurations load, it starts
 * the OAuth activity from the fragment for a result, so the result returns to that fragment under
 * request code 25858. Errors are only logged under a fixed tag, and onSuccess does nothing.
 */
package login;

import android.content.Intent;
import android.util.Log;

import org.pelrirel.android.v6.activity.StillfrontOAuthActivity;
import org.pelrirel.android.v6.mvc.service.StillfrontIdService;

public final class StillfrontAuthCallback implements StillfrontIdService.OAuthCallback {
    public final SplashLoginFragment fragment;

    public StillfrontAuthCallback(SplashLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void OnConfigurationsLoaded() {
        SplashLoginFragment f = this.fragment;
        f.startActivityForResult(new Intent(f.getContext(), StillfrontOAuthActivity.class), 25858);
    }

    @Override
    public final void onError(String error) {
        Log.e("StillfrontId", error);
    }

    @Override
    public final void onSuccess(String token, String attribution, String userAgent) {
    }
}
