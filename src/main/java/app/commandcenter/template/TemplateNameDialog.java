/*
 * Shows a message dialog with a text field for a template name and refuses to close until a
 * non-blank name is entered. getExtras reads the field. onClick passes the result to the callback,
 * using the clicked button's view id as the button code, and then dismisses the dialog. A blank
 * name leaves the dialog open and shows an error toast.
 */
package app.commandcenter.template;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

import toast.MessageToaster;

public class TemplateNameDialog extends MessageDialog {
    public EditText nameInput;

    @Override
    public final Bundle getExtras() {
        String name = null;
        if (nameInput != null) {
            Editable edit = nameInput.getEditableText();
            if (edit != null) {
                name = edit.toString();
            }
        }
        // Whitespace-only names count as empty, but the name is passed on untrimmed, so
        // surrounding spaces stay as typed.
        if (name != null && !name.trim().equals("")) {
            return SharedHelpers.stringBundle("template_name", name);
        }
        return null;
    }

    @Override
    public final void onContentCreated(View view) {
        nameInput = (EditText) view.findViewById(R.id.edit_text);
    }

    @Override
    public final void onClick(View button) {
        playClickSound();
        if (callback == null) {
            return;
        }

        Bundle result = getExtras();
        if (result != null && result.containsKey("template_name")) {
            callback.onButtonClicked(this, result, button.getId());
            this.dismissAllowingStateLoss();
        } else {
            MessageToaster.show(getContext(), R.drawable.img_system_messages_negative,
                    getString(R.string.template_name_empty_error), 0);
        }
    }
}
