/*
 * Runs the language selector's normal view setup, then hides its language button as GONE and
 * clears the field.
 */
package login;

import android.app.Activity;
import android.view.View;

public final class HiddenViewPopup extends LanguageSelector {
    public HiddenViewPopup(Activity activity) {
        super(activity);
    }

    @Override
    public final void setupViews(View view, boolean firstOption, boolean secondOption) {
        super.setupViews(view, firstOption, secondOption);
        this.langButton.setVisibility(8);
        this.langButton = null;
    }
}
