/*
 * Hides the campaign fragment's content when the time picker closes; CampaignClickListener
 * attaches it to that picker only.
 */
package app.commandcenter.campaign;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class CampaignDismissListener implements MessageDialog.DismissListener {
	public final CampaignFragment campaignFragment;

	public CampaignDismissListener(CampaignFragment campaignFragment) {
		this.campaignFragment = campaignFragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialog) {
		campaignFragment.hideContent();
	}
}
