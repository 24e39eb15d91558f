/*
 * Shows an update prompt whose message and forced flag travel in the fragment arguments. The
 * positive and negative listeners call handleUpdate and handleDismiss. A forced prompt cannot be
 * cancelled, and closing it finishes the host Activity instead of calling the callback.
 */
package org.pelrirel.android.sdk.config;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

class UpdateMessageDialog extends DialogFragment {

    private ForceUpdateMessageDialogCallback callback;

    static UpdateMessageDialog newInstance(String message, boolean force,
                                           ForceUpdateMessageDialogCallback callback) {
        UpdateMessageDialog messageDialog = new UpdateMessageDialog();
        Bundle args = new Bundle();
        args.putString("arg_message", message);
        args.putBoolean("arg_force", force);
        messageDialog.setArguments(args);
        // Only the arguments survive recreation; after it the callback is null, so both handlers
        // check it.
        messageDialog.callback = callback;
        return messageDialog;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // This runs in onCreate, before the dialog is built, so back presses and outside touches
        // cannot close a forced prompt.
        if (isForced()) {
            setCancelable(false); // can't dismiss
        }
    }

    private boolean isForced() {
        // Missing arguments mean the fragment was not created through newInstance.
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("Dialog arguments not set");
        }

        return args.getBoolean("arg_force");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("Dialog arguments not set");
        }

        String message = args.getString("arg_message");
        boolean isForced = args.getBoolean("arg_force");
        return DialogFactory.createUpdateDialog(getActivity(), message, isForced,
                new UpdateDialogPositiveListener(this), new UpdateDialogNegativeListener(this));
    }

    final void handleDismiss() {
        // For a forced update, closing the prompt always ends the Activity, and the callback's
        // onDismiss is never called.
        if (isForced()) {
            getActivity().finish();
        } else if (callback != null) {
            callback.onDismiss();
        }
    }

    final void handleUpdate() {
        if (callback != null) {
            callback.onUpdate();
        }
    }

    public interface ForceUpdateMessageDialogCallback {

        void onDismiss();

        void onUpdate();

    }

}
