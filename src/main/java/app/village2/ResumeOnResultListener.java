/*
 * Dismisses the owning village view's clouds dialog when a map holdings result is delivered,
 * without reading the bundle or item passed in.
 */
package app.village2;

import android.os.Bundle;

import app.dialog3.MapHoldingsController;

public final class ResumeOnResultListener implements MapHoldingsController.HoldingResultListener {
    public final VillageView owner;

    public ResumeOnResultListener(VillageView villageView) {
        this.owner = villageView;
    }

    @Override // app.dialog3.MapHoldingsController.HoldingResultListener
    public final void onHoldingResult(Bundle bundle, Object item) {
        VillageView.dismissCloudsDialog(this.owner);
    }
}
