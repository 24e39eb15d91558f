/*
 * Click listener that InviteFriendFragment attaches to each friend row's invite button. It keeps
 * the fragment and that row's invited indicator.
 */
package socialprofile;

import android.view.View;
import android.widget.Button;

public final class InviteClickListener implements View.OnClickListener {

    public final InviteFriendFragment fragment;
    public final View invitedView;

    public InviteClickListener(InviteFriendFragment fragment, long id, String name, Button button, View invitedView) {
        this.fragment = fragment;

        this.invitedView = invitedView;
    }

    @Override
    public final void onClick(View v) {
    }
}
