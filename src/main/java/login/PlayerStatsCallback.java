/*
 * Handles the result of a Google Play Games player-stats request and then continues the Google
 * login. When the stats arrive and are non-null, a PlayerStatsGoogle is created and the fragment
 * fills it from the PlayerStats. When the request fails, the status code is logged, and if
 * showSignInOnFail is set the Google sign-in intent is launched instead and nothing else runs. In
 * every other case the account email and campaign name go to a login service built from the
 * fragment's controller, the last realm id and a store code, together with statsGoogle, which is
 * still null if no stats were received.
 */
package login;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

import campaign.CampaignHelper;
import app.home.navigation.LoginFlowController;
import org.pelrirel.android.v6.config.ReleaseConfigurations.Store;
import org.pelrirel.android.v6.mvc.entity.stats.PlayerStatsGoogle;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.StoreCodes;

public final class PlayerStatsCallback implements OnCompleteListener<AnnotatedData<PlayerStats>> {

    public final SplashLoginFragment fragment;
    /**
     * When true, a failed stats fetch sends the user back through Google sign-in instead of
     * logging in without stats.
     */
    public final boolean showSignInOnFail;
    /**
     * Kept as Activity but cast back to FragmentActivity before the sign-in call; the constructor
     * only accepts a FragmentActivity, so that cast holds.
     */
    public final Activity activity;
    public final GoogleSignInAccount googleSignInAccount;

    public PlayerStatsCallback(SplashLoginFragment fragment, boolean showSignInOnFail, FragmentActivity activity, GoogleSignInAccount googleSignInAccount) {
        this.fragment = fragment;
        this.showSignInOnFail = showSignInOnFail;
        this.activity = activity;
        this.googleSignInAccount = googleSignInAccount;
    }

    @Override
    public final void onComplete(@NonNull Task<AnnotatedData<PlayerStats>> task) {
        // Stays null when the task fails or its result holds no stats, and googleSignIn then
        // receives null.
        PlayerStatsGoogle statsGoogle = null;

        boolean successfullyReceivedStats = task.isSuccessful();
        if (successfullyReceivedStats) {
            PlayerStats mStats = task.getResult().get();

            if (mStats != null) {
                statsGoogle = new PlayerStatsGoogle();
                fragment.setStatsFromGoogle(statsGoogle, mStats);
            }
        } else {
            final Exception exception = task.getException();
            // Failures that are not an ApiException have no status code, so 10 is logged in its
            // place.
            int statusCode = exception instanceof ApiException ? ((ApiException) exception).getStatusCode() : 10;
            Log.d("PlayerStats", "Failed to fetch Stats Data status: "
                    + statusCode + ": " + task.getException());

            if (showSignInOnFail) {
                // The return skips the login call below; the sign-in result reaches the fragment's
                // onActivityResult with request code 9001.
                fragment.startActivityForResult(fragment.buildGoogleSignInClient((FragmentActivity) activity).getSignInIntent(), 9001);
                return;
            }
        }

        final String accountEmail = googleSignInAccount.getEmail();
        final String campaignName = CampaignHelper.getCampaign(fragment.getContext());
        // Both branches do the same work and differ only in the store code: the fixed "gso" for
        // this store, otherwise StoreCodes.getStoreCode().
        if (Store.SEASONS.equals(Store.POCKET_KINGDOMS_MBC)) {
            final LoginFlowController installController =
                    fragment.controller;
            Map supportedViews = fragment.supportedViews;
            final int lastRealmId = PreferencesHelper.getLastRealm();
            Log.d(LoginFlowController.class.getSimpleName(), "Campaign Name: " + campaignName);
            // The same store code is passed to createLoginService and to googleSignIn.
            installController.createLoginService(lastRealmId, "gso", supportedViews).googleSignIn(accountEmail, campaignName, "gso", statsGoogle);
        } else {
            final LoginFlowController installController =
                    fragment.controller;
            Map supportedViews = fragment.supportedViews;
            final int lastRealmId = PreferencesHelper.getLastRealm();
            Log.d(LoginFlowController.class.getSimpleName(), "Campaign Name: " + campaignName);
            String storeCode = StoreCodes.getStoreCode();
            installController.createLoginService(lastRealmId, storeCode, supportedViews).googleSignIn(accountEmail, campaignName, storeCode, statsGoogle);
        }

    }
}
