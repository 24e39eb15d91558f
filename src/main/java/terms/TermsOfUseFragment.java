/*
 * Displays the terms of use text from the shared terms entity as one tab page, laid out from its
 * own layout resource.
 */
package terms;

import android.view.View;
import android.widget.TextView;

import app.callback.settings.PushSettingsController;
import app.fragments.BaseFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;

public class TermsOfUseFragment extends
        BaseFragment<TermsOfUseEntity, PushSettingsController> {

    public TextView termsText;

    @Override
    public final void initViews(View view) {
        // Must run before updateContent, which writes into this view without a null check.
        termsText = view.findViewById(R.id.termsOfUse);
    }

    @Override
    public final boolean handlesBack() {
        // Returning false leaves back handling to the hosting screen.
        return false;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.settings_terms_of_use);
    }

    @Override
    public final void updateContent() {
        // Only the terms field is shown here; the policy text of the same entity belongs to the
        // other tab.
        termsText.setText(model.getTermsOfUse());
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.terms_of_use;
    }
}
