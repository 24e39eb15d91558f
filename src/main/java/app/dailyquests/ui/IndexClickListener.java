/*
 * Click handler tied to one list position: each click calls selectItem on the purchase listener
 * with the index fixed at construction, true and null.
 */
package app.dailyquests.ui;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final WheelOfFortuneView.PurchaseListener host;
    public final int index;

    public IndexClickListener(WheelOfFortuneView.PurchaseListener host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        host.selectItem(index, true, null);
    }
}
