/*
 * Calls hideContent on AskQuestionFragment2 whenever the type picker is dismissed, including the
 * dismiss that TypePickerListener makes after a choice.
 */
package help;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class PickerDismissListener implements MessageDialog.DismissListener {
    public final AskQuestionFragment2 fragment;

    public PickerDismissListener(AskQuestionFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}
