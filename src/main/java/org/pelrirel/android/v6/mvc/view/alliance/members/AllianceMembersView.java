/*
 * Shows one alliance's members as a list. Active members come first, then a divider row, then
 * inactive members. Each row shows the player's stats, rank, alliance position and an options
 * button. Tapping the options button fills a two-column footer with one button per allowed member
 * action. Tapping one of those buttons starts an async service call with a callback built from the
 * controller's listener. Results come back through onHoldingResult, which removes rows, reloads
 * the list or opens player and position-picker dialogs. Actions that need confirmation go through
 * a message dialog, and onDialogReady finishes them. The row picked with its options button is
 * kept in selectedItem and selectedView, and the footer buttons read the member's id and name from
 * there.
 */
package org.pelrirel.android.v6.mvc.view.alliance.members;

import app.alliance.armies.DialogDismissListener;
import app.alliance.armies.PositionPickerListener;
import app.dialog.PickerDialog;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseListFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.alliance.diamonds.AllianceMembersController;
import app.service.results.ControllerProvider;
import app.settings.OtherSettingsFragment;
import app.task.AppUtils;

import alliancemembers.AllianceMemberTrainingsCallback;
import alliancemembers.AssignGroupCallback;
import alliancemembers.BundleCallback;
import alliancemembers.EconomyCallback;
import alliancemembers.ExpelMemberCallback;
import alliancemembers.ExpelUserCallback;
import alliancemembers.GroupsCallback;
import alliancemembers.LeaveAllianceCallback;
import alliancemembers.MemberBattlesCallback;
import alliancemembers.MemberMissionCallback;
import alliancemembers.PlainForwardCallback;
import alliancemembers.ProfileHandler;
import alliancemembers.UserIdCallback;
import alliancemembers.UserNameCallback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import ranking2.RankingPlayerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * List fragment keyed to AllianceMembersController through the ViewForked annotation. It is its
 * own click listener for player names, options buttons and footer buttons, and its own listener
 * for holding results.
 */
@ViewForked(AllianceMembersController.class)
public class AllianceMembersView extends BaseListFragment<AllianceMembersEntity, ProfileHandler, Serializable> implements View.OnClickListener,
        MapHoldingsController.HoldingResultListener {

    // Member action ids; also used as the ids of the footer buttons
    private static final int ACTION_ECONOMY = 2;
    private static final int ACTION_BATTLES = 3;
    private static final int ACTION_ARMIES = 7;
    private static final int ACTION_MISSIONS = 8;
    private static final int ACTION_EXPEL_FROM_ALLIANCE = 10;
    private static final int ACTION_CHANGE_POSITION = 12;
    private static final int ACTION_ASSIGN_TO_GROUP = 13;
    private static final int ACTION_APPLY_FOR_LEADER = 16;
    private static final int ACTION_LEAVE_ALLIANCE = 17;
    private static final int ACTION_EXPEL_FROM_GROUP = 18;
    private static final int ACTION_GROUPS = 20;

    /**
     * Rows in display order: active members, an optional MembersDivider, then inactive members. It
     * is rebuilt in updateContent, read by index in getItemViewType2 and bindItem, and copied out
     * in loadItems.
     */
    public ArrayList items2;
    public TwoColumnsLayout footerViews;
    /**
     * Set from the "other_alliance" boolean in params during initViews. When true, bindItem hides
     * the online indicator on every full member row.
     */
    public boolean otherAlliance = false;
    /**
     * Member whose options button was tapped most recently. Footer action buttons take its id and
     * name, and the expel result removes exactly this object from items2.
     */
    public AllianceMembersEntity.MembersItem selectedItem;
    /**
     * Options button that is currently activated, or null. It is deactivated when a different view
     * is clicked or when the close button is used.
     */
    public View selectedView = null;
    /**
     * Filled in initViews from UserSingleton and compared with each member's parsed id, so the
     * viewer's own row only offers the apply-for-leader, leave and groups buttons.
     */
    public int currentUserId;
    /**
     * Flag size in pixels, computed on the first full-row bind; zero means it has not been
     * computed yet.
     */
    public int flagSize = 0;
    /**
     * At most one days-on-position popup is held here; showDaysOnPositionPopup, onLoaded and
     * onDestroyView dismiss it and clear the field.
     */
    public PopupWindow popupWindow;

    /**
     * Marker row with no data of its own. Because it subclasses MembersItem it fits in the same
     * item array, and the instanceof check gives it view type 2.
     */
    public static class MembersDivider
            extends AllianceMembersEntity.MembersItem {
    }

    /**
     * Closes any popup already open before building a new one, so taps on several position icons
     * never stack popups. The layout is inflated against viewRoot with attach set to false, so the
     * parent supplies layout params but the view is not added to it.
     */
    public static void showDaysOnPositionPopup(AllianceMembersView fragment, View anchorView, int daysOnPosition) {
        if (fragment.popupWindow != null) {
            fragment.popupWindow.dismiss();
            fragment.popupWindow = null;
        }
        Context context = anchorView.getContext();
        // With no context nothing is shown, but the previous popup has already been dismissed and
        // the field cleared.
        if (context != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupWindowView = inflater.inflate(R.layout.alliance_member_info_popup, fragment.viewRoot, false);
            TextView message = (TextView) popupWindowView.findViewById(R.id.text);
            message.setText(fragment.getString(R.string.alliance_days_on_position, daysOnPosition));
            fragment.popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside touches are allowed and the window background is transparent, so only the
            // inflated bubble layout is drawn and the window is not clipped to the screen.
            fragment.popupWindow.setOutsideTouchable(true);
            fragment.popupWindow.setClippingEnabled(false);
            fragment.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Offsets are fractions of the anchor size. For a 100x40 px icon, right-to-left shows
            // the popup at x = -180, y = -4 so it opens toward the leading side; left-to-right
            // uses x = +20, y = -4.
            if (LocaleManager.rtl) {
                fragment.popupWindow.showAsDropDown(anchorView, (int) (-1.8f * anchorView.getWidth()), (int) (-0.1f * anchorView.getHeight()));
            } else {
                fragment.popupWindow.showAsDropDown(anchorView, (int) (+0.2f * anchorView.getWidth()), (int) (-0.1f * anchorView.getHeight()));
            }
        }
    }

    /**
     * Static accessor that hands out the fragment's controller field to code that only holds a
     * reference to the fragment.
     */
    public static Controller getController(AllianceMembersView fragment) {
        return fragment.controller;
    }

    @Override
    public final int getItemLayoutId(int viewType) {
        // View types come from getItemViewType2: 2 is the divider, 1 an inactive member, 0 a full
        // member row.
        if (viewType == 2)
            return R.layout.item_alliance_member_divider;

        if (viewType == 1) {
            return R.layout.item_alliance_member_inactive;
        }
        return R.layout.item_alliance_member;
    }

    @Override
    public final int getItemViewType2(int position) {
        // Classifies by the object in items2, not by the item passed to bindItem, so items2 and
        // the adapter data must stay in the same order.
        Object item = items2.get(position);

        if (item instanceof MembersDivider) {
            return 2;
        }

        // Every non-divider entry is a MembersItem; the inactive flag alone picks the reduced
        // layout.
        return ((AllianceMembersEntity.MembersItem) item).getIsInactivePlayer() ? 1 : 0;

    }

    @Override
    public final int getViewTypeCount2() {
        // Must match the three values getItemViewType2 can return (0, 1, 2).
        return 3;
    }

    @Override
    public final void bindItem(View itemView, int position, Serializable item) {
        // This cast also succeeds for divider rows, because MembersDivider extends MembersItem.
        AllianceMembersEntity.MembersItem membersItem = (AllianceMembersEntity.MembersItem) item;
        String name;
        String id;
        int type = getItemViewType2(position);

        // The divider's label is hidden when the divider sits first or last in items2 and shown
        // otherwise. For example, with items2 = [A, B, divider, C] the divider is at position 2 of
        // 4, so the label is visible.
        if (type == 2) {
            View textView = itemView.findViewById(R.id.text);
            if (position == 0 || position == items2.size() - 1) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }


        } else if (type == 1) {
            // The inactive layout binds only the name, rank and position, and the options button;
            // it has none of the stats views the full layout fills.
            TextView labelPlayerName = (TextView) itemView.findViewById(R.id.player_name);
            name = membersItem.getName();
            id = membersItem.getId();
            labelPlayerName.setText(name);
            labelPlayerName.setTag(id);
            // The member id goes in the name view's tag; onClick parses it back as an int to open
            // the player ranking dialog.
            ViewUtils.makeClickable(getActivity(), labelPlayerName, this, true);
            bindRankAndPosition(itemView, membersItem);
            bindOptionsButton(itemView, membersItem);

        } else {
            // Government
            ImageView imageGovernment = (ImageView) itemView.findViewById(R.id.player_goverment);
            // The government id maps to a selector drawable through GameIconResolver.
            imageGovernment.setImageResource(GameIconResolver.getGovernmentSelector(membersItem.getGovernmentId()));
            // Flag Icon
            if (flagSize == 0) {
                // The dimension is read once and cached in flagSize, so later binds skip the
                // resource lookup.
                flagSize = getResources().getDimensionPixelSize(R.dimen.dp30);
            }
            URLImageView imageFlag = itemView.findViewById(R.id.flag_icon);
            String countryFlag = membersItem.getCountryFlag();
            getContext();
            // Flags are requested square, flagSize by flagSize pixels, from the member's flag URL.
            imageFlag.setImageUrl(flagSize, flagSize, countryFlag);
            TextView textIoLevel = (TextView) itemView.findViewById(R.id.progress_level_badge);
            textIoLevel.setText(String.valueOf(membersItem.getIoLevel()));

            // Status
            ImageView status = (ImageView) itemView.findViewById(R.id.player_status);
            // Status state 0 on an active player leaves the icon INVISIBLE, keeping its space. An
            // inactive player always gets the not-created image whatever its state. Any other
            // state uses the resolver's state icon.
            int playerState = membersItem.getStatus();
            if (playerState == 0 && !membersItem.getIsInactivePlayer()) {
                status.setVisibility(View.INVISIBLE);
            } else if (membersItem.getIsInactivePlayer()) {
                status.setImageResource(R.drawable.img_member_not_created);
                status.setVisibility(View.VISIBLE);
            } else {
                status.setImageResource(GameIconResolver.getPlayerStateIcon(playerState));
                status.setVisibility(View.VISIBLE);
            }

            // Military Rank
            int rank = membersItem.getRankLevel();
            int rankImage;
            ImageView imgMilitaryRank = (ImageView) itemView.findViewById(R.id.military_rank_img);
            // Ranks 0 or below and inactive players hide the badge. Ranks 1 to 17 map to their own
            // image, and any higher rank falls to the default; for example, rank 18 shows
            // img_rank_01.
            if (rank <= 0 || membersItem.getIsInactivePlayer()) {
                imgMilitaryRank.setVisibility(View.GONE);
            } else {
                imgMilitaryRank.setVisibility(View.VISIBLE);
                switch (rank) {
                    case 1:
                        rankImage = R.drawable.img_rank_01;
                        break;
                    case 2:
                        rankImage = R.drawable.img_rank_02;
                        break;
                    case 3:
                        rankImage = R.drawable.img_rank_03;
                        break;
                    case 4:
                        rankImage = R.drawable.img_rank_04;
                        break;
                    case 5:
                        rankImage = R.drawable.img_rank_05;
                        break;
                    case 6:
                        rankImage = R.drawable.img_rank_06;
                        break;
                    case 7:
                        rankImage = R.drawable.img_rank_07;
                        break;
                    case 8:
                        rankImage = R.drawable.img_rank_08;
                        break;
                    case 9:
                        rankImage = R.drawable.img_rank_09;
                        break;
                    case 10:
                        rankImage = R.drawable.img_rank_10;
                        break;
                    case 11:
                        rankImage = R.drawable.img_rank_11;
                        break;
                    case 12:
                        rankImage = R.drawable.img_rank_12;
                        break;
                    case 13:
                        rankImage = R.drawable.img_rank_13;
                        break;
                    case 14:
                        rankImage = R.drawable.img_rank_14;
                        break;
                    case 15:
                        rankImage = R.drawable.img_rank_15;
                        break;
                    case 16:
                        rankImage = R.drawable.img_rank_16;
                        break;
                    case 17:
                        rankImage = R.drawable.img_rank_17;
                        break;
                    default:
                        rankImage = R.drawable.img_rank_01;
                        break;
                }
                imgMilitaryRank.setImageResource(rankImage);
            }

            // Active player indicator
            ImageView imageAvatar = (ImageView) itemView.findViewById(R.id.active_player_indicator);
            // Online members get the selected state of the indicator. Offline members are
            // unselected and shown unless inactive. Visibility is not touched for online members
            // here, so a recycled view keeps whatever visibility it had before.
            if (membersItem.getIsOnline()) {
                imageAvatar.setSelected(true);

            } else {
                imageAvatar.setSelected(false);
                if (membersItem.getIsInactivePlayer()) {
                    imageAvatar.setVisibility(View.GONE);
                } else {
                    imageAvatar.setVisibility(View.VISIBLE);
                }
            }
            // Viewing another alliance overrides all of the above and always hides the indicator.
            if (otherAlliance) {
                imageAvatar.setVisibility(View.GONE);
            }

            // Player Name
            TextView labelPlayerName = (TextView) itemView.findViewById(R.id.player_name);
            String name2 = membersItem.getName();
            String id2 = membersItem.getId();
            labelPlayerName.setText(name2);
            labelPlayerName.setTag(id2);
            // Same wiring as the inactive row: the id in the tag, with this fragment as the click
            // listener.
            ViewUtils.makeClickable(getActivity(), labelPlayerName, this, true);

            bindOptionsButton(itemView, membersItem);
            bindRankAndPosition(itemView, membersItem);

            TextView labelNetPoints = (TextView) itemView.findViewById(R.id.player_net_points);
            View labelNetPointsTitle = itemView.findViewById(R.id.poits_view);
            // Each stat pair (value and title view) is hidden for inactive players and shown with
            // grouped digits otherwise.
            if (membersItem.getIsInactivePlayer()) {
                labelNetPoints.setVisibility(View.GONE);
                labelNetPointsTitle.setVisibility(View.GONE);
            } else {
                labelNetPoints.setVisibility(View.VISIBLE);
                labelNetPointsTitle.setVisibility(View.VISIBLE);
                Long netPoints = membersItem.getPoints();
                // groupingFormat adds locale grouping separators; for example, 1234567 points
                // shows as "1,234,567" in an English locale.
                labelNetPoints.setText(NumberUtils.groupingFormat.format(netPoints));
            }

            TextView labelMilitaryPoints = (TextView) itemView.findViewById(R.id.player_military_points);
            View labelMilitaryPointsTitle = itemView.findViewById(R.id.military_poits_view);
            if (membersItem.getIsInactivePlayer()) {
                labelMilitaryPoints.setVisibility(View.GONE);
                labelMilitaryPointsTitle.setVisibility(View.GONE);
            } else {
                labelMilitaryPointsTitle.setVisibility(View.VISIBLE);
                Integer militaryPoints = membersItem.getMilitaryPoints();
                labelMilitaryPoints.setText(NumberUtils.groupingFormat.format(militaryPoints));
            }

            TextView labelPlayerHoner = (TextView) itemView.findViewById(R.id.player_honer);
            View labelPlayerHonerTitle = itemView.findViewById(R.id.honer_view);
            if (membersItem.getIsInactivePlayer()) {
                labelPlayerHoner.setVisibility(View.GONE);
                labelPlayerHonerTitle.setVisibility(View.GONE);
            } else {
                labelPlayerHoner.setVisibility(View.VISIBLE);
                labelPlayerHonerTitle.setVisibility(View.VISIBLE);
                Integer honour = membersItem.getHonor();
                labelPlayerHoner.setText(NumberUtils.groupingFormat.format(honour));
            }

            TextView labelDistance = (TextView) itemView.findViewById(R.id.player_distance);
            View labelDistanceTitle = itemView.findViewById(R.id.distance_view);
            // Distance is also hidden when it is 0, not only for inactive players.
            if (membersItem.getIsInactivePlayer() || membersItem.getDistance() == 0) {
                labelDistance.setVisibility(View.GONE);
                labelDistanceTitle.setVisibility(View.GONE);
            } else {
                labelDistance.setVisibility(View.VISIBLE);
                labelDistanceTitle.setVisibility(View.VISIBLE);
                Integer distance = membersItem.getDistance();
                labelDistance.setText(NumberUtils.groupingFormat.format(distance));
            }
        }
    }

    @Override
    public final void onViewsReady(View contentView) {
        // Footer container from getFooterLayoutId; onClick fills it with action buttons through
        // setViews.
        footerViews = (TwoColumnsLayout) contentView.findViewById(R.id.footer_views);
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.footer_two_columns;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.alliance_members_title);
    }

    /**
     * Shared by the full and inactive row layouts. It sets the position text and the position
     * icon, and makes the icon open the days-on-position popup.
     */
    public final void bindRankAndPosition(View itemView, AllianceMembersEntity.MembersItem membersItem) {
        // Alliance Rang
        TextView allianceRang = (TextView) itemView.findViewById(R.id.alliance_rank);
        String allianceRank = membersItem.getPosition();
        // A null or empty position string is shown as "-".
        if (allianceRank == null || allianceRank.equals("")) {
            allianceRank = "-";
        }
        allianceRang.setText(allianceRank);

        // Alliance Position
        ImageView allianceIcon = (ImageView) itemView.findViewById(R.id.player_position);
        // The icon view is optional, so this part runs only for layouts that contain
        // player_position.
        if (allianceIcon != null) {
            // Captured as final so the click listener below can use the value of this bind.
            final int daysOnPosition = membersItem.getDaysInThisPosition();
            int positionIcon;
            // Icon codes: -1 gives the dummy drawable, 0 to 7 give their own drawables, and every
            // other value gives position_8. For example, 12 and -5 both show position_8.
            switch (membersItem.getPositionIcon()) {
                case -1:
                    positionIcon = R.drawable.dummy;
                    break;
                case 0:
                    positionIcon = R.drawable.position_0;
                    break;
                case 1:
                    positionIcon = R.drawable.position_1;
                    break;
                case 2:
                    positionIcon = R.drawable.position_2;
                    break;
                case 3:
                    positionIcon = R.drawable.position_3;
                    break;
                case 4:
                    positionIcon = R.drawable.position_4;
                    break;
                case 5:
                    positionIcon = R.drawable.position_5;
                    break;
                case 6:
                    positionIcon = R.drawable.position_6;
                    break;
                case 7:
                    positionIcon = R.drawable.position_7;
                    break;
                default:
                    positionIcon = R.drawable.position_8;
                    break;
            }
            allianceIcon.setImageResource(positionIcon);
            // Only real positions (0 or more) open the popup. Otherwise the listener is cleared so
            // a reused row view does not keep an earlier member's popup.
            if (membersItem.getPositionIcon() >= 0) {
                allianceIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDaysOnPositionPopup(AllianceMembersView.this, view, daysOnPosition);
                    }
                });
            } else {
                allianceIcon.setOnClickListener(null);
            }
        }
    }

    /**
     * The options button is shown only in the viewer's own alliance and only when the member has
     * at least one of the eight listed actions. Assign-to-group, expel-from-group and groups alone
     * do not count: actions [13, 20] leave it invisible, while [13, 2] show it, and the footer
     * then offers both.
     */
    public final void bindOptionsButton(View itemView, AllianceMembersEntity.MembersItem item) {
        ImageView imageView = (ImageView) itemView.findViewById(R.id.player_options);
        Integer[] actions = item.getActions();
        boolean hasAction = false;
        if (model.getIsMyAlliance() && actions != null) {
            for (Integer act : actions) {
                if (act == ACTION_ECONOMY || act == ACTION_BATTLES || act == ACTION_ARMIES || act == ACTION_MISSIONS || act == ACTION_EXPEL_FROM_ALLIANCE || act == ACTION_CHANGE_POSITION || act == ACTION_APPLY_FOR_LEADER || act == ACTION_LEAVE_ALLIANCE) {
                    hasAction = true;
                    break;
                }
            }
        }
        if (hasAction) {
            // The tag carries the whole member, so onClick can set selectedItem straight from the
            // clicked button.
            imageView.setTag(item);
            imageView.setOnClickListener(this);
            imageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the button
            // is shown.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onHoldingResult(Bundle extras, Object result) {
        onDetached();
        onLanguageChanged();
        if (result != null) {
            BaseEntity baseEntity = (BaseEntity) result;
            handleEntityMessages(baseEntity);
            if (AbstractView.hasBlockingMessage(baseEntity)) {
                return;
            }
            if (result instanceof MessageEntity) {
                if (extras != null) {
                    // The extras key says which request produced the MessageEntity. Leaving shows
                    // the empty state only when the result holds a message of type 1.
                    if (extras.containsKey("laeveAlliance")) {
                        if (AbstractView.hasMessageType(baseEntity, new int[]{1})) {
                            showEmpty();
                        }
                    } else if (extras.containsKey("expelUser")) {
                        // An expel drops the selected member locally and refreshes without another
                        // server load. This depends on selectedItem still being the member that
                        // was expelled.
                        items2.remove(selectedItem);
                        refreshItems();
                    } else if (extras.containsKey("changeMemberPosition") || extras.containsKey("expelMemberFromGroupe")) {
                        // A position change or group unassignment reloads the whole member list
                        // from the server.
                        reload(null);
                    }
                }
            } else if (result instanceof RankingPlayersDialogEntity) {
                // A player result opens RankingPlayerDialog, with the hosting activity as the
                // controller callbacks.
                RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) result;
                ControllerProvider helper = AppUtils.newHelperFor(RankingPlayerDialog.class);
                helper.listener = (Controller.ControllerCallbacks) getActivity();
                RankingPlayerDialog dialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, entity, helper, extras, null);
                dialog.show(getFragmentManager(), "playerDialog");
            } else if (result instanceof AvailablePositionsEntity) {
                // Builds a picker whose values carry the array index while the map keys names to
                // position ids. For example, positions [(7, "Officer"), (9, "Member")] give ids
                // {Officer=7, Member=9} and values ("Officer", 0), ("Member", 1). Duplicate names
                // keep the last id.
                AvailablePositionsEntity.AvailablePositionsItem[] positions = ((AvailablePositionsEntity) result).getAvailablePositions();
                HashMap<String, Object> ids = new HashMap<>();
                ArrayList<PickerDialogValue> namesArray = new ArrayList<>();
                for (int i = 0; i < positions.length; i++) {
                    String positionName = positions[i].getName();
                    ids.put(positionName, positions[i].getId());
                    namesArray.add(new PickerDialogValue(positionName, i));
                }
                PickerDialogValue[] values = namesArray.toArray(new PickerDialogValue[namesArray.size()]);
                String title = getLabel(R.string.campaign_time);
                // When the request passed a "userName" extra, the picker title is that member's
                // name.
                if (extras != null && extras.containsKey("userName")) {
                    title = extras.getString("userName");
                }
                // Index 0 starts out selected. PositionPickerListener gets the name-to-id map to
                // turn the pick into a position id.
                PickerDialog dialog = DialogFactory.createPicker(title, R.string.campaign_set, values, 0, new PositionPickerListener(this, ids));
                dialog.addDismissListener(new DialogDismissListener(this));
                dialog.show(getFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public final void onLoaded() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onLoaded();
    }

    @Override
    public final boolean handlesBack() {
        // Returning false leaves back presses to the default handling.
        return false;
    }

    @Override
    public final void onDialogReady(org.pelrirel.android.v6.dialog.MessageDialog messageDialog) {
        // The confirmation type is the action id that onClick put in the bundle; only the expel
        // case also reads a "userId" string. Unknown types do nothing.
        Bundle extras = messageDialog.getExtras();
        int confirmationMessageType = extras.getInt("confirmationMessageType");
        switch (confirmationMessageType) {
            case ACTION_EXPEL_FROM_ALLIANCE:
                String userId = extras.getString("userId");
                AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new ExpelUserCallback(controller, controller.listener))
                        .expelMember(userId);
                break;

            case ACTION_APPLY_FOR_LEADER:
                AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new PlainForwardCallback(controller, controller.listener))
                        .applyForLeader();
                break;

            case ACTION_LEAVE_ALLIANCE:
                AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new LeaveAllianceCallback(controller, controller.listener))
                        .leave();
                break;

            default:
                break;
        }
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        Bundle b = params;
        if (b != null) {
            // boolean other alliance
            otherAlliance = b.getBoolean("other_alliance");
        }
        controller.updateListener = this;
        itemsEnabled = false;
        items2 = new ArrayList<>();
        currentUserId = UserSingleton.getInstance().authVersion;
        hideFooter();
        // The gap between list rows is set to the dp14 dimension, in pixels.
        final int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.dp14);
        listView.setDividerHeight(dividerHeight);
    }

    @Override
    public void onClick(View view) {
        playSoundFx();
        hideFooter();
        String memberId, memberName;
        // The id and name are taken before the options branch changes selectedItem, so a footer
        // button always acts on the member chosen by the previous options tap.
        if (selectedItem != null) {
            memberId = selectedItem.getId();
            memberName = selectedItem.getName();
        } else {
            memberId = null;
            memberName = null;
        }
        if (selectedView != null && selectedView != view) {
            selectedView.setActivated(false);
        }
        if (view.getId() == R.id.player_name) {
            // The tag holds the member id as a String, set in bindItem; it is parsed to an int for
            // the ranking call.
            int playerId = Integer.parseInt((String) view.getTag());
            AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new UserIdCallback(controller, controller.listener, playerId))
                    .openPlayer(playerId);

        } else if (view.getId() == R.id.player_options) {
            // Tapping an activated options button again closes the footer; tapping a new one
            // builds the footer for its member. The activated state is flipped at the end of the
            // branch in both cases.
            boolean alreadyActivated = view.isActivated();
            if (alreadyActivated) {
                selectedView = null;
                hideFooter();
            } else {
                if (selectedView != null) {
                    selectedView.setActivated(false);
                }
                selectedView = view;
                selectedItem = (AllianceMembersEntity.MembersItem) view.getTag();

                Integer[] actions = selectedItem.getActions();

                ArrayList buttons = new ArrayList<>();
                // Each action id maps to a button label; any id with no label stays 0 and is
                // skipped.
                for (Integer act : actions) {
                    int buttonTextId = 0;
                    switch (act) {
                        case ACTION_ECONOMY: {
                            buttonTextId = R.string.alliance_members_economy;
                            break;
                        }
                        case ACTION_BATTLES: {
                            buttonTextId = R.string.alliance_members_battles;
                            break;
                        }
                        case ACTION_MISSIONS: {
                            buttonTextId = R.string.alliance_members_missions;
                            break;
                        }
                        case ACTION_ARMIES: {
                            buttonTextId = R.string.alliance_members_armies;
                            break;
                        }
                        case ACTION_CHANGE_POSITION: {
                            buttonTextId = R.string.alliance_members_change_position;
                            break;
                        }
                        case ACTION_ASSIGN_TO_GROUP: {
                            buttonTextId = R.string.alliance_members_assign;
                            break;
                        }
                        case ACTION_EXPEL_FROM_GROUP: {
                            buttonTextId = R.string.alliance_members_unassign;
                            break;
                        }
                        case ACTION_EXPEL_FROM_ALLIANCE: {
                            buttonTextId = R.string.alliance_members_throw_out;
                            break;
                        }
                        case ACTION_LEAVE_ALLIANCE: {
                            buttonTextId = R.string.alliance_members_leave;
                            break;
                        }
                        case ACTION_APPLY_FOR_LEADER: {
                            buttonTextId = R.string.alliance_members_apply_for_leader;
                            break;
                        }
                        case ACTION_GROUPS: {
                            buttonTextId = R.string.alliance_member_groups_btn;
                            break;
                        }
                    }

                    if (buttonTextId == 0) {
                        continue;
                    }

                    // On the viewer's own row only apply-for-leader, leave and groups become
                    // buttons. For example, actions [2, 10, 17] give only the leave button on the
                    // viewer's row and all three on anyone else's row.
                    if (selectedItem == null || Integer.parseInt(selectedItem.getId()) != currentUserId ||
                            act == ACTION_APPLY_FOR_LEADER || act == ACTION_LEAVE_ALLIANCE || act == ACTION_GROUPS) {

                        IOButton ioButton = new IOButton(getActivity());
                        // The button id is the action id itself, which is how the later branches
                        // of this method recognise footer clicks.
                        ioButton.setId(act);
                        ioButton.setText(buttonTextId);
                        ioButton.setOnClickListener(this);

                        // Leave and expel buttons use the negative button background.
                        if (act == ACTION_LEAVE_ALLIANCE || act == ACTION_EXPEL_FROM_ALLIANCE) {
                            ioButton.setBackgroundResource(R.drawable.button_negative_selector);
                        }

                        buttons.add(ioButton);
                    }
                }


                // The close button is added only when there is at least one action button. Its id
                // is left unset (View.NO_ID, which is -1), and that is what the last branch
                // matches.
                if (!buttons.isEmpty()) {
                    IOButton closeIOButton = new IOButton(getActivity());
                    closeIOButton.setText(R.string.close);
                    closeIOButton.setOnClickListener(this);
                    closeIOButton.setTag(Integer.valueOf(-1));
                    buttons.add(closeIOButton);
                    footerViews.setViews(buttons);
                    showFooter();
                }
            }
            view.setActivated(!alreadyActivated);

        } else if (view.getId() == ACTION_MISSIONS) {
            // The member id is parsed to an int, which the missions service and its callback use.
            int playerId = Integer.parseInt(memberId);
            AsyncServiceFactory.createAsyncService(MissionsPersonalService.class, new MemberMissionCallback(playerId, controller.listener, memberName))
                    .loadAllyMissions(playerId);

        } else if (view.getId() == ACTION_BATTLES) {
            AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new MemberBattlesCallback(controller.listener, memberName, memberId))
                    .loadBattles(memberId, 1);

        } else if (view.getId() == ACTION_ASSIGN_TO_GROUP) {
            // The parsed member id goes both to the callback and to the group load.
            AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new AssignGroupCallback(Integer.parseInt(memberId), controller.listener))
                    .loadGroups(Integer.parseInt(memberId));

        } else if (view.getId() == ACTION_EXPEL_FROM_GROUP) {
            AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new ExpelMemberCallback(controller, controller.listener)).unassign(Integer.parseInt(memberId));

        } else if (view.getId() == ACTION_ARMIES) {
            AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new AllianceMemberTrainingsCallback(controller.listener, memberId))
                    .loadArmies(memberId);

        } else if (view.getId() == ACTION_CHANGE_POSITION) {
            AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new UserNameCallback(controller, controller.listener, memberName)).availablePositions(memberId);
        } else if (view.getId() == ACTION_APPLY_FOR_LEADER) {
            // With confirmations enabled, the action waits for the confirm dialog and is finished
            // in onDialogReady; otherwise the request is sent at once.
            if (OtherSettingsFragment.isConfirmationsEnabled()) {
                showConfirmDialog(androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(ACTION_APPLY_FOR_LEADER, "confirmationMessageType"), getLabel(R.string.alliance_members_apply_for_leader_confirmation));
            } else {
                AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new PlainForwardCallback(controller, controller.listener)).applyForLeader();
            }

        } else if (view.getId() == ACTION_ECONOMY) {
            AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new EconomyCallback(controller.listener))
                    .loadUserEconomy(memberId);

        } else if (view.getId() == ACTION_EXPEL_FROM_ALLIANCE) {
            if (OtherSettingsFragment.isConfirmationsEnabled()) {
                Bundle b = new Bundle();
                b.putInt("confirmationMessageType", ACTION_EXPEL_FROM_ALLIANCE);
                b.putString("userId", memberId);
                // The confirmation text is filled in with the member's name through String.format,
                // and the id travels in the bundle for onDialogReady.
                showConfirmDialog(b, String.format(getLabel(R.string.alliance_members_throw_out_msg), memberName));
            } else {
                AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new ExpelUserCallback(controller, controller.listener))
                        .expelMember(memberId);
            }
        } else if (view.getId() == ACTION_LEAVE_ALLIANCE) {
            if (OtherSettingsFragment.isConfirmationsEnabled()) {
                Bundle b = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(ACTION_LEAVE_ALLIANCE, "confirmationMessageType");
                String message = getLabel(R.string.alliance_members_leave_msg);
                // Members who cannot join an alliance again get the final-leave warning instead of
                // the normal one.
                if (!selectedItem.getCanJoinAllianceAgain()) {
                    message = getLabel(R.string.alliance_members_leave_final_msg);
                }
                showConfirmDialog(b, message);
            } else {
                AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new LeaveAllianceCallback(controller, controller.listener))
                        .leave();
            }
        } else if (view.getId() == ACTION_GROUPS) {
            AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new GroupsCallback(controller.listener))
                    .loadMyGroup();
        } else if (view.getId() == -1) {
            // Close only deactivates the selected options button; the footer was already hidden at
            // the top of this method.
            if (selectedView != null) {
                selectedView.setActivated(false);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // The popup is dismissed before the view hierarchy it is anchored to is destroyed.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroyView();
    }

    /**
     * Reloads the member list for the current model's alliance. BundleCallback gets this
     * fragment's params, presumably so the result can be routed back with them.
     */
    public void onRefresh() {
        AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new alliancemembers.BundleCallback(params, controller.listener))
                .loadMembers(model.getAllianceId());
    }

    @Override
    public void updateContent() {
        // Rebuilds items2 from the model. Members [A, B] and inactive [C] give [A, B, divider, C].
        // With no active members it gives just [C], and with no inactive members no divider is
        // added.
        items2.clear();
        AllianceMembersEntity.MembersItem[] items = model.getMembers();
        if (items != null) {
            Collections.addAll(items2, items);
        }

        AllianceMembersEntity.MembersItem[] inactiveItems = model.getInactiveMembers();
        if (inactiveItems != null && inactiveItems.length > 0) {
            if (items != null && items.length > 0) {
                items2.add(new MembersDivider());
            }
            Collections.addAll(items2, inactiveItems);
        }
        super.updateContent();
    }

    @Override
    public final Serializable[] loadItems() {
        // Copies items2 into a MembersItem array, which the divider also fits into as a subclass.
        return (AllianceMembersEntity.MembersItem[]) items2.toArray(new AllianceMembersEntity.MembersItem[items2.size()]);
    }

    @Override
    public final void reload(Bundle extras) {
        // The base reload runs first, then a fresh member request goes out through onRefresh.
        super.reload(extras);
        onRefresh();
    }
}
