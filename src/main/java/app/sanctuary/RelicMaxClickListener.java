/*
 * Click handler for a relic row's available count: it sets the row's donate count to the relic's
 * full count, then asks the adapter to rebind that row.
 */
package app.sanctuary;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public final class RelicMaxClickListener implements View.OnClickListener {
    public final int position;
    public final Relic relic;
    public final SanctuaryFragment.RelicAdapter adapter;

    public RelicMaxClickListener(SanctuaryFragment.RelicAdapter adapter, int position, Relic relic) {
        this.adapter = adapter;
        this.position = position;
        this.relic = relic;
    }

    @Override
    public final void onClick(View v) {
        adapter.donateCounts.put(position, relic.getCount());
        adapter.notifyItemChanged(position);
    }
}
