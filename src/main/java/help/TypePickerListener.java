/*
 * Applies the picker's confirmed choice to AskQuestionFragment2. It shows the chosen label in the
 * type field and stores both the option's id and its index, then dismisses the dialog.
 */
package help;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;

public final class TypePickerListener implements MessageDialog.ButtonListener {
    public final AskQuestionFragment2 fragment;

    public TypePickerListener(AskQuestionFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle data, int buttonId) {
        PickerDialogValue value = data.getParcelable("result");
        fragment.typeField.setText(value.label);
        // The index maps back correctly because showTypePicker gave each value its position in the
        // same getFormOptions() array.
        fragment.selectedTypeId = ((AskPlayerQuestionsEntity) AskQuestionFragment2.modelOf(fragment)).getFormOptions()[value.index].getId();
        fragment.selectedTypeIndex = value.index;
        dialog.dismiss();
    }
}
