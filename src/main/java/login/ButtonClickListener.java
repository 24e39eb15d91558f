/*
 * Forwards every click on the view it is attached to straight to the owning fragment's
 * onChatReady.
 */
package login;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final VillageBaseFragment owner;

    public ButtonClickListener(VillageBaseFragment villageExtraFragment) {
        this.owner = villageExtraFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onChatReady();
    }
}
