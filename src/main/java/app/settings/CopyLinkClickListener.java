/*
 * Copies the invite link shown in the text field of InviteFriendsView to the system clipboard when
 * the copy button is clicked.
 */
package app.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.callback.settings.PushSettingsController;

import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class CopyLinkClickListener extends AbstractView<SettingsEntity, PushSettingsController>.SafeClickListener{
    public final InviteFriendsView inviteFriendsView;
    public CopyLinkClickListener (InviteFriendsView inviteFriendsView) {
        inviteFriendsView.super();
        this.inviteFriendsView = inviteFriendsView;
    }
    @Override
    public final void onClickAction(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) inviteFriendsView.getActivity().
                getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the field's current text rather than the link from params, so any edit the user
        // made is what gets copied; the clip label is empty.
        ClipData clip = ClipData.newPlainText("", inviteFriendsView.inviteLinkEt.getText());
        clipboardManager.setPrimaryClip(clip);
    }
}
