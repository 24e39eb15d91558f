/*
 * Toggles the adapter's selected relic when a row's set button is clicked, rebinds all rows so the
 * Set and Reset labels follow, then forwards the click.
 */
package crafting;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public final class RelicClickListener2 implements View.OnClickListener {
    private final ScrapFragment.RelicAdapter adapter;
    private final Relic relic;

    public RelicClickListener2(ScrapFragment.RelicAdapter adapter, Relic relic) {
        this.adapter = adapter;
        this.relic = relic;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedRelic = relic.equals(adapter.selectedRelic) ? null : relic;
        adapter.notifyDataSetChanged();
        if (adapter.clickListener != null) {
            // In ScrapFragment this listener is the fragment itself, whose set_button branch
            // copies the toggled selection into its own field.
            adapter.clickListener.onClick(v);
        }
    }
}
