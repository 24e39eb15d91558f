/*
 * Toggles a relic's selection in the relic adapter, then passes the click on to the adapter's own
 * listener.
 */
package crafting;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public final class RelicClickListener implements View.OnClickListener {
  public final CraftingFragment.RelicAdapter adapter;
  public final Relic relic;

  public RelicClickListener(CraftingFragment.RelicAdapter adapter, Relic relic) {
    this.adapter = adapter;
    this.relic = relic;
  }

  @Override
  public void onClick(View v) {
    // Tapping the selected relic clears the selection; tapping any other relic selects it instead.
    adapter.selectedRelic = relic.equals(adapter.selectedRelic) ? null : relic;
    adapter.notifyDataSetChanged();
    if (adapter.clickListener != null) {
      adapter.clickListener.onClick(v);
    }
  }
}
