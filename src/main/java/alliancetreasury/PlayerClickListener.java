/*
 * Opens a member's player profile when their name is tapped in the all-donations list. The member
 * id comes from the tag that bindItem set on the name view. A ranking service request for that
 * player then starts asynchronously, and its callback receives the treasury controller, the
 * controller's listener and the id.
 */
package alliancetreasury;

import android.view.View;

import app.alliance.treasury2.TreasuryUserCallback;

import org.pelrirel.android.v6.mvc.controller.alliance.treasury.TreasuryController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

/**
 * View.OnClickListener for player clicks in treasury all donations
 * Opens player selected
 */
public final class PlayerClickListener implements View.OnClickListener {

    public final AllDonationsTabFragment fragment;

    /**
     * Instantiates a new player click listener.
     *
     * @param fragment
     *            The fragment
     */
    public PlayerClickListener(AllDonationsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be present and hold the Integer that bindItem stored, since it is unboxed
        // directly to an int.
        int userId = (int) v.getTag();
        TreasuryController controller = (TreasuryController) AllDonationsTabFragment.getControllerFromFragment(fragment);
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new TreasuryUserCallback(controller, controller.listener, userId)).openPlayer(userId);
    }

}
