package login;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.stats.PlayerStats;

import java.util.Map;

import campaign.CampaignUtils;
import app.home.navigation.LoginFlowController;
import org.pelrirel.android.v6.config.ReleaseConfigurations.Store;
import org.pelrirel.android.v6.mvc.entity.stats.PlayerStatsGoogle;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.StoreCodes;

/**
 * Handles the result of the Google player-stats request, then goes on to Google sign-in login.
 * Stats are sent when available, and null otherwise.
 */
public final class PlayerStatsCallback implements b4.c_2<q2.b_2<PlayerStats>> {

    public final SplashLoginFragment fragment;
    public final boolean showSignInOnFail;
    public final Activity activity;
    public final GoogleSignInAccount googleSignInAccount;

    public PlayerStatsCallback(SplashLoginFragment fragment, boolean showSignInOnFail, FragmentActivity activity, GoogleSignInAccount googleSignInAccount) {
        this.fragment = fragment;
        this.showSignInOnFail = showSignInOnFail;
        this.activity = activity;
        this.googleSignInAccount = googleSignInAccount;
    }

    @Override
    public final void b(@NonNull b4.g_2<q2.b_2<PlayerStats>> task) {
        PlayerStatsGoogle statsGoogle = null;

        boolean successfullyReceivedStats = task.n();
        // A successful task can still carry null stats. In that case login goes on without them.
        if (successfullyReceivedStats) {
            PlayerStats mStats = task.j().a;

            if (mStats != null) {
                statsGoogle = new PlayerStatsGoogle();
                fragment.setStatsFromGoogle(statsGoogle, mStats);
            }
        } else {
            final Exception exception = task.i();
            // If the failure is not an ApiException, the status code 10 is used for the log.
            int statusCode = exception instanceof ApiException ? ((ApiException) exception).b() : 10;
            Log.d("PlayerStats", "Failed to fetch Stats Data status: "
                    + statusCode + ": " + task.i());

            // On failure with showSignInOnFail, the sign-in UI is started with request code 9001
            // and login stops here. Otherwise login goes on with null stats.
            if (showSignInOnFail) {
                fragment.startActivityForResult(fragment.buildGoogleSignInClient((FragmentActivity) activity).d(), 9001);
                return;
            }
        }

        final String accountEmail = googleSignInAccount.d;
        final String campaignName = CampaignUtils.getCampaignName(fragment.getContext());
        // This compares two constants, so the else branch with the store login controller and
        // StoreCodes code is the one that runs.
        if (Store.SEASONS.equals(Store.POCKET_KINGDOMS_MBC)) {
            final LoginFlowController installController =
                    (LoginFlowController) SplashLoginFragment.getLoginController(fragment);
            Map supportedViews = SplashLoginFragment.getLoginViews(fragment);
            final int lastRealmId = PreferencesHelper.getLastRealm();
            Log.d(LoginFlowController.class.getSimpleName(), "Campaign Name: " + campaignName);
            installController.createRequest(lastRealmId, "gso", supportedViews).googleSignIn(accountEmail, campaignName, "gso", statsGoogle);
        } else {
            final LoginFlowController installController =
                    (LoginFlowController) SplashLoginFragment.getStoreLoginController(fragment);
            Map supportedViews = SplashLoginFragment.getStoreLoginViews(fragment);
            final int lastRealmId = PreferencesHelper.getLastRealm();
            Log.d(LoginFlowController.class.getSimpleName(), "Campaign Name: " + campaignName);
            String storeCode = StoreCodes.getStoreCode();
            installController.createRequest(lastRealmId, storeCode, supportedViews).googleSignIn(accountEmail, campaignName, storeCode, statsGoogle);
        }

    }
}
