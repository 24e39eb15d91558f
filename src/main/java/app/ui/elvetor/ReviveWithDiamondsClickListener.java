/*
 * Forwards any tap to onReviveWithDiamonds on the listener returned by
 * HospitalViewHolder.ClickListenerHolder.getClickListener(), whichever view was tapped.
 */
package app.ui.elvetor;

import android.view.View;

import org.pelrirel.android.v6.custom.view.elvetor.UnitsInfo;

public final class ReviveWithDiamondsClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UnitsInfo.UnitsActionListener unitsActionListener = HospitalViewHolder.clickListener;
        HospitalViewHolder.ClickListenerHolder.getClickListener().onReviveWithDiamonds();
    }
}
