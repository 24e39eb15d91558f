/*
 * Shows a one-message dialog and tells an optional callback when the user closes it through the
 * click listener built in onCreateDialog.
 */
package org.pelrirel.android.sdk.config;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

class MessageDialog extends DialogFragment {

    private MessageDialogCallback callback;

    static MessageDialog newInstance(String message, MessageDialogCallback callback) {
        MessageDialog messageDialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("arg_message", message);
        messageDialog.setArguments(args);
        // The callback is kept in a field rather than in the arguments, so a fragment recreated by
        // the system has none; dismissAndNotify checks for null for that reason.
        messageDialog.callback = callback;
        return messageDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("Dialog arguments not set");
        }

        String message = args.getString("arg_message");
        return DialogFactory.createMessageDialog(getActivity(), message, new MessageDialogClickListener(this));
    }

    final void dismissAndNotify() {
        // The callback runs before dismiss, while the fragment is still attached.
        if (callback != null) {
            callback.onDismiss();
        }
        dismiss();
    }

    public interface MessageDialogCallback {

        void onDismiss();

    }

}
