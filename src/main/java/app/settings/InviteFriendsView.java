/*
 * Screen showing an invite link, passed in through params under "arg_invite_friends_link", in an
 * editable field. A copy button hands the field's text to CopyLinkClickListener. updateContent
 * does nothing, so the shown link comes only from params, read once in initViews.
 */
package app.settings;

import android.view.View;
import android.widget.EditText;

import app.callback.settings.PushSettingsController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class InviteFriendsView extends AbstractView<SettingsEntity, PushSettingsController> {
    public EditText inviteLinkEt;

    @Override
    public int getLayoutResourceId() {
        return R.layout.view_invite_friends_link;
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public void initViews(View view) {
        inviteLinkEt = (EditText) view.findViewById(R.id.invite_friends_et);
        // If the key is absent, Bundle.getString returns null and the field starts empty.
        inviteLinkEt.setText(params.getString("arg_invite_friends_link"));
        IOButton copyButton = (IOButton) view.findViewById(R.id.copy_bt);
        copyButton.setOnClickListener(new CopyLinkClickListener(this));
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.title_invite_friend);
    }

    @Override
    public void updateContent() {
    }
}
