/*
 * Hosts the terms of use and privacy policy pages as two tabs. It builds the tab list and labels
 * each tab button by the fragment's type. It also passes its own model on to tab results when a
 * result comes back empty.
 */
package terms;

import android.view.View;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

public class TermsOfUsePagerFragment extends TabHostFragment {


    @Override
    public final TabAdapter createTabAdapter() {
        // The order of insertion sets the tab positions: terms at index 0, policy at index 1.
        ArrayList<TabContent<? extends Serializable, ?>> tabs = new ArrayList<>();
        tabs.add(new TermsOfUseFragment());
        tabs.add(new PrivacyPolicyFragment());
        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tabContent) {
                // Any tab that is not a TermsOfUseFragment gets the policy label, so a third tab
                // type would also be labelled as policy.
                String tabText = tabContent instanceof TermsOfUseFragment ?
                        getLabel(R.string.settings_tab_terms) :
                        getLabel(R.string.settings_tab_policy);
                return createTabButton(tabText);
            }
        };
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.settings_terms_of_use);
    }

    @Override
    public final void onResult(Serializable result, int requestCode) {
        // Without a result, the current model is passed on
        super.onResult(result != null ? result : model, requestCode);
    }
}
