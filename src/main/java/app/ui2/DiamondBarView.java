/*
 * Abstract base fragment view for the inactive-village screen: it inflates a fixed outer layout,
 * puts the subclass's content layout inside it, and wires the diamond counter, temporary diamonds,
 * bottom menu, 3D village fragment and a one-line chat ticker. Subclasses supply the content,
 * bottom bar, chat service parameters and menu handling, and use createMenuItem to build
 * bottom-bar buttons. The ticker listens on a realtime Channel: loadServiceData opens it on the
 * active chat, onChatMessageReceived shows each new message, and onLoaded, clearContent and
 * onDestroyView detach, reattach and release it. Navigation goes through showActionDialog, which
 * plays an exit animation before running the caller's action.
 */
package app.ui2;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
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
import java.util.Locale;
import java.util.Map;

import app.chat.ChatReadState;
import app.mvc.controller.Controller;
import bootstrap.Bootstrapper;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOAnimatedImageView;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.mvc.view.UIHidingHelper;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.android.v6.util.ActivityRouter;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils2;
import org.pelrirel.android.v6.util.FeatureFlag;
import realtime.Channel;
import realtime.ChannelListener;
import realtime.ChannelMessage;
import ui.countdown.CountdownTimer;
import toast.MessageToaster;
import view.GlobalLayoutObserver;

public abstract class DiamondBarView<E extends Serializable, C extends Controller> extends AbstractView<E, C> implements ChannelListener
{
    public ImageView chatArrowToggle;
    public ChatTabView.Message lastChatMessage;
    public LinearLayout container;
    /**
     * Time in ms of the last back press that showed the exit toast; it starts at 0, so the first
     * press always shows the toast.
     */
    public long lastBackPressTime;
    public ViewGroup chatGroup;
    public IOVillageView villageView;
    public View tempDiamondsGroup;
    public ImageView diamondIcon;
    public TextView diamondText;
    public TextView tempDiamondsCount;
    public TextView tempDiamondsTime;
    public View diamondLayout;
    public RelativeLayout menuItemLayout;
    public TextView messagesLabel;
    public TextView settingsLabel;
    public TextView menuLabelOne;
    public TextView menuLabelTwo;
    public TextView menuLabelThree;
    public TextView menuLabelFive;
    public TextView menuLabelSeven;
    public TextView menuLabelEight;
    public TextView menuLabelTen;
    public TextView menuLabelEleven;
    public TextView badgeText;
    public TextSwitcher chatMsgSwitcher;
    /**
     * Chat channel this view listens to; null until loadServiceData finds an active chat, and set
     * back to null in onDestroyView.
     */
    public Channel dataSubscription;
    public CountdownTimer pendingTask;
    public TextView villageTitle;
    public UIHidingHelper uiHidingHelper;
    public View leftCurtain;
    public View rightCurtain;
    /**
     * Milliseconds for the diamond bar's margin slides, read from resources at the start of
     * initViews.
     */
    public int animDuration;
    // Messages from these users keep the previously shown message in the ticker.
    public final ArrayList<Integer> userIds;
    /**
     * One listener shared by the diamond layout and every menu item image; it reads each view's
     * Integer tag to decide what to do.
     */
    public final BarClickListener clickListener;
    
    public DiamondBarView() {
        this.userIds = new ArrayList<Integer>();
        this.clickListener = new BarClickListener(this);
    }
    
    public abstract int getContentLayoutResId();
    
    @Override
    public final int getLayoutResId() {
        return R.layout.view_village_inactive_forked;
    }
    
    public abstract void setupBottomBar(final View view);
    
    public abstract void setupContent(final View view);
    
    @Override
    public void initViews(final View villageLayout) {
        // Read before the slide-in listener is registered, since that listener uses it when the
        // first layout pass arrives.
        this.animDuration = this.getResources().getInteger(R.integer.village_side_elements_initial_anim_duration);
        this.uiHidingHelper = new UIHidingHelper();
        this.diamondLayout = villageLayout.findViewById(R.id.diamond_layout_outer_forked);
        // Tag -1 marks the diamond layout so BarClickListener plays the icon fade instead of
        // selecting a menu item.
        this.diamondLayout.setTag(Integer.valueOf(-1));
        this.diamondLayout.setOnClickListener(this.clickListener);
        this.uiHidingHelper.registerView(this.getActivity(), this.diamondLayout, 5, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation);
        final View viewById = this.diamondLayout.findViewById(R.id.top_bar_side_ornament_right);
        final ViewTreeObserver viewTreeObserver = this.diamondLayout.getViewTreeObserver();
        // The slide-in waits for a layout pass so the ornament's width is known.
        final GlobalLayoutObserver globalLayoutObserver = new GlobalLayoutObserver(viewTreeObserver);
        globalLayoutObserver.addListener(new SlideInLayoutListener(this, viewById, globalLayoutObserver));
        final AnimationDrawable animationDrawable = (AnimationDrawable)(this.diamondIcon = (ImageView)villageLayout.findViewById(R.id.diamond_icon)).getDrawable();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
        this.diamondText = (TextView)this.diamondLayout.findViewById(R.id.diamond_text);
        this.tempDiamondsGroup = villageLayout.findViewById(R.id.temp_diamonds_group);
        this.tempDiamondsGroup.setOnClickListener(new DiamondClickListener(this));
        this.tempDiamondsCount = (TextView)villageLayout.findViewById(R.id.temp_diamonds_count);
        this.tempDiamondsTime = (TextView)villageLayout.findViewById(R.id.temp_diamonds_time);
        final View viewById2 = villageLayout.findViewById(R.id.bottom_bar_include);
        this.uiHidingHelper.registerView(this.getActivity(), viewById2, 1, R.anim.footer_enter_animation, R.anim.footer_exit_animation);
        this.setupBottomBar(viewById2);
        PelriRelV6App.currentType = 0;
        this.leftCurtain = villageLayout.findViewById(R.id.left_curtain);
        this.rightCurtain = villageLayout.findViewById(R.id.right_curtain);
        this.villageView = (IOVillageView)this.getChildFragmentManager().findFragmentById(R.id.village_main_view_3d);
        final VillageListener villageListener = new VillageListener(this);
        this.getActivity();
        this.villageView.setVillageListener(villageListener, FeatureFlag.isEnabled(), true);
        (this.villageTitle = (TextView)villageLayout.findViewById(R.id.village_inactive_content_title)).setText(this.getTitleText());
        this.setupContent(villageLayout);
        this.chatMsgSwitcher = (TextSwitcher)villageLayout.findViewById(R.id.chat_msg);
        // Layouts without a chat_msg view skip all chat wiring and leave chatMsgSwitcher null,
        // which loadServiceData and setMenuVisibility check.
        if (this.chatMsgSwitcher != null) {
            if (ReleaseConfigurations.Store.SEASONS.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
                // The factory is set before the switcher gets any text, because a TextSwitcher
                // builds its two TextViews from it.
                this.chatMsgSwitcher.setFactory(new ChatTextViewFactory(this));
                final Animation loadAnimation = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.slide_in_left);
                final Animation loadAnimation2 = AnimationUtils.loadAnimation(this.getContext(), android.R.anim.slide_out_right);
                this.chatMsgSwitcher.setInAnimation(loadAnimation);
                this.chatMsgSwitcher.setOutAnimation(loadAnimation2);
                this.chatMsgSwitcher.setOnClickListener(new ForwardClickListener(this));
                this.uiHidingHelper.registerView(this.getActivity(), this.chatMsgSwitcher, R.id.chat_msg, R.anim.chat_enter_animation, R.anim.chat_exit_animation);
                Bootstrapper.register(new AuthCompleteListener(this));
                // Only tablets get the chat panel toggle, and its slide waits until the ticker has
                // been laid out.
                if (ScreenUtils.isTablet(this.getActivity())) {
                    this.chatArrowToggle = (ImageView)villageLayout.findViewById(R.id.chat_arrow_toggle_btn);
                    this.chatGroup = (ViewGroup)villageLayout.findViewById(R.id.chat_group);
                    final ImageButton imageButton = (ImageButton)villageLayout.findViewById(R.id.chat_toggle_btn);
                    imageButton.setOnClickListener(new PanelToggleListener(this));
                    ViewUtils2.runWhenLaidOut(this.chatMsgSwitcher, new PanelSlideCallback(this));
                }
                // 0 and 8 are View.VISIBLE and View.GONE: the ticker shows only once the chat list
                // has loaded.
                if (ChatReadState.chatListLoaded) {
                    this.setMenuVisibility(0);
                }
                else {
                    this.setMenuVisibility(8);
                }
            }
            else {
                // Without the feature the chat group is still looked up so setMenuVisibility can
                // hide it on tablets.
                this.chatGroup = (ViewGroup)villageLayout.findViewById(R.id.chat_group);
                this.setMenuVisibility(8);
            }
        }
    }
    
    /**
     * Inflates one bottom-bar item: n is the icon resource, n2 the label string resource and n3
     * the item id, which becomes the image's tag so BarClickListener passes it to
     * onMenuItemSelected. Ids 0 to 5, 7, 8, 10 and 11 keep a reference to their label; other ids
     * store none. The item is returned unattached for the caller to add.
     */
    public final RelativeLayout createMenuItem(final int n, final int n2, final int n3) {
        final RelativeLayout relativeLayout = (RelativeLayout)this.getActivity().getLayoutInflater().inflate(R.layout.bottom_bar_menu_item_forked, (ViewGroup)null);
        final IOAnimatedImageView imageView = (IOAnimatedImageView)relativeLayout.findViewById(R.id.bottom_bar_menu_item_image);
        imageView.setImageResource(n);
        imageView.setScaleX(0.8f);
        imageView.setScaleY(0.8f);
        imageView.setTag((Object)n3);
        imageView.setOnClickListener(this.clickListener);
        final TextView textView = (TextView)relativeLayout.findViewById(R.id.bottom_bar_menu_item_text);
        textView.setText((CharSequence)this.getLabel(n2));
        switch (n3) {
            case 0: {
                this.messagesLabel = textView;
                break;
            }
            case 1: {
                this.menuLabelOne = textView;
                break;
            }
            case 2: {
                this.menuLabelTwo = textView;
                break;
            }
            case 3: {
                this.menuLabelThree = textView;
                break;
            }
            case 4: {
                this.settingsLabel = textView;
                break;
            }
            case 5: {
                this.menuLabelFive = textView;
                break;
            }
            case 7: {
                this.menuLabelSeven = textView;
                break;
            }
            case 8: {
                this.menuLabelEight = textView;
                break;
            }
            case 10: {
                this.menuLabelTen = textView;
                break;
            }
            case 11: {
                this.menuLabelEleven = textView;
                break;
            }
        }
        // Only the messages item, id 0, exposes its badge view.
        if (n3 == 0) {
            this.badgeText = (TextView)relativeLayout.findViewById(R.id.bottom_bar_menu_item_badge);
        }
        final int densityBucket = ScreenUtils.getDensityBucket();
        final boolean tablet = ScreenUtils.isTablet(this.getActivity());
        boolean b;
        // Compact padding applies only on phones in density bucket 1 or 2; tablets get the wide
        // dp10 padding unless the id is 4.
        if (!tablet && (densityBucket == 1 || densityBucket == 2)) {
            b = true;
        }
        else {
            b = false;
        }
        int left;
        int top;
        int right;
        int bottom;
        // Id 4 first shifts its icon by dp7 and dp2, then the variables are reused for its own
        // item padding of dp6 on the sides and dp2 at the bottom.
        if (n3 == 4) {
            left = this.getResources().getDimensionPixelOffset(R.dimen.dp7);
            top = this.getResources().getDimensionPixelOffset(R.dimen.dp2);
            imageView.setPadding(left, top, 0, 0);
            left = this.getResources().getDimensionPixelOffset(R.dimen.dp6);
            right = this.getResources().getDimensionPixelOffset(R.dimen.dp6);
            top = 0;
            bottom = this.getResources().getDimensionPixelOffset(R.dimen.dp2);
        }
        else if (b) {
            left = this.getResources().getDimensionPixelOffset(R.dimen.dp2);
            top = this.getResources().getDimensionPixelOffset(R.dimen.dp2);
            right = 0;
            bottom = 0;
        }
        else {
            left = this.getResources().getDimensionPixelOffset(R.dimen.dp10);
            top = this.getResources().getDimensionPixelOffset(R.dimen.dp2);
            right = this.getResources().getDimensionPixelOffset(R.dimen.dp10);
            bottom = 0;
        }
        relativeLayout.setPadding(left, top, right, bottom);
        // The id 2 item is kept whole in menuItemLayout, not only its label.
        if (n3 == 2) {
            this.menuItemLayout = relativeLayout;
        }
        // On phones every item gets wrap_content with weight 1, so the items share the bar's width
        // equally; on tablets no layout params are set here.
        if (!tablet) {
            relativeLayout.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-2, -2, 1.0f));
        }
        return relativeLayout;
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The base class inflates the fixed outer layout from getLayoutResId; the subclass layout
        // is then inflated into its village_inactive_content container and attached there, since a
        // root is passed.
        final View onCreateView = (ViewGroup)super.onCreateView(layoutInflater, viewGroup, bundle);
        layoutInflater.inflate(this.getContentLayoutResId(), (ViewGroup)onCreateView.findViewById(R.id.village_inactive_content));
        return onCreateView;
    }
    
    @Override
    public final void onDestroyView() {
        // Stops the countdown task and releases the channel so no message reaches a destroyed
        // view; nulling dataSubscription keeps onLoaded and clearContent from touching it
        // afterwards.
        if (this.pendingTask != null) {
            this.pendingTask.cancel();
        }
        if (this.dataSubscription != null) {
            this.dataSubscription.unsubscribe(this);
            this.dataSubscription = null;
        }
        super.onDestroyView();
    }
    
    public void onDiamondClick() {
    }
    
    @Override
    public final void onLoaded() {
        super.onLoaded();
        // Detaches from the chat channel but keeps the reference, so clearContent can reattach the
        // same channel.
        if (this.dataSubscription != null) {
            this.dataSubscription.unsubscribe(this);
        }
    }
    
    @Override
    public final void clearContent() {
        super.clearContent();
        // Reattaches the channel kept from loadServiceData, which onLoaded may have detached.
        if (this.dataSubscription != null) {
            this.dataSubscription.unsubscribe(this);
            this.dataSubscription.subscribe(this);
        }
        // Shows the registered views again, without an end callback, unless every one of them is
        // hidden.
        if (this.uiHidingHelper != null && !this.uiHidingHelper.allHidden()) {
            this.uiHidingHelper.showAll((UIHidingHelper.AnimationEndListener)null);
        }
    }
    
    @Override
    public final void onLocaleChanged(final Locale locale) {
        this.villageTitle.setText(this.getTitleText());
        this.updateMenuLabels();
    }
    
    public void onModelUpdated() {
        // A model change reloads the chat ticker.
        this.loadServiceData();
    }
    
    @Override
    public void onViewReady(final Bundle bundle) {
        super.onViewReady(bundle);
        // Re-enables the layout that BarClickListener disables on each tap and shows the views
        // showActionDialog may have hidden.
        this.enableLayout();
        if (this.uiHidingHelper != null) {
            this.uiHidingHelper.showAll((UIHidingHelper.AnimationEndListener)null);
        }
    }
    
    @Override
    public final boolean isActive() {
        // Active only on phones.
        return !ScreenUtils.isTablet(PelriRelV6App.instance);
    }
    
    @Override
    public final boolean isTrackedView() {
        return true;
    }
    
    @Override
    public final boolean usesSimpleState() {
        return true;
    }
    
    @Override
    public final void refresh() {
        // A second back press within one second sends the app to the background.
        final long currentTimeMillis = System.currentTimeMillis();
        // Exactly 1000 ms still counts as a second press: after a toast at time T, a press at
        // T+800 moves the task back, while a press at T+1500 shows the toast again and restarts
        // the window.
        if (currentTimeMillis - this.lastBackPressTime > 1000L) {
            this.lastBackPressTime = currentTimeMillis;
            MessageToaster.show(this.getActivity(), this.getLabel(R.string.exit_app_notify_text), 1);
            return;
        }
        this.getActivity().moveTaskToBack(true);
    }
    
    @Override
    public final void restartView(final Bundle bundle) {
    }
    
    @Override
    public final boolean handlesBack() {
        return false;
    }
    
    @Override
    public final void showActionDialog(final String s, final ImperiaView.ActionCallback actionCallback) {
        // Plays the exit animation that fits the destination before running actionCallback: a
        // target resolving to DispatcherActivity hides all registered views, a MainGameActivity
        // target other than this class slides the diamond bar's right margin back to 0, and any
        // other target runs the callback at once. A null callback is skipped in every branch.
        final Class resolveActivityClass = ActivityRouter.resolveActivityClass(s);
        if (DispatcherActivity.class.equals(resolveActivityClass)) {
            final DismissCallbackListener animationEndListener = new DismissCallbackListener(actionCallback);
            // When hideAll returns true the listener is left to the helper; otherwise it runs here
            // at once.
            if (this.uiHidingHelper.hideAll(animationEndListener)) {
                return;
            }
            animationEndListener.onAnimationEnd();
        }
        else if (!getClass().getCanonicalName().equals(s) && MainGameActivity.class.equals(resolveActivityClass)) {
            final View diamondLayout = this.diamondLayout;
            final MarginAnimationEndListener animatorListenerAdapter = new MarginAnimationEndListener(actionCallback);
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)diamondLayout.getLayoutParams();
            // Reverses the slide-in from SlideInLayoutListener: after a 48 px ornament slid the
            // margin to -48, it accelerates from -48 to 0 over animDuration.
            final ValueAnimator ofInt = ValueAnimator.ofInt(new int[] { marginLayoutParams.rightMargin, 0 });
            ofInt.addUpdateListener(new MarginUpdateListener(marginLayoutParams, diamondLayout));
            ofInt.addListener(animatorListenerAdapter);
            ofInt.setInterpolator(new AccelerateInterpolator());
            ofInt.setDuration((long)this.animDuration);
            ofInt.start();
        }
        else if (actionCallback != null) {
            actionCallback.onAction();
        }
    }
    
    public final void loadServiceData() {
        // Does nothing while news is hidden, without a chat ticker, or before a model is set.
        if (!PelriRelV6App.isNewsVisible || this.chatMsgSwitcher == null || this.model == null) {
            return;
        }
        if (ReleaseConfigurations.Store.SEASONS.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
            if (ChatReadState.chatListLoaded) {
                // Chat ids come from the subclass parameters and the unread flag from
                // isServiceEnabled, before the active chat is looked up.
                ChatReadState.setChatIds(this.getServiceParams());
                ChatReadState.unreadChatFlag = this.isServiceEnabled();
                final String activeChatId = ChatReadState.getActiveChatId();
                if (activeChatId != null) {
                    final Channel subscription = Bootstrapper.getSubscription(activeChatId);
                    // The old channel is detached before the new one replaces it, so messages from
                    // a previously open chat stop reaching this view.
                    if (this.dataSubscription != null) {
                        this.dataSubscription.unsubscribe(this);
                    }
                    (this.dataSubscription = subscription.withHistory(1).open()).subscribe(this);
                }
                else {
                    // With no active chat the ticker is hidden.
                    this.setMenuVisibility(8);
                }
            }
            else {
                this.setMenuVisibility(8);
            }
        }
    }
    
    @Override
    public final void onChatMessageReceived(final ChannelMessage chatEvent) {
        final ChatTabView.Message message = (ChatTabView.Message)chatEvent.getPayload();
        // A null payload and a repeat of the last stored message are ignored.
        if (message != null && (this.lastChatMessage == null || !message.equals((Object)this.lastChatMessage))) {
            SpannableStringBuilder messageText = null;
            // For a sender in userIds the last stored message is rebuilt and lastChatMessage is
            // not advanced: after A from user 7 and then B from listed user 9, the ticker still
            // shows A.
            if (this.userIds.contains(message.getUserId())) {
                messageText = ChatTabView.buildMessageText(this.lastChatMessage, PelriRelV6App.instance.getResources());
            }
            else {
                this.lastChatMessage = message;
                messageText = ChatTabView.buildMessageText(message, PelriRelV6App.instance.getResources());
            }
            this.chatMsgSwitcher.setText((CharSequence)messageText);
        }
    }
    
    /**
     * Needs createMenuItem to have been called for ids 4 and 0, which set these two labels.
     */
    public void updateMenuLabels() {
        this.settingsLabel.setText((CharSequence)this.getLabel(R.string.menu_item_settings));
        this.messagesLabel.setText((CharSequence)this.getLabel(R.string.menu_item_messages));
    }
    
    /**
     * Tablets toggle the whole chat group and phones only the ticker; a missing view is skipped.
     */
    public void setMenuVisibility(final int visibility) {
        if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
            if (this.chatGroup != null) {
                this.chatGroup.setVisibility(visibility);
            }
        }
        else if (this.chatMsgSwitcher != null) {
            this.chatMsgSwitcher.setVisibility(visibility);
        }
    }
    
    public abstract boolean isServiceEnabled();
    
    public abstract Map<String, String> getServiceParams();
    
    public abstract void onMenuItemSelected(final int itemId);
    
    public abstract void onContentReady();
    
    /**
     * Animates an int from n to n2 over 300 ms; each value goes to MarginAnimatorUpdate with
     * layoutParams, and RotateOnAnimEnd receives n2 for the end of the animation.
     */
    public static void animateLayoutParams(final DiamondBarView diamondBarView, final LinearLayout.LayoutParams layoutParams, final int n, final int n2) {
        final ValueAnimator ofInt = ValueAnimator.ofInt(new int[] { n, n2 });
        ofInt.addUpdateListener(new MarginAnimatorUpdate(diamondBarView, layoutParams));
        ofInt.setDuration(300L);
        ofInt.addListener(new RotateOnAnimEnd(diamondBarView, n2));
        ofInt.start();
    }
    
    /**
     * Static accessor that listeners such as FadeEndListener use to reach the view's controller.
     */
    public static Controller getController(final DiamondBarView<?, ?> diamondBarView) {
        return diamondBarView.controller;
    }
}
