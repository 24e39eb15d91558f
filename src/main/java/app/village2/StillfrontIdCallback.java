/*
 * Handles the ID service's OAuth callbacks for the village view. Once configurations load, it
 * starts the OAuth activity for result with request code 25858. Errors are logged under the
 * AccountLogin tag, and success does nothing here.
 */
package app.village2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.pelrirel.android.v6.activity.StillfrontOAuthActivity;
import org.pelrirel.android.v6.mvc.service.StillfrontIdService;

public final class StillfrontIdCallback implements StillfrontIdService.OAuthCallback {
    public final VillageView villageView;

    public StillfrontIdCallback(VillageView villageView) {
        this.villageView = villageView;
    }

    @Override
    public final void OnConfigurationsLoaded() {
        Context context = villageView.getContext();
        villageView.startActivityForResult(new Intent(context, StillfrontOAuthActivity.class), 25858);
    }

    @Override
    public final void onError(String s) {
        Log.e("AccountLogin", s);
    }

    @Override
    public final void onSuccess(String s, String s1, String s2) {
    }
}
