package help;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.entity.help.FormOptionEntity;

/**
 * Copies the picked form option's text and id into the owner fragment.
 */
public final class PickerResultListener implements MessageDialog.ButtonListener {
	public final AskQuestionFragment owner;
	public PickerResultListener(AskQuestionFragment owner) {
		this.owner = owner;
	}
	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle dialogResult, int buttonClicked) {
		PickerDialogValue pd = dialogResult.getParcelable("result");
		owner.typeInput.setText(pd.text);
		FormOptionEntity[] formOptions = ((AskPlayerQuestionsEntity)AskQuestionFragment.getModel(owner)).getFormOptions();
		int index = pd.index;
		// The picker index is used directly on the form options, so it must be a valid position in
		// that array.
		owner.ticketType = formOptions[index].getId();
		owner.selectedTypeIndex  = index;
		dialog.dismiss();
	}
}
