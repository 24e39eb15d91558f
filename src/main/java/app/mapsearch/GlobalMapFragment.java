/*
 * Extends the base global map fragment with a bottom menu bar, a one-line live chat ticker and a
 * resource-depots widget. initViews wires the chat TextSwitcher and the tablet slide-out panel. It
 * also opens a channel subscription whose messages reach onChatMessageReceived. Each
 * setChatVisibility call fires an ignored-users request, and onHoldingResult turns the returned
 * IgnoredUsersEntity into ignoredUserIds, which the ticker checks. On tablets, animateChatPanel
 * drives the panel's slide with the margin and arrow listener classes, and the show/hide choice is
 * kept in preferences.
 */
package app.mapsearch;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOAnimatedImageView;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUserData;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUsersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ChatServise;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

import bootstrap.Bootstrapper;
import realtime.ChannelMessage;
import realtime.ChannelListener;
import app.chat.ChatReadState;
import realtime.Channel;
import app.dialog3.BundleForwardCallback;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

public class GlobalMapFragment extends app.ui.map.GlobalMapFragment implements ChannelListener {
    /**
     * Set in setupFooter; until then getFooterHeight reports 0.
     */
    public View bottomBarRoot;
    /**
     * Found only on tablets, or when the chat feature is unsupported; setChatVisibility skips it
     * while null.
     */
    public ViewGroup chatGroup;
    public ImageView chatArrow;
    public TextSwitcher chatMessageSwitcher;
    /**
     * Replaced in initViews, detached in onLoaded and re-attached in clearContent.
     */
    public Channel chatSubscription;
    /**
     * Used to drop repeated messages and to redisplay the previous text when an ignored user
     * writes.
     */
    public ChatTabView.Message lastChatMessage;
    public ImageView resourceDepotsWidget;
    /**
     * Ids of users with an ignore end of 0, refilled on each ignored-users result.
     */
    public final ArrayList ignoredUserIds = new ArrayList<>();

    /**
     * Animates the panel's left margin from startDistance to endDistance over 300 ms.
     * MarginAnimatorUpdateListener writes each value into params, and
     * ArrowRotationAnimatorListener sets the arrow from endDistance. An end of 0 leaves the arrow
     * at 180 degrees; any other end leaves it at 0.
     */
    public static void animateChatPanel(GlobalMapFragment fragment, LinearLayout.LayoutParams params, int startDistance, int endDistance) {
        ValueAnimator animator = ValueAnimator.ofInt(startDistance, endDistance);
        animator.addUpdateListener(new MarginAnimatorUpdateListener(fragment, params));
        animator.setDuration(300L);
        animator.addListener(new ArrowRotationAnimatorListener(fragment, endDistance));
        animator.start();
    }

    /**
     * Static accessor so the listener classes can reach the fragment's controller.
     */
    public static Controller getController(GlobalMapFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final int getFooterHeight() {
        return this.bottomBarRoot != null ? this.bottomBarRoot.getHeight() : 0;
    }

    @Override
    public final void setupFooter(View v) {
        // Tablets and phones use different bar layouts and item orders; each item's tag comes from
        // the third argument to createMenuItem.
        if (ScreenUtils.isTablet(this.getActivity())) {
            this.bottomBarRoot = v.findViewById(R.id.village_bottom_bar_root);
            ((ImageView)this.bottomBarRoot.findViewById(R.id.footer_global_map_image)).setImageResource(R.drawable.img_menu_empire);
            ((TextView)this.bottomBarRoot.findViewById(R.id.footer_global_map_text)).setText(R.string.empire);
            LinearLayout bottomBarItems = (LinearLayout)this.bottomBarRoot.findViewById(R.id.bottom_bar_container);
            // This global-map item is added but made INVISIBLE, so it keeps a slot in the row
            // without being seen.
            View item = this.createMenuItem(R.drawable.img_menu_empire, R.string.menu_item_global, 1);
            bottomBarItems.addView(item);
            item.setVisibility(View.INVISIBLE);
            // One params object, width 0 and weight 1, is shared by the five visible items so they
            // split the row's width equally.
            LinearLayout.LayoutParams menuItemsLayout = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
            View mItem = this.createMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 14);
            mItem.setLayoutParams(menuItemsLayout);
            bottomBarItems.addView(mItem);
            this.castlesButton = this.createMenuItem(R.drawable.img_menu_castles, R.string.menu_item_castles, 3);
            this.castlesButton.setLayoutParams(menuItemsLayout);
            bottomBarItems.addView(this.castlesButton);
            mItem = this.createMenuItem(R.drawable.img_menu_boards, R.string.global_map_boards, 6);
            mItem.setLayoutParams(menuItemsLayout);
            bottomBarItems.addView(mItem);
            this.bookmarksButton = this.createMenuItem(R.drawable.img_menu_bookmarks, R.string.global_map_bookmarks, 5);
            this.bookmarksButton.setLayoutParams(menuItemsLayout);
            bottomBarItems.addView(this.bookmarksButton);
            mItem = this.createMenuItem(R.drawable.img_menu_own, R.string.global_map_zones, 7);
            mItem.setLayoutParams(menuItemsLayout);
            bottomBarItems.addView(mItem);
        } else {
            // Phone path: five items, each given weight 1 inside createMenuItem.
            this.bottomBarRoot = v.findViewById(R.id.global_map_bottom_bar_root_layout);
            LinearLayout bottomBarItems = (LinearLayout)this.bottomBarRoot.findViewById(R.id.bottom_bar_items_container);
            View item = this.createMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 14);
            bottomBarItems.addView(item);
            this.bookmarksButton = this.createMenuItem(R.drawable.img_menu_bookmarks, R.string.global_map_bookmarks, 5);
            bottomBarItems.addView(this.bookmarksButton);
            item = this.createMenuItem(R.drawable.img_menu_boards, R.string.global_map_boards, 6);
            bottomBarItems.addView(item);
            item = this.createMenuItem(R.drawable.img_menu_own, R.string.global_map_zones, 7);
            bottomBarItems.addView(item);
            this.castlesButton = this.createMenuItem(R.drawable.img_menu_castles, R.string.menu_item_castles, 3);
            bottomBarItems.addView(this.castlesButton);
        }

        this.hidingHelper.registerView(this.getActivity(), this.bottomBarRoot, 1, R.anim.footer_enter_animation_forked, R.anim.footer_exit_animation_forked);
        // The holder carries tag 1, the same tag the tablet's hidden global-map item gets.
        LinearLayout footerHolder = (LinearLayout)this.bottomBarRoot.findViewById(R.id.footer_global_map_holder);
        footerHolder.setTag(1);
        footerHolder.setOnClickListener(this.clickListener);
    }

    @Override
    public final void slideOutBarbarianWidget() {
        // Only phones register the barbarian widget with the hiding helper; on tablets the call
        // does nothing.
        if (!ScreenUtils.isTablet(this.getActivity())) {
            this.hidingHelper.registerView(this.getActivity(), this.barbarianSearchWidget, R.id.barbarian_search_widget, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation);
        }

    }

    @Override
    public final void updateBarbarianVisibility(GlobalMapEntity entity) {
        // A null entity skips everything, including the superclass update.
        if (entity != null) {
            super.updateBarbarianVisibility(entity);
            // 0 and 8 are View.VISIBLE and View.GONE, so the depots widget shows only when the
            // entity reports resource camps.
            this.resourceDepotsWidget.setVisibility(entity.hasResourceCamps() ? 0 : 8);
        }

    }

    /**
     * Inflates one bottom-bar item: an icon scaled to 80% plus a label. On tablets the whole item
     * is clickable; on phones only the icon is. The icon carries the tag in both cases.
     */
    public final RelativeLayout createMenuItem(int iconResId, int textResId, int tag) {
        boolean tablet = ScreenUtils.isTablet(this.getActivity());
        int density = ScreenUtils.getDensityBucket();
        boolean checkDensitySmall;
        // Phones in density bucket 1 or 2 get a 2 dp left padding instead of 5 dp, and a 9 sp
        // label.
        checkDensitySmall = !tablet && (density == 1 || density == 2);
        RelativeLayout RL = (RelativeLayout)this.getActivity().getLayoutInflater().inflate(R.layout.bottom_bar_menu_item_forked, (ViewGroup)null);
        IOAnimatedImageView icon = (IOAnimatedImageView)RL.findViewById(R.id.bottom_bar_menu_item_image);
        icon.setImageResource(iconResId);
        icon.setScaleX(0.8F);
        icon.setScaleY(0.8F);
        if (tablet) {
            RL.setTag(tag);
            icon.setTag(tag);
            RL.setOnClickListener(this.clickListener);
        } else {
            icon.setTag(tag);
            icon.setOnClickListener(this.clickListener);
        }

        TextView tv = (TextView)RL.findViewById(R.id.bottom_bar_menu_item_text);
        tv.setText(this.getLabel(textResId));
        int normalIconPaddingLeft = this.getResources().getDimensionPixelOffset(R.dimen.dp5);
        int smallIconPaddingLeft = this.getResources().getDimensionPixelOffset(R.dimen.dp2);
        int iconPaddingLeft = checkDensitySmall ? smallIconPaddingLeft : normalIconPaddingLeft;
        int iconPaddingTop = this.getResources().getDimensionPixelOffset(R.dimen.dp3);
        RL.setPadding(iconPaddingLeft, iconPaddingTop, 0, 0);
        // Tag 14 marks the messages item, whose badge view becomes messagesBadge.
        if (tag == 14) {
            this.messagesBadge = (TextView)RL.findViewById(R.id.bottom_bar_menu_item_badge);
        }

        if (checkDensitySmall) {
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
            tv.setTextSize(2, 9.0F);
        }

        // Tablet items get their params from the caller instead.
        if (!tablet) {
            RL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        }

        return RL;
    }

    /**
     * Tablets show or hide the whole chat group, phones only the message switcher; either is
     * skipped while still null. Each call, whatever the visibility, also sends an ignored-users
     * request through an async ChatServise whose callback forwards to the controller's listener.
     */
    public final void setChatVisibility(int visibility) {
        if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
            if (this.chatGroup != null) {
                this.chatGroup.setVisibility(visibility);
            }
        } else if (this.chatMessageSwitcher != null) {
            this.chatMessageSwitcher.setVisibility(visibility);
        }

        Class serviceClass = ChatServise.class;
        MapHoldingsController controller = this.controller;
        ChatServise chatService = (ChatServise)AsyncServiceFactory.createAsyncService(serviceClass, new BundleForwardCallback(controller, controller.listener));
        chatService.getIgnoredUsers();
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        // The chat is hidden during the tutorial, while a menu reload is pending, or before the
        // chat list has loaded; otherwise visibility is left as it was.
        if (this.isInTutorial || PelriRelV6App.shouldReloadMenu || !ChatReadState.chatListLoaded) {
            this.setChatVisibility(View.GONE);
        }

    }

    @Override
    public final void onHoldingResult(Bundle data, Object result) {
        super.onHoldingResult(data, result);
        if (result instanceof IgnoredUsersEntity) {
            IgnoredUsersEntity ignoredUsersEntity = (IgnoredUsersEntity)result;
            ArrayList cleanedUsersList = new ArrayList<>();
            // Cleared before the null check, so a result without ids leaves the list empty.
            this.ignoredUserIds.clear();
            if (ignoredUsersEntity.getIgnoredUsersIds() != null) {
                for (IgnoredUserData userData : ignoredUsersEntity.getIgnoredUsersIds()) {
                    // Only entries with an ignore end of 0 are kept; time-limited ignores are left
                    // out.
                    if (userData.getIgnoreEnd() == 0L) {
                        cleanedUsersList.add(userData.getUserId());
                    }
                }

                this.ignoredUserIds.addAll(cleanedUsersList);
            }
        }

    }

    @Override
    public final void onLoaded() {
        super.onLoaded();
        // Stops taking chat messages; the subscription object is kept so clearContent can attach
        // again.
        if (this.chatSubscription != null) {
            this.chatSubscription.unsubscribe(this);
        }

    }

    @Override
    public final void clearContent() {
        super.clearContent();
        if (this.chatSubscription != null) {
            // Unsubscribes before subscribing again on the same channel.
            this.chatSubscription.unsubscribe(this);
            this.chatSubscription.subscribe(this);
        }

    }

    @Override
    public final void onChatMessageReceived(ChannelMessage event) {
        ChatTabView.Message newMessage = (ChatTabView.Message)event.getPayload();
        // Null payloads and repeats of the last shown message are dropped. A message from an
        // ignored user does not replace lastChatMessage, and the switcher is set again with the
        // previous text. For example, with A last shown and an ignored user sending B, the
        // switcher shows A again.
        if (newMessage != null && (this.lastChatMessage == null || !newMessage.equals(this.lastChatMessage))) {
            SpannableStringBuilder textToDisplay;
            if (this.ignoredUserIds.contains(newMessage.getUserId())) {
                textToDisplay = ChatTabView.buildMessageText(this.lastChatMessage, PelriRelV6App.instance.getResources());
            } else {
                this.lastChatMessage = newMessage;
                textToDisplay = ChatTabView.buildMessageText(newMessage, PelriRelV6App.instance.getResources());
            }

            this.chatMessageSwitcher.setText(textToDisplay);
        }

    }

    @Override
    public final void initViews(View v) {
        // The chat is set up only when the switcher exists and the store supports the
        // GOOGLE_SERVICES feature; otherwise it is hidden.
        super.initViews(v);
        this.chatMessageSwitcher = (TextSwitcher)v.findViewById(R.id.chat_msg);
        if (this.chatMessageSwitcher != null) {
            if (ReleaseConfigurations.Store.SEASONS.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
                this.chatMessageSwitcher.setFactory(new ChatTextViewFactory(this));
                Animation in = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.slide_in_left);
                Animation out = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.slide_out_right);
                this.chatMessageSwitcher.setInAnimation(in);
                this.chatMessageSwitcher.setOutAnimation(out);
                this.chatMessageSwitcher.setTag(741);
                this.chatMessageSwitcher.setOnClickListener(this.clickListener);
                this.hidingHelper.registerView(this.getActivity(), this.chatMessageSwitcher, R.id.chat_msg, R.anim.chat_enter_animation, R.anim.chat_exit_animation);
                // Tablet only: looks up the arrow and panel and wires the toggle. Once the
                // switcher is laid out, ChatPanelLayoutCallback applies the saved show/hide state.
                if (ScreenUtils.isTablet(this.getActivity())) {
                    this.chatArrow = (ImageView)v.findViewById(R.id.chat_arrow_toggle_btn);
                    this.chatGroup = (ViewGroup)v.findViewById(R.id.chat_group);
                    ImageButton toggle = (ImageButton)v.findViewById(R.id.chat_toggle_btn);
                    toggle.setOnClickListener(new ChatToggleClickListener(this));
                    ViewUtils2.runWhenLaidOut(this.chatMessageSwitcher, new ChatPanelLayoutCallback(this));
                }

                // Each of these calls also fires an ignored-users request.
                if (ChatReadState.chatListLoaded) {
                    this.setChatVisibility(View.VISIBLE);
                } else {
                    this.setChatVisibility(View.GONE);
                }

                // With an active chat id, any previous subscription is detached and a new channel
                // is opened with withHistory(1) and subscribed to. Without an id the chat is
                // hidden.
                String id = ChatReadState.getActiveChatId();
                if (id != null) {
                    Channel newSub = Bootstrapper.getSubscription(id);
                    if (this.chatSubscription != null) {
                        this.chatSubscription.unsubscribe(this);
                    }

                    this.chatSubscription = newSub.withHistory(1).open();
                    this.chatSubscription.subscribe(this);
                } else {
                    this.setChatVisibility(View.GONE);
                }
            } else {
                // The panel is looked up here only so setChatVisibility can hide it on tablets.
                this.chatGroup = (ViewGroup)v.findViewById(R.id.chat_group);
                this.setChatVisibility(View.GONE);
            }
        }

        // The depots widget is wired on every path, outside the chat checks; only phones register
        // it with the hiding helper.
        this.resourceDepotsWidget = (ImageView)v.findViewById(R.id.resource_depots_widget);
        this.resourceDepotsWidget.setOnClickListener(new ResourceDepotsClickListener(this));
        if (!ScreenUtils.isTablet(this.getActivity())) {
            this.hidingHelper.registerView(this.getActivity(), this.resourceDepotsWidget, R.id.resource_depots_widget, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.view_global_map_forked, (ViewGroup)null);
        // Root and UI are set up before the layout is disabled and listeners attached;
        // refreshListener runs last, on the finished view.
        this.initRootView(view);
        this.initUI(view);
        this.disableLayout();
        // Goes through SearchClickListener's fragment constructor, whose tap opens the map search.
        ImageView searchButton = (ImageView)view.findViewById(R.id.global_map_widget_search);
        searchButton.setOnClickListener(new SearchClickListener(this));
        AbstractView.RefreshListener viewRefreshListener = ((AbstractView<?, ?>) this).refreshListener;
        if (viewRefreshListener != null) {
            viewRefreshListener.onRefresh();
        }

        return view;
    }

    @Override
    public final int getLayoutResId() {
        // The same layout that onCreateView inflates.
        return R.layout.view_global_map_forked;
    }

}
