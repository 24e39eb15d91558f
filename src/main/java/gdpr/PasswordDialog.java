/*
 * Message dialog with a password field whose text is handed back in its extras.
 */
package gdpr;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class PasswordDialog extends MessageDialog {
    //region Widgets
    public EditText passwordField;
    //endregion Widgets

    @Override
    public final Bundle getExtras() {
        Bundle bundle = new Bundle();
        // The key is set only when the trimmed text is non-empty, e.g. "   " gives an empty
        // bundle, while " ab " is stored untrimmed as " ab ".
        if (passwordField != null && passwordField.getText() != null && !passwordField.getText().toString().trim().equals("")) {
            bundle.putString("result_password", passwordField.getText().toString());
        }
        return bundle;
    }

    @Override
    public final void onContentCreated(final View view) {
        passwordField = (EditText) view.findViewById(R.id.edit_text);
    }

    /**
     * Marker type with no methods; the callback stores its listener as this type.
     */
    public interface PasswordDialogListener {
    }
}
