package campaign;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The install-referrer campaign ("pid") that ReferrerCampaignListener stores; the login calls send
 * it as the influencer name.
 */
public final class CampaignHelper {

    /**
     * Empty when no campaign was stored.
     */
    public static String getCampaign(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("refferer_campaign_name", "");
    }
}
