/*
 * Handles a tap on an offer's buy control. While the fragment it weakly refers to is still alive,
 * it locks the layout, plays the click sound and starts the purchase of the offer it was built
 * with.
 */
package premium.offers;

import android.view.View;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public final class BuyOfferClickListener implements View.OnClickListener {
    public final WeakReference fragmentRef;
    public final SpecialOffersEntity.OffersItem offer;

    public BuyOfferClickListener(WeakReference fragmentRef, SpecialOffersEntity.OffersItem offer) {
        this.fragmentRef = fragmentRef;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        // A null or cleared reference means the fragment is gone, so the tap does nothing.
        if (fragmentRef != null && fragmentRef.get() != null) {
            ((SpecialOffersFragment) fragmentRef.get()).disableLayout();
            ((SpecialOffersFragment) fragmentRef.get()).playSoundFx();
            SpecialOffersFragment.purchaseOffer((SpecialOffersFragment) fragmentRef.get(), this.offer);
        }
    }
}
