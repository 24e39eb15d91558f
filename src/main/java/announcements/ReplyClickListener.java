/*
 * Tap handler for a player name in a message row. It holds the user id captured at bind time in
 * index and asks the fragment's controller to openPlayer2 with it.
 */
package announcements;

import android.view.View;

import app.tribune.AnnouncementsActions;

public final class ReplyClickListener implements View.OnClickListener {
    public final int index;
    public final MessageListFragment owner;

    public ReplyClickListener(MessageListFragment messageListFragment, int i) {
        this.owner = messageListFragment;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((AnnouncementsActions) MessageListFragment.getControllerForPlayer(this.owner)).openPlayer2(this.index);
    }
}
