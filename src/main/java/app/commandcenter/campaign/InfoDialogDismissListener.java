/*
 * Hides the campaign fragment's content when the campaign info dialog closes;
 * CampaignClickListener attaches it to that message dialog.
 */
package app.commandcenter.campaign;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class InfoDialogDismissListener implements MessageDialog.DismissListener {
	public final CampaignFragment campaignFragment;

	public InfoDialogDismissListener(CampaignFragment campaignFragment) {
		this.campaignFragment = campaignFragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		campaignFragment.hideContent();
	}

}
