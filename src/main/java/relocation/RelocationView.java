/*
 * Shows the relocation settings screen: a fixed message, plus either the create-location button or
 * a cannot-create message, depending on the model's isCanGenerateLocation flag. The button's
 * CreateLocationClickListener reaches the controller through the static getController accessor to
 * start loading relocation data.
 */
package relocation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callback.settings.SettingsSectionD;
import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class RelocationView extends AbstractView<RelocationEntity, SettingsSectionD> {
    public Button createButton;
    public TextView cannotCreateView;

    public RelocationView() {
        // The footer layout is chosen in the constructor, before any views are built.
        this.baseFooterLayout = R.layout.view_settings_relocation_footer;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_settings_relocation;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.relocation);
    }

    /**
     * Static accessor that CreateLocationClickListener uses to reach this view's controller.
     */
    public static Controller getController(RelocationView view) {
        return view.controller;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        TextView messageView = view.findViewById(R.id.relocation_message);
        messageView.setText(getLabel(R.string.relocation_message));
        this.cannotCreateView = view.findViewById(R.id.relocation_cannot_create_location_message);
        final String message = getLabel(R.string.relocation_cannot_create_location);
        this.cannotCreateView.setText(message);
        this.createButton = view.findViewById(R.id.relocation_create_location_bt);
        // Each initViews call attaches a new listener bound to this view.
        this.createButton.setOnClickListener(new CreateLocationClickListener(this));
    }

    @Override
    public final void updateContent() {
        // Exactly one of the button and the message is visible after each update, never both.
        if (this.model.isCanGenerateLocation()) {
            this.createButton.setVisibility(View.VISIBLE);
            this.cannotCreateView.setVisibility(View.GONE);
        } else {
            this.createButton.setVisibility(View.GONE);
            this.cannotCreateView.setVisibility(View.VISIBLE);
        }
    }
}
