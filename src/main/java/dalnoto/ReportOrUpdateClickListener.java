/*
 * Click handler for the footer button. At click time, editable and the fragment's readOnly flag
 * decide whether it opens the description editor or starts an abuse report.
 */
package dalnoto;

import android.view.View;

import app.alliance.callback.DescriptionEditLoader;

import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;

public final class ReportOrUpdateClickListener implements View.OnClickListener {
    public final DalnoToFragment fragment;
    public final boolean editable;

    public ReportOrUpdateClickListener(DalnoToFragment fragment, boolean editable) {
        this.fragment = fragment;
        this.editable = editable;
    }

    @Override
    public final void onClick(View view) {
        fragment.playSoundFx();
        if (editable && !fragment.readOnly) {
            ((DescriptionEditLoader) DalnoToFragment.getUpdateController(fragment)).loadDescriptionEdit2();

        } else {   // report abuse
            // A report dialog opens only in read-only mode while the avatar or the description is
            // still unreported. Example: both are already reported, so the click only plays the
            // sound.
            if (fragment.readOnly && (!((DalnoToEntity) DalnoToFragment.getEntityForUpdate(fragment)).getIsAvatarReported()
                    || !((DalnoToEntity) DalnoToFragment.getEntityForReport(fragment)).getIsDescriptionReported())) {
                DalnoToFragment.showReportDialog(fragment);
            }
        }
    }
}
