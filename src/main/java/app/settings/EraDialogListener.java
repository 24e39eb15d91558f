/*
 * Hides the settings fragment's content when a message dialog closes;
 * SettingsFragment.showEndOfEraDialog attaches it to the end-of-era dialog.
 */
package app.settings;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class EraDialogListener implements MessageDialog.DismissListener {

    public final SettingsFragment fragment;

    public EraDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismissed(DialogInterface dialog) {
        fragment.hideContent();
    }
}
