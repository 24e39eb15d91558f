/*
 * Asks the user to confirm an invitation before anything is sent. The message fills the
 * confirmation text with the current and the proposed relation names. The dialog's buttons go to
 * an InvitationDialogResultListener for the same item, and dismissing the dialog calls the
 * fragment's hideContent through ReceivedDismissListener.
 */
package app.alliance.diplomacy3;

import android.view.View;
import android.view.View.OnClickListener;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen.DialogType;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity.AlliancesItem;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils;

public final class ConfirmInvitationClickListener implements OnClickListener
{
	public final ReceivedSentFragmentBase fragment;
	public final AlliancesItem item;

	public ConfirmInvitationClickListener(ReceivedSentFragmentBase fragment, AlliancesItem item)
	{
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		fragment.playSoundFx();

		// The text has two placeholders: first the item's current relation, then the relation it
		// would change to, both rendered with the flag set to true.
		String message = LocaleManager.format(fragment.getLabel(R.string.diplomacy_received_confirmation_text),
				ViewUtils.getAllianceRelationText(item.getRelationId(), fragment.getActivity(), true),
				ViewUtils.getAllianceRelationText(item.getToRelationId(), fragment.getActivity(), true));
		MessageDialog dialog = DialogFactory.createWithMessage(DialogType.CONFIRMATION, message,
				new InvitationDialogResultListener(fragment, item));
		dialog.addDismissListener(new ReceivedDismissListener(fragment));
		dialog.show(fragment.getFragmentManager(), "ConfirmationDialog");
	}
}
