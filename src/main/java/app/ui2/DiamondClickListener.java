/*
 * Forwards taps on the temporary-diamonds group to the owner's onDiamondClick, which does nothing
 * unless a subclass overrides it.
 */
package app.ui2;

import android.view.View;

public final class DiamondClickListener implements View.OnClickListener
{
    public final DiamondBarView owner;
    
    public DiamondClickListener(final DiamondBarView owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final View view) {
        this.owner.onDiamondClick();
    }
}
