/*
 * Waits until a measured size is reported, then asks the village view to scroll to tab 30 with its
 * governmentItem. The reported width and height are not used.
 */
package app.village2;

import org.pelrirel.android.v6.util.ViewUtils2;

public final class ProductionUpdateListener implements ViewUtils2.SizeCallback {
    public final VillageView screen;

    public ProductionUpdateListener(VillageView villageView) {
        this.screen = villageView;
    }

    @Override
    public final void onSizeAvailable(int width, int height) {
        VillageView villageView = this.screen;
        villageView.scrollToTab(30, villageView.governmentItem);
    }
}
