/*
 * Sends the amounts chosen on the donate tab's four sliders to the treasury service. If all four
 * are zero, an error dialog is shown instead. Otherwise the fragment is flagged to zero its
 * sliders on its next refresh, and the donation starts asynchronously, with its result reported to
 * the controller's listener.
 */
package alliancetreasury;

import android.view.View;

import app.alliance.treasury2.TreasuryCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.controller.alliance.treasury.TreasuryController;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.TreasuryDonateTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.TreasuryAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * The SafeClickListener for donating resources to alliance
 */
public final class DonateClickListener
        extends AbstractView<TreasuryDonateTabEntity, TreasuryController>.SafeClickListener {

    public final DonateTabFragment fragment;

    /**
     * Instantiates a new donate click listener.
     * 
     * @param fragment
     *            The fragment
     */
    public DonateClickListener(DonateTabFragment fragment) {
        // SafeClickListener is an inner class of AbstractView, so the fragment is passed as its
        // enclosing instance before it is stored.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public final void onClickAction(View view) {
        long gold = fragment.goldSlider.getValue();
        long wood = fragment.woodSlider.getValue();
        long iron = fragment.ironSlider.getValue();
        long stone = fragment.stoneSlider.getValue();

        // The bitwise OR is zero only when all four values are zero; for example 0, 0, 5, 0 gives
        // 5, and the donation goes ahead.
        if ((gold | wood | iron | stone) == 0) { // Nothing selected to donate
            fragment.showErrorDialogWithListener(fragment.getString(R.string.alliance_treasury_donate_tab_nothing_selected), null);
            return;
        }

        fragment.resetSliders = true;
        TreasuryController controller = (TreasuryController) DonateTabFragment.getControllerFromFragment(fragment);
        // Resource takes its amounts in the order gold, wood, iron, stone.
        TreasuryController.Resource resource = new TreasuryController.Resource(gold, wood, iron, stone);
        AsyncServiceFactory.createAsyncService(TreasuryAsyncService.class, new TreasuryCallback(controller.listener)).donate(resource);
    }

}
