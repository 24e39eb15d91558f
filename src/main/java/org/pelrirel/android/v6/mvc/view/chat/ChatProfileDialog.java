/*
 * Dialog that shows a player's chat profile card (avatar, name, clickable alliance, points and
 * level) and offers actions as buttons with ids 100 to 103. getCustomButtons builds the buttons,
 * leaving out message, report and ignore when the userId argument matches the signed-in user.
 * onClick sends the chosen action to an async service through the controller's listener and then
 * dismisses the dialog. Report and ignore reach the chat tab's controller by casting listener to
 * TabViewProfileListener, so they act only while that listener is set, and both dismiss paths
 * clear it.
 */
package org.pelrirel.android.v6.mvc.view.chat;

import app.dialog.LoadingDialogBase;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ChatServise;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import app.service.results.AllianceMembersTabCallback;
import app.service.results.BundledResultCallback;
import app.service.results.ControllerProvider;
import app.service.results.PrivateConversationCallback;
import app.service.results.ProfileCallback;

import servicecallbacks.CallbackOwner;
import servicecallbacks.IgnoredPlayerCallback;
import servicecallbacks.RequestResultCallback;

import toast.MessageToaster;

public class ChatProfileDialog extends
        LoadingDialogBase<RankingPlayersDialogEntity, ControllerProvider> {

    /**
     * Set by the opener. It must be a TabViewProfileListener, or the casts in onClick throw, and
     * when it is null, report and ignore do nothing except close the dialog.
     */
    public Listener listener;

    @Override
    public List<Button> getCustomButtons() {
        ArrayList<Button> list = new ArrayList<>();

        Bundle args = getArguments();
        // Needs a non-null arguments bundle containing userId. When userId matches the signed-in
        // user's authVersion, only the profile button is built.
        int userId = args.getInt("userId");

        // dialog chat button hide
        if (UserSingleton.getInstance().authVersion != userId) {
            addButton(list, R.string.dialog_send_message, 100);
            addButton(list, R.string.chat_report_user, 102);
            addButton(list, R.string.messages_private_ignore_btn, 103);
        }

        // The profile button is always added last, after message, report and ignore when those are
        // present.
        addButton(list, R.string.great_pl_profile_view_title, 101);
        return list;
    }

    @Override
    public void onContentCreated(View content) {
        applyContentPadding();

        // Padding is applied before this check, so with no player the layout keeps its default
        // content and nothing is bound.
        RankingPlayersDialogEntity.Player player = data.getPlayer();
        if (player == null) {
            return;
        }

        // avatar
        URLImageView avatarUrl = content.findViewById(R.id.dialog_avatar);
        String url = player.getAvatarUrl();
        Resources res = getResources();
        // The avatar is loaded as a square, 70dp on each side.
        int width = res.getDimensionPixelSize(R.dimen.dp70);
        int height = width;
        avatarUrl.loadImage(width, height,
                url);

        // player name
        ((TextView) content.findViewById(R.id.player_name)).setText(player.getName());

        // player alliance
        TextView allianceName = content.findViewById(R.id.alliance_name);
        allianceName.setText(player.getAllianceName());
        // The click handler casts this tag back to int, so the stored alliance id must box to an
        // Integer.
        allianceName.setTag(player.getAllianceId());
        ViewUtils.makeClickable(getActivity(), allianceName,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens that alliance's member list through the controller's listener and
                        // then closes this dialog.
                        int allianceId = (int) view.getTag();
                        AsyncServiceFactory.createAsyncService(
                                AllianceMembersAsyncService.class,
                                new AllianceMembersTabCallback(allianceId, controller.listener))
                                .loadMembers(allianceId);
                        dismissAllowingStateLoss();
                    }
                }, false);

        // points
        ((TextView) content.findViewById(R.id.points)).setText(NumberUtils
                .formatParsedNumber(String.valueOf(player.getPoints())));

        // level badge
        ((TextView) content.findViewById(R.id.progress_level_badge))
                .setText(String.valueOf(player.getLevelInfo() != null ? player.getLevelInfo().getLevel() : 1));

        // When reporting is not allowed, the report button gets an inactive background but stays
        // clickable. It can be missing, for example on the user's own profile, where it is never
        // added.
        if (!data.getCanChatReport()) {
            IOButton reportChatMessage = content.findViewById(102);
            if (reportChatMessage != null) {
                reportChatMessage.setBackgroundResource(R.drawable.img_button_inactive);
            }
        }
    }

    /**
     * Has no methods; it only lets the dialog hold a reference to its opener.
     */
    public interface Listener {

    }

    @Override
    public void dismiss() {
        // Clearing the listener on both dismiss paths drops the dialog's reference to the chat
        // tab.
        listener = null;
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        listener = null;
        super.dismissAllowingStateLoss();
    }

    @Override
    public Bundle buildArguments() {
        // Pairs the layout and title resource ids under the keys layout_r_id and title_txt_id.
        return androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.layout.chat_profile, R.string.chat_profils_dialog,
                "layout_r_id", "title_txt_id");
    }

    /**
     * The id given here is the one onClick switches on.
     */
    public final void addButton(ArrayList list, @StringRes int textId, int buttonId) {
        Button button = new Button(getContext());
        button.setText(textId);
        button.setId(buttonId);
        list.add(button);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        RankingPlayersDialogEntity.Player player = data.getPlayer();
        if (player != null) {
            // The target user comes from the arguments, not from the player entity; only the
            // player's name is used below.
            int userId = getArguments().getInt("userId");
            switch (view.getId()) {
                case 100:
                    AsyncServiceFactory.createAsyncService(
                            MessagesPrivateAsyncService.class,
                            new PrivateConversationCallback(userId, controller.listener,
                                    player.getName()))
                            .openPrivateMessageThread(userId, 1);
                    break;
                case 101:
                    // The user's own id loads their own profile. Any other id loads that player's
                    // profile with a title, the userId and fromRanking set to true.
                    if (UserSingleton.getInstance().authVersion == userId) {
                        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                                new ProfileCallback(controller.listener))
                                .loadMyProfile();
                    } else {
                        Bundle args = new Bundle();
                        args.putString("title", player.getName());
                        args.putInt("userId", userId);
                        args.putBoolean("fromRanking", true);
                        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                                new BundledResultCallback(args, controller.listener))
                                .loadOtherProfile(userId);
                    }
                    break;
                case 102:
                    // A report is sent only when the data allows it and a listener is set.
                    if (data.getCanChatReport()) {
                        if (listener != null) {
                            CallbackOwner chatController = ((TabViewProfileListener) listener).tabView.controller;
                            ((ProfileAsyncService) AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                                    new RequestResultCallback(chatController, chatController.listener)))
                                    .reportPlayerInChat(userId);
                        }
                    } else {
                        MessageToaster.showMessage(getActivity(), R.drawable.img_system_messages_negative,
                                getString(
                                        R.string.chat_has_been_reported_message),
                                Toast.LENGTH_SHORT);
                        // Returning early skips the dismiss below, so the dialog stays open after
                        // the toast.
                        return;
                    }
                    break;
                case 103:
                    if (listener != null) {
                        CallbackOwner chatController = ((TabViewProfileListener) listener).tabView.controller;
                        AsyncServiceFactory.createAsyncService(ChatServise.class,
                                new IgnoredPlayerCallback(chatController, chatController.listener, userId))
                                .ignorePlayer(userId);
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs for every id, and also when the player is null, except in the refused-report case
        // above.
        dismiss();
    }
}
