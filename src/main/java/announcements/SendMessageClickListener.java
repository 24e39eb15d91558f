/*
 * Send button handler: plays the sound effect on every tap, including empty ones. An empty input
 * does nothing more; otherwise the text goes to the controller's sendText, then the input is
 * cleared and the keyboard hidden.
 */
package announcements;

import android.view.View;

import app.tribune.AnnouncementsActions;

public final class SendMessageClickListener implements View.OnClickListener {
    public final MessageListFragment owner;

    public SendMessageClickListener(MessageListFragment messageListFragment) {
        this.owner = messageListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MessageListFragment messageListFragment = this.owner;
        messageListFragment.playSoundFx();
        String obj = messageListFragment.messageInput.getText().toString();
        if (obj == null || obj.equals("")) {
            return;
        }
        ((AnnouncementsActions) MessageListFragment.getControllerForSend(messageListFragment)).sendText(obj);
        messageListFragment.messageInput.setText("");
        messageListFragment.hideKeyboard();
    }
}
