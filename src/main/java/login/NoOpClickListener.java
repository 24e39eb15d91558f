/*
 * Click listener bound to the village fragment whose onClick does nothing; a view given it
 * consumes clicks with no effect.
 */
package login;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public final VillageFragment owner;

    public NoOpClickListener(VillageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
    }
}
