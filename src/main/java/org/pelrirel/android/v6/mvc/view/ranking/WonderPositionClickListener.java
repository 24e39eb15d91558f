/*
 * Bound to one wonder icon. A tap moves the adapter's selection to this position, redraws both the
 * old and the new icon, then forwards the click to the adapter's listener.
 */
package org.pelrirel.android.v6.mvc.view.ranking;

import android.view.View;

public final class WonderPositionClickListener implements View.OnClickListener {
    public final RankingWondersView.WonderPositionAdapter adapter;
    public final int position;
    public WonderPositionClickListener(RankingWondersView.WonderPositionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedPosition != position) {
            int oldPos = adapter.selectedPosition;
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(oldPos);
            adapter.notifyItemChanged(position);
        }
        // The selection is updated first, so the forwarded listener reads the new
        // selectedPosition.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onClick(v);
        }
    }
}
