/*
 * Handles a tap on a receivement title. When the row was bound with the anim flag true, the tap
 * collapses it. Otherwise it expands the row at the stored position with animation.
 */
package app.profile2;

import android.view.View;

public final class ReceivementClickListener implements View.OnClickListener {
    public final BadgeMedalsDialog.ReceivementAdapter adapter;
    public final boolean anim;
    public final int adapterPosition;

    public ReceivementClickListener(BadgeMedalsDialog.ReceivementAdapter adapter, boolean anim, int adapterPosition) {
        this.adapter = adapter;
        this.anim = anim;
        this.adapterPosition = adapterPosition;
    }

    @Override
    public final void onClick(View v) {
        if (this.anim) {
            this.adapter.collapseItem(this.adapterPosition);
        } else {
            this.adapter.expandItem(this.adapterPosition, true);
        }
    }
}
