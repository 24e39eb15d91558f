/*
 * Click handler for the main footer button of DalnoToView. It either opens the description editor
 * or shows the report dialog, depending on the rights flag it was built with and the view's
 * current mode.
 */
package alliancedescription;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;

import app.alliance.callback.DescriptionEditLoader;

public final class ReportOrUpdateClickListener implements View.OnClickListener {
    public final DalnoToView owner;

    /**
     * Holds the hasRights value passed in by the view, not whether a description exists.
     */
    public final boolean hasDescription;

    public ReportOrUpdateClickListener(DalnoToView dalnoToView, boolean hasDescription) {
        this.owner = dalnoToView;
        this.hasDescription = hasDescription;
    }

    @Override
    public final void onClick(View view) {
        DalnoToView dalnoToView = owner;
        dalnoToView.playSoundFx();
        // The mode is read at click time, not when the listener was built.
        if (hasDescription && !dalnoToView.isDiplomacyMode) {
            ((DescriptionEditLoader) DalnoToView.getControllerForUpdate(dalnoToView)).loadDescriptionEdit2();
        } else if (dalnoToView.isDiplomacyMode && (!((DalnoToEntity) DalnoToView.getModelForDescription(dalnoToView)).getIsAvatarReported() || !((DalnoToEntity) DalnoToView.getModelForReport(dalnoToView)).getIsDescriptionReported())) {
            // Reached only in diplomacy mode with at least one item unreported. In every other
            // case the click only plays the sound.
            DalnoToView.showReportDialog(dalnoToView);
        }
    }
}
