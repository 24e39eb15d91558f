/*
 * Refreshes the owning PremiumBuyDiamondsView each time the view this listener is attached to is
 * clicked.
 */
package premium2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final PremiumBuyDiamondsView owner;

    public ActionClickListener(PremiumBuyDiamondsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.refresh();
    }
}
