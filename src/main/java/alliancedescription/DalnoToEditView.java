/*
 * Edit screen for an alliance's description. initViews wires the text field, its text watcher, the
 * save button and the character counter, and registers this view as the controller's
 * updateListener so results delivered through that listener reach onHoldingResult. updateContent
 * fills the field from the model's description, converted from HTML, and writes the field's length
 * into the counter label. A result entity carrying message type 1 hides the keyboard and refreshes
 * the screen.
 */
package alliancedescription;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEditEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils;

import app.alliance.callback.DalnoToController;
import app.alliance7.AllianceInviteTextWatcher;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

public class DalnoToEditView extends AbstractView<DalnoToEditEntity, DalnoToController> implements MapHoldingsController.HoldingResultListener {
    public EditText descriptionField;
    public TextView counterView;
    public String maxSymbolsText;

    /**
     * Lets DescriptionEditClickListener reach this view's controller when it posts the edited
     * text.
     */
    public static Controller getController(DalnoToEditView dalnoToEditView) {
        return dalnoToEditView.controller;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_alliance_description_edit;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.alliance_description_edit);
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object result) {
        // Runs before the type check, so it happens for every result, including ones that are not
        // a BaseEntity.
        onLanguageChanged();
        if (result instanceof BaseEntity) {
            BaseEntity baseEntity = (BaseEntity) result;
            handleEntityMessages(baseEntity);
            // Only message type 1 closes the keyboard and reloads; any other message type is only
            // passed to handleEntityMessages.
            if (AbstractView.hasMessageType(baseEntity, new int[]{1})) {
                hideKeyboard();
                refresh();
            }
        }
    }

    @Override
    public final void initViews(View view) {
        // Results reach onHoldingResult only after this registration, so only after initViews has
        // run.
        controller.updateListener = this;
        descriptionField = view.findViewById(R.id.edit_description_edit_text);
        descriptionField.setSelected(false);
        descriptionField.addTextChangedListener(new AllianceInviteTextWatcher(1, this));
        ((Button) view.findViewById(R.id.edit_description_button)).setOnClickListener(new DescriptionEditClickListener(this));
        counterView = view.findViewById(R.id.edit_description_value);
        // Making the container focusable in touch mode gives focus somewhere to go other than the
        // edit text.
        viewContainer.setFocusable(true);
        viewContainer.setFocusableInTouchMode(true);
    }

    @Override
    public final void updateContent() {
        // Reloaded on every update so the label follows the current language; it is a pattern that
        // gets the character count.
        maxSymbolsText = getLabel(R.string.alliance_description_max_symbols);
        descriptionField.setText(ViewUtils.toSpannedHtml(model.getDescription()));
        // Counts the field's text after toSpannedHtml has converted it, which can differ from the
        // raw model string; for example, a 42-character display text formats the pattern with 42.
        counterView.setText(LocaleManager.format(maxSymbolsText, descriptionField.getText().toString().length()));
    }
}
