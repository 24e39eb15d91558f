/*
 * Row click handler for LanguageOverlay's language list. It makes the tapped row the only selected
 * language, hides the language dialog, and asks the overlay to apply the choice with the keepOpen
 * and fromSettings flags given at construction.
 */
package login;

import android.view.View;
import android.widget.AdapterView;

public final class LanguageItemClickListener2 implements AdapterView.OnItemClickListener {
    public final boolean fromSettings;
    public final boolean keepOpen;
    public final LanguageOverlay owner;

    public LanguageItemClickListener2(LanguageOverlay owner, boolean keepOpen, boolean fromSettings) {
        this.owner = owner;
        this.keepOpen = keepOpen;
        this.fromSettings = fromSettings;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The loop clears every item and only then, on the exit pass, selects position, so exactly
        // one item ends up selected; e.g. with 3 items and position 1, items 0 to 2 are cleared
        // and then item 1 is set.
        for (int i = 0; ; i++) {
            if (i >= owner.languages.length) {
                owner.languages[position].setSelected(true);
                owner.hideLanguageDialog();
                owner.applyLanguage(this.keepOpen, fromSettings);
                return;
            }
            owner.languages[i].setSelected(false);
        }

    }
}
