/*
 * Handles a template's delete button by showing a two-button confirmation dialog that names the
 * preset. Its DeleteTemplateCallback is bound to the host fragment and to the preset's position.
 * Nothing happens when the adapter has no host, and any non-null host must be a TemplatesFragment.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.template;

import android.view.View;

import app.commandcenter.template.DeleteTemplateCallback;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;

public final class DeleteTemplateClickListener implements View.OnClickListener {
    public final TemplatesAdapter adapter;
    public final ArmyPresets.Preset preset;

    public DeleteTemplateClickListener(TemplatesAdapter adapter, ArmyPresets.Preset preset) {
        this.adapter = adapter;
        this.preset = preset;
    }

    @Override
    public final void onClick(View v) {
        TemplatesAdapter.TemplatesHost listener = adapter.listener;
        if (listener != null) {
            String name = preset.getPresetName();
            // The position comes from the preset itself rather than from the row's adapter
            // position, and it is the value the callback receives.
            int position = preset.getPosition();

            TemplatesFragment fragment = (TemplatesFragment) listener;
            fragment.disableRootView();
            fragment.disableLayout();
            String text = fragment.getString(R.string.delete_confirmation_message, name);
            DialogFactory.createTwoButtonsWithIcon
                    (fragment.getString(R.string.dialog_title_notice), text, R.string.delete, R.string.cancel,
                            new DeleteTemplateCallback(fragment, position))
                    .show(fragment.getDialogFragmentManager(), "DepotStatusConfirmationDialog");
            // These calls run right after show() returns and do not wait for the user's choice.
            // The layout is therefore re-enabled and the content hidden while the dialog is still
            // open, and the root view stays disabled.
            fragment.enableLayout();
            fragment.hideContent();
        }
    }
}
