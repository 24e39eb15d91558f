/*
 * Applies a picker dialog choice to AskQuestionFragment2. It shows the chosen label in the type
 * field and stores the chosen form option's id and index on the owner, then dismisses the dialog.
 */
package help;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.entity.help.FormOptionEntity;

public final class PickerResultListener implements MessageDialog.ButtonListener {
	public final AskQuestionFragment2 owner;
	public PickerResultListener(AskQuestionFragment2 owner) {
		this.owner = owner;
	}
	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle dialogResult, int buttonClicked) {
		// The result bundle must carry a PickerDialogValue under the key "result".
		PickerDialogValue pd = dialogResult.getParcelable("result");
		owner.typeField.setText(pd.label);
		// pd.index is used as a position in the model's form options, so it must lie within that
		// array. For example, index 2 stores the id of the third option.
		FormOptionEntity[] formOptions = ((AskPlayerQuestionsEntity)AskQuestionFragment2.modelOf(owner)).getFormOptions();
		int index = pd.index;
		owner.selectedTypeId = formOptions[index].getId();
		owner.selectedTypeIndex  = index;
		dialog.dismiss();
	}
}
