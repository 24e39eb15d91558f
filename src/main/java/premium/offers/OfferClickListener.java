/*
 * Opens the details of one offer when a view is tapped. It looks the fragment up through a weak
 * reference, so the listener does not keep the fragment alive.
 */
package premium.offers;

import android.view.View;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public final class OfferClickListener implements View.OnClickListener {
    public final WeakReference fragmentRef;
    public final SpecialOffersEntity.OffersItem offer;

    public OfferClickListener(WeakReference fragmentRef, SpecialOffersEntity.OffersItem offer) {
        this.fragmentRef = fragmentRef;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        // The call is skipped when the reference is null or has been cleared.
        if (fragmentRef != null && fragmentRef.get() != null) {
            ((SpecialOffersFragment) fragmentRef.get()).openOfferDetails(this.offer);
        }
    }
}
