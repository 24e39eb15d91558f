/*
 * Handles the create button on an empty template row. It disables the root view and layout of the
 * hosting TemplatesFragment, then asks the controller of the parent ArmyTemplatesFragment to load
 * tab 0. Nothing happens when the adapter has no host.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.template;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.commandcenter.template.ArmyTemplatesFragment;

public final class CreateTemplateClickListener implements View.OnClickListener {
    public final TemplatesAdapter adapter;

    public CreateTemplateClickListener(TemplatesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        TemplatesAdapter.TemplatesHost listener = adapter.listener;
        if (listener != null) {
            // This cast throws ClassCastException if the host is any TemplatesHost other than a
            // TemplatesFragment.
            TemplatesFragment fragment = (TemplatesFragment) listener;
            fragment.disableRootView();
            fragment.disableLayout();

            Fragment parentFragment = fragment.getParentFragment();
            // The tab is loaded only under an ArmyTemplatesFragment parent, while the disabling
            // above applies either way.
            if (parentFragment instanceof ArmyTemplatesFragment)
                ((ArmyTemplatesFragment) parentFragment).typedController().loadTab(0);
        }
    }
}
