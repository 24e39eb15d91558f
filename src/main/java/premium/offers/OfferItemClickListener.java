/*
 * Opens the details of the offer fixed at construction when any row of an adapter view is clicked.
 * The clicked position and id are ignored, so every row of that view leads to the same offer.
 */
package premium.offers;

import android.view.View;
import android.widget.AdapterView;

import java.lang.ref.WeakReference;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public final class OfferItemClickListener implements AdapterView.OnItemClickListener {
    public final WeakReference fragmentRef;
    public final SpecialOffersEntity.OffersItem offer;

    public OfferItemClickListener(WeakReference fragmentRef, SpecialOffersEntity.OffersItem offer) {
        this.fragmentRef = fragmentRef;
        this.offer = offer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Does nothing once the weakly held fragment is null or has been collected.
        if (fragmentRef != null && fragmentRef.get() != null) {
            ((SpecialOffersFragment) fragmentRef.get()).openOfferDetails(this.offer);
        }
    }
}
