/*
 * Displays the privacy policy text from the shared terms entity as one tab page, under the same
 * title as the terms page.
 */
package terms;

import android.view.View;
import android.widget.TextView;

import app.callback.settings.PushSettingsController;
import app.fragments.BaseFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;

public class PrivacyPolicyFragment extends
        BaseFragment<TermsOfUseEntity, PushSettingsController> {

    public TextView policyText;

    @Override
    public final void initViews(View view) {
        // Must run before updateContent, which writes into this view without a null check.
        policyText = view.findViewById(R.id.privacyPolicy);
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
        // Reads the privacy policy field of the same TermsOfUseEntity that the terms page uses.
        policyText.setText(model.getPrivacyPolicy());
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.privacy_policy;
    }
}
