/*
 * Builds the bottom bar and the chat preview for village screens and keeps their labels in step
 * with the locale. initFooter hides or shows parts of the footer for the device type, rebuilds the
 * bottom bar with a settings item plus a tablet-only global item or a phone-only messages item,
 * and wires the chat TextSwitcher with animations, listeners and an auth listener. updateContent
 * pushes a fixed village model, resets padding and calls initChat. Once the chat list is loaded,
 * initChat subscribes to the active chat's channel, and onChatMessageReceived puts each new
 * message into the switcher. Subclasses supply the chat request params, the auto-join flag and
 * onChatReady.
 */
package login;

import android.animation.ValueAnimator;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import bootstrap.Bootstrapper;
import app.chat.ChatReadState;
import app.mvc.controller.Controller;
import realtime.Channel;
import realtime.ChannelListener;
import realtime.ChannelMessage;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations.Feature;
import org.pelrirel.android.v6.config.ReleaseConfigurations.Store;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.custom.view.IOAnimatedImageView;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils2;
import org.pelrirel.village.entity.VillageModel;

/**
 * Bottom-bar and chat handling shared by village screens. The chat preview follows a single active
 * chat, and each instance keeps at most one chat channel subscription.
 */
public abstract class VillageBaseFragment<E extends Serializable, C extends Controller> extends VillageFragment<E, C> implements ChannelListener {

    /**
     * Assigned in initFooter and null when the layout has no R.id.chat_msg; initChat does nothing
     * while it is null.
     */
    public TextSwitcher chatSwitcher;
    public ImageView chatArrowToggle;

    public LinearLayout bottomBarLayout;
    public ImageView realmOverImage;
    public TextView realmOverDiamondsLabel;


    /**
     * Set only on tablets or when Google services are unsupported. setChatVisibility toggles it on
     * tablets and the switcher on phones.
     */
    public ViewGroup chatGroup;
    /**
     * Last message shown in the switcher. An incoming message equal to it is ignored, so the text
     * is not animated again.
     */
    public ChatTabView.Message lastChatMessage;
    /**
     * Messages from these user ids never replace the preview; the previous message is shown again
     * instead.
     */
    public final ArrayList<Integer> userIds = new ArrayList<>();
    /**
     * Channel this fragment is subscribed to. initChat unsubscribes it before replacing it, and
     * onDestroy unsubscribes and clears it.
     */
    public Channel chatRequest;


    @Override
    public void onLocaleChanged(Locale newLocale) {
        super.onLocaleChanged(newLocale);

        // Tablets put the title in inactiveTitle, while phones go through setTitle.
        boolean isTablet = ScreenUtils.isTablet(getActivity());
        if (isTablet) {
            inactiveTitle.setText(getTitleText());
        } else {
            setTitle(getTitleText());
        }

        if (realmOverDiamondsLabel != null) {
            realmOverDiamondsLabel.setText(getLabel(R.string.realm_over_diamonds_info));
        }
        // Relabels the bottom-bar items that createBottomBarItem kept references to.
        setupMenuLabels(bottomMenu);
    }

    /**
     * Inflates one bottom-bar item. Its key is set as the icon's tag, and every item shares
     * menuClickListener. The key also picks the field that holds the label, so setupMenuLabels can
     * relabel it later. For example, key 9 stores titleText, which is later set to
     * menu_item_settings.
     */
    public final RelativeLayout createBottomBarItem(final int iconResource, final int stringResource, final int key) {
        RelativeLayout view = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.bottom_bar_menu_item_forked, null);

        final IOAnimatedImageView imageView = (IOAnimatedImageView) view.findViewById(R.id.bottom_bar_menu_item_image);
        imageView.setImageResource(iconResource);
        imageView.setScaleX(0.8f);
        imageView.setScaleY(0.8f);

        imageView.setTag(key);
        imageView.setOnClickListener(menuClickListener);

        final TextView textView = (TextView) view.findViewById(R.id.bottom_bar_menu_item_text);
        textView.setText(getLabel(stringResource));

        // Keys without a case here, such as 99 for the global item, keep no label reference, so
        // their text is not refreshed when the locale changes.
        switch (key) {
            case 6: {
                footerRightText = textView;
                break;
            }
            case 9: {
                titleText = textView;
                break;
            }
            case 16: {
                infoText = textView;
                break;
            }
            case 8: {
                footerLeftText = textView;
                break;
            }
            case 11: {
                menuCountText = textView;
                break;
            }
            case 12: {
                menuLabelText = textView;
                break;
            }
            case 13: {
                menuTimeText = textView;
                break;
            }
            case 10: {
                badgeLabelText = textView;
                break;
            }
            case 14: {
                footerCenterText = textView;
                break;
            }
            case 15: {
                subtitleText = textView;
                break;
            }
        }

        // Only the messages item (key 16) exposes its badge view.
        if (key == 16) {
            messagesBadge = (TextView) view.findViewById(R.id.bottom_bar_menu_item_badge);
        }

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        int densityBucket = ScreenUtils.getDensityBucket();
        boolean isTablet = ScreenUtils.isTablet(getActivity());
        // phones in density buckets 1 and 2 get narrower padding
        boolean isPad = !isTablet && (densityBucket == 1 || densityBucket == 2);

        // The settings item (key 9) gets the same padding on every device. Other items get dp10 on
        // both sides, except on narrow phones, where they get only dp2 left and top; for example,
        // key 16 on a phone in bucket 2 gets (dp2, dp2, 0, 0).
        if (key == 9) {
            imageView.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp7), getResources().getDimensionPixelOffset(R.dimen.dp2), 0, 0);
            left = getResources().getDimensionPixelOffset(R.dimen.dp6);
            top = 0;
            right = getResources().getDimensionPixelOffset(R.dimen.dp6);
            bottom = getResources().getDimensionPixelOffset(R.dimen.dp2);
        } else {
            if (!isPad) {
                left = getResources().getDimensionPixelOffset(R.dimen.dp10);
                top = getResources().getDimensionPixelOffset(R.dimen.dp2);
                right = getResources().getDimensionPixelOffset(R.dimen.dp10);
                bottom = 0;
            } else {
                left = getResources().getDimensionPixelOffset(R.dimen.dp2);
                top = getResources().getDimensionPixelOffset(R.dimen.dp2);
                right = 0;
                bottom = 0;
            }
        }
        view.setPadding(left, top, right, bottom);

        // The item with key 10 becomes changeRealmButton.
        if (key == 10) {
            changeRealmButton = view;
        }

        // On phones each item gets weight 1, so items in a LinearLayout share the bar width
        // equally.
        if (!isTablet) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1f;
            view.setLayoutParams(layoutParams);
        }
        return view;
    }

    public void setChatVisibility(int visibility) {
        // Either view may be null, and it is then skipped.
        if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
            if (chatGroup != null)
                chatGroup.setVisibility(visibility);
        } else {
            if (chatSwitcher != null)
                chatSwitcher.setVisibility(visibility);
        }
    }


    @Override
    public final boolean isTrackedView() {
        return true;
    }

    public final void initChat() {
        // Runs only when news is visible, the switcher exists and a model is set, and only if the
        // store supports Google services.
        if (PelriRelV6App.isNewsVisible && chatSwitcher != null && model != null) {
            boolean isSupported = Store.SEASONS.isFeatureSupported(Feature.GOOGLE_SERVICES);
            if (isSupported) {
                if (ChatReadState.chatListLoaded) {
                    // The request params and unread flag are pushed into ChatReadState before the
                    // active chat id is read.
                    ChatReadState.setChatIds(getRequestParams());
                    ChatReadState.unreadChatFlag = isAutoJoin();
                    String activeChatId = ChatReadState.getActiveChatId();
                    // With no active chat the preview is hidden, and any existing subscription is
                    // left as it is.
                    if (activeChatId == null) {
                        setChatVisibility(View.GONE);
                        return;
                    }
                    final Channel activeChatRequest = Bootstrapper.getSubscription(activeChatId);
                    // Drops the old channel first, so repeated updateContent calls do not leave
                    // this fragment listening on it.
                    if (chatRequest != null) {
                        chatRequest.unsubscribe(this);
                    }
                    chatRequest = activeChatRequest.withHistory(1).open();
                    chatRequest.subscribe(this);
                } else {
                    setChatVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before super.onDestroy and clears the field, so a second call does not
        // unsubscribe again.
        if (chatRequest != null) {
            chatRequest.unsubscribe(this);
            chatRequest = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean usesSimpleState() {
        return ScreenUtils.isTablet(getActivity());
    }

    public abstract boolean isAutoJoin();

    public abstract void onChatReady();

    public abstract Map<String, String> getRequestParams();

    @Override
    public final void onChatMessageReceived(ChannelMessage event) {
        ChatTabView.Message currentMessage = (ChatTabView.Message) event.getPayload();
        // Skips null payloads, repeats of the shown message, and events that arrive while the
        // fragment is not added.
        if (currentMessage != null && (lastChatMessage == null || !currentMessage.equals(lastChatMessage)) && isAdded()) {
            if (userIds.contains(currentMessage.getUserId())) {
                // Shows the previous message again and leaves lastChatMessage unchanged.
                chatSwitcher.setText(ChatTabView.buildMessageText(lastChatMessage, PelriRelV6App.instance.getResources()));
            } else {
                lastChatMessage = currentMessage;
                chatSwitcher.setText(ChatTabView.buildMessageText(currentMessage, PelriRelV6App.instance.getResources()));
            }
        }
    }

    @Override
    public void updateContent() {
        if (villageView != null) {
            // Every refresh pushes the same fixed village model.
            VillageModel villageModel = new VillageModel(
                    101,
                    1,
                    new LinkedList<>(),
                    "/stage_3/b_1.jpg",
                    false);
            villageView.updateVillage(villageModel);
        }

        // Padding is reset before initChat, which may hide the chat.
        resetViewPadding();
        initChat();
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.background_village_forked;
    }

    @Override
    public final void initFooter(View view) {
        boolean isTablet = ScreenUtils.isTablet(getActivity());

        if (!isTablet) {
            // INVISIBLE, not GONE, so the diamond button still takes up its space on phones.
            titleDiamondButton.setVisibility(View.INVISIBLE);
        }
        View footerView = view.findViewById(R.id.bottom_bar_include);
        hidingHelper.registerView(getActivity(), footerView, 1, R.anim.footer_enter_animation_forked, R.anim.footer_exit_animation_forked);

        realmOverDiamondsLabel = (TextView) view.findViewById(R.id.realm_over_diamonds_label);
        realmOverImage = (ImageView) view.findViewById(R.id.realm_over_img);

        Store store = Store.SEASONS;
        if (realmOverImage != null) {
            if (store.equals(Store.POCKET_KINGDOMS_MBC)) {
                realmOverImage.setImageResource(R.drawable.realm_over_main_image_ar);
            } else {
                realmOverImage.setImageResource(R.drawable.realm_over_main_image_low);
            }
        }
        ViewGroup bottomBar = (RelativeLayout) footerView.findViewById(R.id.footer_global_map_layout);
        // Clears the bar first, so calling initFooter again does not add a second settings item.
        bottomBar.removeAllViews();
        bottomBar.addView(createBottomBarItem(R.drawable.img_menu_settings, R.string.menu_item_settings, 9));

        // Tablets add the hidden global item (key 99) to bottom_bar_container, while phones add
        // the messages item (key 16) to bottom_bar_items_container.
        if (isTablet) {
            addGlobalItem(footerView);
        } else {
            addMessagesItem(footerView);
        }

        chatSwitcher = (TextSwitcher) view.findViewById(R.id.chat_msg);
        // Layouts without a chat switcher stop here, and the chat fields stay null.
        if (chatSwitcher == null)
            return;
        if (!store.isFeatureSupported(Feature.GOOGLE_SERVICES)) {
            // chatGroup is looked up before hiding, so setChatVisibility can also hide it on
            // tablets.
            chatGroup = (ViewGroup) view.findViewById(R.id.chat_group);
            setChatVisibility(View.GONE);
            return;
        }
        chatSwitcher.setFactory(new TextViewFactory(this));

        // Declare the in and out animations and initialize them
        Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);
        Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);

        // set the animation type of textSwitcher
        chatSwitcher.setInAnimation(in);
        chatSwitcher.setOutAnimation(out);
        chatSwitcher.setOnClickListener(new ButtonClickListener(this));
        hidingHelper.registerView(getActivity(), chatSwitcher, R.id.chat_msg, R.anim.chat_enter_animation, R.anim.chat_exit_animation);
        Bootstrapper.register(new AuthCompleteListener(this));
        // Only tablets get the chat toggle button and its margin handling, which waits until the
        // switcher has been laid out.
        if (ScreenUtils.isTablet(getActivity())) {
            chatArrowToggle = (ImageView) view.findViewById(R.id.chat_arrow_toggle_btn);
            chatGroup = (ViewGroup) view.findViewById(R.id.chat_group);
            ImageButton chatToggle = (ImageButton) view.findViewById(R.id.chat_toggle_btn);

            chatToggle.setOnClickListener(new PanelToggleListener(this));
            ViewUtils2.runWhenLaidOut(chatSwitcher, new MarginToggleCallback(this));
        }
        // Sets the starting visibility from whether the chat list is loaded; initChat may hide the
        // chat again later.
        if (ChatReadState.chatListLoaded) {
            setChatVisibility(View.VISIBLE);
        } else {
            setChatVisibility(View.GONE);
        }
    }

    @Override
    public final void setupMenuLabels(HorizontalScrollMenu menu) {
        // Each label is set only if createBottomBarItem made its item.
        if (titleText != null) {
            titleText.setText(getLabel(R.string.menu_item_settings));
        }
        if (infoText != null) {
            infoText.setText(getLabel(R.string.menu_item_messages));
        }
        if (footerCenterText != null) {
            footerCenterText.setText(getLabel(R.string.menu_item_premium));
        }
        if (footerLeftText != null) {
            footerLeftText.setText(getLabel(R.string.menu_item_rankings));
        }
        if (footerRightText != null) {
            footerRightText.setText(getLabel(R.string.menu_item_castles));
        }
        if (badgeLabelText != null) {
            badgeLabelText.setText(getLabel(R.string.menu_item_change_realm));
        }
        if (subtitleText != null) {
            subtitleText.setText(getLabel(R.string.menu_item_other));
        }
        if (menuLabelText != null) {
            menuLabelText.setText(getLabel(R.string.menu_item_help));
        }
        if (menuCountText != null) {
            menuCountText.setText(getLabel(R.string.menu_item_logout));
        }
        if (menuTimeText != null) {
            menuTimeText.setText(getLabel(R.string.menu_item_realm_info));
        }
    }

    public void addMessagesItem(View mView) {
        bottomBarLayout = (LinearLayout) mView.findViewById(R.id.bottom_bar_items_container);
        RelativeLayout view = createBottomBarItem(R.drawable.img_menu_messages, R.string.menu_item_messages, 16);
        bottomBarLayout.addView(view);
    }

    public void addGlobalItem(View view) {
        View globalBtn;
        bottomBarLayout = (LinearLayout) view.findViewById(R.id.bottom_bar_container);
        globalBtn = createBottomBarItem(R.drawable.img_menu_global, R.string.menu_item_global, 99);
        bottomBarLayout.addView(globalBtn);
        // The global item is added but made invisible, so it keeps its space in the bar.
        globalBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Animates an int from fromValue to toValue over 300 ms. Each step goes to
     * LeftMarginAnimatorListener with currentParams, and ExpandArrowAnimatorListener receives
     * toValue.
     */
    public static void animateLayoutParams(final VillageBaseFragment fragment, final LinearLayout.LayoutParams currentParams, int fromValue, int toValue) {
        ValueAnimator animator = ValueAnimator.ofInt(fromValue, toValue);
        animator.addUpdateListener(new LeftMarginAnimatorListener(fragment, currentParams));
        animator.setDuration(300);
        animator.addListener(new ExpandArrowAnimatorListener(fragment, toValue));
        animator.start();
    }
}
