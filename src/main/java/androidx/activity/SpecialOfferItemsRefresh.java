package androidx.activity;

import org.pelrirel.android.v6.mvc.view.specialOffers.SpecialOfferView;

/**
 * The program's own deferred step that the shrinker placed in this library package. Kind 7
 * refreshes a special offer screen's items once its layout has settled.
 */
public final class SpecialOfferItemsRefresh implements Runnable {
    public final int kind;
    public final Object target;

    public SpecialOfferItemsRefresh(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 7) {
            SpecialOfferView.refreshItems((SpecialOfferView) target);
        }
    }
}
