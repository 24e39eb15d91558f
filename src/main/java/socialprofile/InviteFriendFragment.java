/*
 * Shows the user's social friends as a paged list, each row with an avatar, a name and either an
 * invite button or an invited marker. onCreate selects an auth provider from the stored last
 * social login code and asks it to load this screen, with this fragment as the callback. onSuccess
 * copies the total count into the model, combines the returned friends with the current array and
 * refreshes. loadItems hands that array to the list base class. invitedIds decides which of the
 * two controls each row shows.
 */
package socialprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashSet;

import app.auth.AuthFlow;
import utils.ArrayUtils;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.AuthProviderFactory;
import org.pelrirel.android.v6.authentication.data.FriendList;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.PagedBaseListFragment;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ViewUtils2;

public class InviteFriendFragment extends PagedBaseListFragment implements AuthFlow.AuthCallback<FriendList> {

    public UserData[] friends;
    public int userId;

    public AuthFlow invitationManager;
    /**
     * Raw set checked with boxed Long ids in bindItem, so entries must be Long values or they
     * never match.
     */
    public final HashSet invitedIds = new HashSet();

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.item_invite_friend;
    }

    @Override
    public final void bindItem(View convertView, int position, Object item) {
        UserData friend = (UserData) item;
        // getId returns a String, so Long.valueOf parses it and throws NumberFormatException for a
        // non-numeric id.
        final Long id = Long.valueOf(friend.getId());

        URLImageView image = (URLImageView) ViewUtils2.findChildView(R.id.item_invite_friend_image, convertView);
        String avatarUrl = friend.getAvatarUrl();
        image.loadImage(-1, -1, avatarUrl);

        String name = friend.getName();
        TextView textName = (TextView) ViewUtils2.findChildView(R.id.item_invite_friend_name, convertView);
        textName.setText(name);

        Button button = (Button) ViewUtils2.findChildView(R.id.item_invite_friend_btn, convertView);
        View invitedView = ViewUtils2.findChildView(R.id.item_invite_friend_invited, convertView);

        // Both branches set both views because convertView may be a recycled row that still holds
        // another friend's visibility.
        if (invitedIds.contains(id)) {
            button.setVisibility(View.GONE);
            invitedView.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
            invitedView.setVisibility(View.GONE);
        }

        // click listener
        InviteClickListener listener = new InviteClickListener(
            this, id, name,
            button, invitedView
        );

        // Replaces any listener left on a recycled button, so each click refers to the friend
        // bound last.
        button.setOnClickListener(listener);
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.title_invite_friend);
    }

    @Override
    public final int getInitialPage() {
        return 1;
    }

    @Override
    public final int getPageSize() {
        return 10;
    }

    @Override
    public final boolean isLoading2() {
        FriendList friendList = (FriendList) model;
        // True once the loaded pages cover the total, using the same 10 as getPageSize. With a
        // total of 25, page 2 gives 25 <= 20, which is false, and page 3 gives 25 <= 30, which is
        // true.
        return friendList.getTotalFriendsCount() <= currentPage * 10;
    }

    @Override
    public final void loadPage2(int targetPage) {
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so a provider flow that started another activity can complete.
        invitationManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId =  PreferencesHelper.getLastSocialLogin();

        params.getLong("param_user_id");

        // The provider is chosen by the stored login code, so it matches the network the user last
        // signed in with.
        invitationManager = AuthProviderFactory.getProviderByCode(userId);
        invitationManager.loadScreen(this);
    }

    @Override
    public final void onError(String errorMessage) {
        // A null message falls back to the generic unexpected-error label.
        if (errorMessage == null) {
            errorMessage = getLabel(R.string.ui_unexpected_error);
        }
        MessageDialog errorDialog = DialogFactory.createError(errorMessage);
        errorDialog.show(getDialogFragmentManager(), "error_dialog");
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void updateContent() {
        // Resets friends to the model's list, so pages merged in by onSuccess last only until the
        // next content update.
        friends = ((FriendList) model).getFriends();
        super.updateContent();
    }

    @Override
    public final void onSuccess(FriendList result) {
        // The model must already be a FriendList, or this cast throws.
        FriendList friendList = (FriendList) model;
        friendList.setTotalFriendsCount(result.getTotalFriendsCount());

        UserData[] loadedFriends = result.getFriends();
        UserData[][] loadedData = {loadedFriends};
        // Builds a new UserData array from the current friends and the page just loaded.
        friends = ArrayUtils.concatArrays(
            UserData.class, friends,
            loadedData
        );

        // Refreshing makes the list call loadItems again and show the combined array.
        this.refreshItems();
    }

    @Override
    public final Object[] loadItems() {
        return friends;
    }
}
