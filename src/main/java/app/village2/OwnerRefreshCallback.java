/*
 * Re-enables the village view's layout when a tutorial dialog is dismissed; showing the dialog
 * needs no action.
 */
package app.village2;

import app.tutorial.BaseTutorialDialog;

public final class OwnerRefreshCallback implements BaseTutorialDialog.VisibilityListener {
    public final VillageView screen;

    public OwnerRefreshCallback(VillageView villageView) {
        this.screen = villageView;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onDismissed() {
        screen.enableLayout();
    }
}
