/*
 * Builds the village screen as a fragment on top of VillageView: it inflates the village layout,
 * wires a quest-hint bubble that opens the quests service, and on each updateContent syncs the
 * b0_2 flags from the model, shows any tutorial step the village carries and may send achievement
 * events. A one-line chat ticker subscribes to the active realtime chat channel and drops messages
 * from permanently ignored users, whose ids arrive through onHoldingResult. Navigation methods
 * point arrows at menu items, expanding the bottom sheet on phones first. Static accessors hand
 * the model, controller and navHelper to the inner and anonymous classes, and onCleanup drops the
 * chat subscription.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOAnimatedImageView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.HoldingsDialog;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUserData;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUsersEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ChatServise;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;
import org.pelrirel.android.v6.mvc.service.dailyquests.WheelOfFortuneAsyncService;
import org.pelrirel.android.v6.mvc.service.economy.EconomyAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;
import org.pelrirel.android.v6.mvc.service.brabevel.BrabevelService;
import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.mvc.view.UIHidingHelper;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;
import org.pelrirel.android.v6.mvc.view.dailyquests.DailyQuestsView;
import org.pelrirel.android.v6.mvc.view.economy.EconomyTabsScreen;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.android.v6.util.ScreenUtils;
import util.StringUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

import app.analytics.AchievementTracker;
import app.analytics.EventsServiceCallback;
import app.chat.ChatReadState;
import bootstrap.Bootstrapper;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import featurelock.LockHelper;
import app.nomads.RealmSelectDialog;
import premium2.TenHoursIncomeView;
import app.quest.QuestGlowHelper;
import realtime.Channel;
import realtime.ChannelListener;
import realtime.ChannelMessage;
import app.village2.HomeMenuFragment;
import app.game.TutorialRegistry;
import app.mvc.controller.TutorialCallback;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.service.tutotial.TutorialService;
import tutorial.TutorialStepController;
import app.village2.VillageView;
import app.controller.callbacks.QuestsLoadCallback;
import app.controller.callbacks.VillageForwardCallback;
import app.controller.callbacks.VillageViewLoader;
import app.dailyquests.ui.WheelOfFortuneView;

import sdk.wappier.com.Wappier;

public class GameStartRouteAlt extends VillageView implements ChannelListener {
    /**
     * Created in initViews; stays null when the layout has no chat_msg view, and every chat method
     * checks for that before touching it.
     */
    public TextSwitcher chatMsgSwitcher;
    /**
     * Only found on tablets, or when the GOOGLE_SERVICES feature is off; setChatVisibility shows
     * or hides this whole group on tablets instead of the switcher alone.
     */
    public ViewGroup chatGroup;
    public ImageView chatArrowToggle;
    /**
     * Holds the running hint sequence so that the next updateMenuVisibility can cancel it before
     * starting a new one, keeping two sequences off the same view.
     */
    public AnimatorSet hintAnimatorSet;
    /**
     * Created lazily on the first delayed arrow in scrollToTab, on the looper of the calling
     * thread.
     */
    public Handler handler4;
    public TextView questsHintView;
    /**
     * Raw list of Integer user ids whose ignore has no end time; it is final and refilled in place
     * by onHoldingResult, and showChatMessage checks each incoming message's user id against it.
     */
    public final ArrayList ignoredUserIds = new ArrayList();
    /**
     * Last message put in the ticker; a message equal to it is skipped, and messages from ignored
     * users leave it unchanged.
     */
    public ChatTabView.Message lastChatMessage;
    /**
     * Current realtime channel this view listens on; replaced in updateChatVisibility,
     * re-registered in onResumeVillage and released in onCleanup.
     */
    public Channel chatSubscription;

    // Animates a layout height between two values
    public static void animateHeight(GameStartRouteAlt view, LinearLayout.LayoutParams params, int from, int to) {
        // The animator's int values run from `from` to `to` over 300 ms; the update listener gets
        // the layout params, and the end listener gets the target value `to`.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(new SecondaryMarginAnimatorUpdate(view, params));
        animator.setDuration(300L);
        animator.addListener(new SecondaryRotateOnAnimEnd(view, to));
        animator.start();
    }

    /**
     * The model getters all return the same field and exist so that inner and anonymous classes
     * can read it; callers cast the result to VillageEntity.
     */
    public static Serializable getModelForHint(GameStartRouteAlt view) {
        return view.model;
    }

    public static Serializable getModelForAlliance(GameStartRouteAlt view) {
        return view.model;
    }

    public static Serializable getModelForGovernment(GameStartRouteAlt view) {
        return view.model;
    }

    public static Controller getController(GameStartRouteAlt view) {
        return view.controller;
    }

    /**
     * All four navHelper getters return the same QuestGlowHelper; the suffix does not change which
     * view gets the arrow, the caller's argument does.
     */
    public static QuestGlowHelper getNavHelper(GameStartRouteAlt view) {
        return view.navHelper;
    }

    public static QuestGlowHelper getNavHelperForAlliance(GameStartRouteAlt view) {
        return view.navHelper;
    }

    public static QuestGlowHelper getNavHelperForInventory(GameStartRouteAlt view) {
        return view.navHelper;
    }

    public static QuestGlowHelper getNavHelperForShop(GameStartRouteAlt view) {
        return view.navHelper;
    }

    /**
     * Runs the base locks first, then locks the alliance and government items depending on the
     * model's isNomadsInvasion, both with the realm_locked_feature message; only the alliance lock
     * is tied to the JOIN_ALLIANCE level reward.
     */
    public final class LockedFeaturesCallback extends VillageView.LockedFeaturesHelper {
        public LockedFeaturesCallback() {
            super();
        }

        @Override
        public final void applyLockedFeatures(Map<String, GlobalData.LockedFeatureInfo> map) {
            super.applyLockedFeatures(map);

            GlobalData.LockedFeatureInfo info = new GlobalData.LockedFeatureInfo();
            info.setTitle(getLabel(R.string.alliance));
            info.setMessage(getLabel(R.string.realm_locked_feature));
            applyLockState(allianceItem,
                    ((VillageEntity) GameStartRouteAlt.getModelForAlliance(GameStartRouteAlt.this)).isNomadsInvasion(),
                    LevelsReward.JOIN_ALLIANCE, info, getFragmentManager(), clickListener);
            // A fresh info object per item keeps the government title from overwriting the one
            // already passed for the alliance.
            info = new GlobalData.LockedFeatureInfo();
            info.setTitle(getLabel(R.string.menu_item_government));
            info.setMessage(getLabel(R.string.realm_locked_feature));
            applyLockState(governmentItem,
                    ((VillageEntity) GameStartRouteAlt.getModelForGovernment(GameStartRouteAlt.this)).isNomadsInvasion(),
                    null, info, getFragmentManager(), clickListener);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Activity activity = getActivity();
        // PelriRelV6App.instance is filled from the activity when it is still null, because
        // setChatVisibility, showChatMessage and onLocaleChanged read resources and screen type
        // through it.
        if (PelriRelV6App.instance == null && activity != null) {
            Application application = activity.getApplication();
            if (application instanceof PelriRelV6App) {
                PelriRelV6App.instance = (PelriRelV6App) application;
            }
        }
        // Inflated without attaching to the container, since the fragment returns the root and the
        // system attaches it.
        ViewGroup viewGroup2 = (ViewGroup) layoutInflater.inflate(R.layout.view_village_forked, viewGroup, false);
        PelriRelV6App.isChatOpen = true;
        // Bound to the main looper, so work posted through it runs on the UI thread whichever
        // thread calls later.
        this.handler = new Handler(Looper.getMainLooper());
        this.leftPanel = viewGroup2.findViewById(R.id.footer_global_map_layout);
        this.armyImage = (ImageView) viewGroup2.findViewById(R.id.footer_global_map_image);
        this.questsHintView = (TextView) viewGroup2.findViewById(R.id.quests_hint);
        // Tapping the hint clears the screen state and opens quests: with a hint, its id goes into
        // the extras under "hint_quest_id" and its tab is kept; without one, the tab stays -1 and
        // the extras stay null. A tab above zero, such as 2, calls openTab(2); otherwise
        // loadQuests runs.
        this.questsHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GameStartRouteAlt.this.clearState();
                VillageEntity.BottomMenuHint questHint =
                        ((VillageEntity) GameStartRouteAlt.getModelForHint(GameStartRouteAlt.this)).getQuestHint();
                Bundle extras;
                byte b = -1;
                if (questHint != null) {
                    extras = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(questHint.getId(), "hint_quest_id");
                    b = questHint.getTab();
                } else {
                    extras = null;
                }
                Class serviceClass = QuestsAsyncService.class;
                VillageViewLoader modelForController =
                        (VillageViewLoader) GameStartRouteAlt.getController(GameStartRouteAlt.this);
                QuestsAsyncService asyncService = (QuestsAsyncService) AsyncServiceFactory.createAsyncService(serviceClass,
                        new QuestsLoadCallback(modelForController, modelForController.listener, b, extras));
                if (b > 0) {
                    asyncService.openTab(b);
                } else {
                    asyncService.loadQuests();
                }
            }
        });
        // Pivot at the left edge makes the scale-in animation in updateMenuVisibility grow the
        // bubble from its left side.
        this.questsHintView.setPivotX(0.0f);
        // Content and overlays must exist before clearState and before the creation listener is
        // told, since both work on the views they create.
        initContent(viewGroup2);
        initOverlays(viewGroup2);
        clearState();
        ImperiaView.RefreshListener refreshListener = this.onViewCreatedListener;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        return viewGroup2;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The village is requested again on every start, so returning to the screen always reloads
        // it from the controller.
        this.controller.loadVillage(null);
    }

    /** The village shows the tutorial step that it carries as its content is filled (updateContent). */
    @Override
    public void handleTutorialData(Serializable data) {
    }

    @Override
    public final void updateContent() {
        VillageEntity model = this.model;
        // Reads b0_2.b before it is overwritten below, so this block runs when the flag was set on
        // the previous load but the new model no longer reports an invasion.
        if (b0_2.b && model != null && !model.isNomadsInvasion()) {
            try {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    Message[] messages = model.getMessages();
                    boolean z2 = false;
                    // Scans all messages for one whose type is 99; if none is found, an open
                    // RealmSelectDialog tagged "NomadsLockDialog" is dismissed, allowing state
                    // loss because this can run after the activity saved its state.
                    if (messages != null && messages.length > 0) {
                        z2 = false;
                        for (Message type : messages) {
                            if (type.getType() == 99) {
                                z2 = true;
                                continue;
                            }
                        }
                    }
                    if (!z2) {
                        Fragment nomadsLockDialog = ((MainGameActivity) activity).getSupportFragmentManager().findFragmentByTag("NomadsLockDialog");
                        if (nomadsLockDialog instanceof RealmSelectDialog) {
                            ((RealmSelectDialog) nomadsLockDialog).dismissAllowingStateLoss();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        VillageEntity model2 = this.model;
        if (model2 != null) {
            // Both flags are refreshed before super.updateContent, so the base update and
            // updateMenuVisibility see this model's values.
            b0_2.b = model2.isNomadsInvasion();
            b0_2.d = model2.isNomadsStarted();
        }
        super.updateContent();
        updateChatVisibility();
        VillageEntity model3 = this.model;
        // A new account's village carries its tutorial step: the step's handler shows it here; the
        // tutorial service (next step, reward, beginner protection) then reopens the village.
        TutorialData tutorial = model3 == null || model3.getGlobalData() == null ? null : model3.getGlobalData().getTutorialData();
        if (tutorial != null) {
            VillageViewLoader loader = this.controller;
            loader.tutorialService = AsyncServiceFactory.createAsyncService(TutorialService.class,
                    new TutorialCallback(loader.listener, loader.villageListener));
            // The village loads twice as it opens (the realm's entry, then its start): a step it
            // already shows in the same state is not shown again.
            TutorialData shown = this.tutorialData;
            boolean showing = shown != null && tutorial.getStepName().equals(shown.getStepName())
                    && tutorial.getState() == shown.getState();
            // The stored step is replaced even when it is not shown again, so the next load
            // compares against the latest state; isInTutorial makes updateChatVisibility and
            // updateMenuVisibility hide the chat and city view. A step name missing from the
            // registry shows nothing but still marks the tutorial.
            this.tutorialData = tutorial;
            this.isInTutorial = true;
            TutorialStepController step = TutorialRegistry.getStepByName(tutorial.getStepName());
            if (step != null && !showing) {
                step.showStep(tutorial, this);
            }
        }
        // Runs only when the SEASONS store equals KINGDOMS, a device UUID is set and a model
        // exists.
        if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS) && Wappier.mUUID != null
                && model3 != null) {
            String trackingId = AchievementTracker.trackingId;
            // Events go out only when the tracker's id matches the model's server date; otherwise
            // the track info is requested for the UUID instead.
            if (trackingId != null && trackingId.equals(model3.getServerDate())) {
                ArrayList<EventEntity.Event> arrayList = null;
                if (AchievementTracker.namedEvents != null && AchievementTracker.enabled) {
                    // Each achievement that applies is tracked and added to one batch: a village
                    // with an alliance and at least one personal province gives a list of two
                    // events, sent once by sendTrackedEvents.
                    if (model3.hasAlliance() && AchievementTracker.namedEvents.containsKey("FIRST_ALLIANCE_JOINED")) {
                        EventEntity.Event event = AchievementTracker.namedEvents.get("FIRST_ALLIANCE_JOINED");
                        if (event != null) {
                            arrayList = new ArrayList<>();
                            arrayList.add(event);
                            AchievementTracker.trackAction2("FIRST_ALLIANCE_JOINED");
                        }
                    }
                    if (model3.getHoldings() != null && model3.getHoldings().getPersonal() != null
                            && model3.getHoldings().getPersonal().getProvinces() != null
                            && model3.getHoldings().getPersonal().getProvinces().length > 0
                            && AchievementTracker.namedEvents.containsKey("PROVINCE")) {
                        EventEntity.Event event2 = AchievementTracker.namedEvents.get("PROVINCE");
                        if (event2 != null) {
                            if (arrayList == null) {
                                arrayList = new ArrayList<>();
                            }
                            arrayList.add(event2);
                            AchievementTracker.trackAction2("PROVINCE");
                        }
                    }
                    if (arrayList != null) {
                        AchievementTracker.sendTrackedEvents(arrayList);
                    }
                }
            } else {
                Class cls = BrabevelService.class;
                EventsServiceCallback eventsServiceCallback = new EventsServiceCallback();
                ((BrabevelService) AsyncServiceFactory.createAsyncService(cls, eventsServiceCallback)).getTrackInfo(Wappier.mUUID);
            }
        }
    }

    @Override
    public final void onChatMessageReceived(ChannelMessage msg) {
        // The payload is cast to a chat message; a payload of another type throws, and the
        // exception is only printed.
        try {
            showChatMessage((ChatTabView.Message) msg.getPayload());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateChatVisibility() {
        // The ticker is shown only with news visible, a switcher and model present, no tutorial,
        // no loading and the GOOGLE_SERVICES feature; the chat list must also be loaded, otherwise
        // it stays hidden.
        if (PelriRelV6App.isNewsVisible && this.chatMsgSwitcher != null && this.model != null && !this.isInTutorial
                && !this.isLoading) {
            if (ReleaseConfigurations.Store.SEASONS.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
                if (ChatReadState.chatListLoaded) {
                    // Available chats and the chat ban flag are copied from the model first, so
                    // the active chat id below is chosen from this village's chats.
                    ChatReadState.setChatIds(this.model.getAvailableChats());
                    ChatReadState.unreadChatFlag = this.model.isBannedInChat();
                    String channelName = ChatReadState.getActiveChatId();
                    if (channelName != null) {
                        Channel subscription = Bootstrapper.getSubscription(channelName);
                        Channel previous = this.chatSubscription;
                        // The old channel is released before the new one opens, so only one
                        // channel delivers messages to this view; the new one is opened with a
                        // history of one message.
                        if (previous != null) {
                            previous.unsubscribe(this);
                        }
                        this.chatSubscription = subscription.withHistory(1).open();
                        this.chatSubscription.subscribe(this);
                    }
                    setChatVisibility(View.VISIBLE);
                    return;
                }
                setChatVisibility(View.GONE);
                return;
            }
        }
        setChatVisibility(View.GONE);
        // Chat ids are cleared only while in the tutorial; other hidden cases keep them.
        if (this.isInTutorial) {
            ChatReadState.setChatIds(null);
        }
    }

    @Override
    public final void onResumeVillage() {
        // Unsubscribing before subscribing again keeps this listener registered once on resume.
        if (this.chatSubscription != null) {
            this.chatSubscription.unsubscribe(this);
            this.chatSubscription.subscribe(this);
        }
        super.onResumeVillage();
    }

    @Override
    public final void loadBarbarianThreats() {
        // While b0_2.b is set, a dialog with the model's nomad attack coefficient replaces the
        // base threat loading.
        if (b0_2.b) {
            DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NONE,
                    getString(R.string.view_title_barbarian_threat),
                    String.format(getString(R.string.barbarian_threat_coefficient,
                            Integer.valueOf(this.model.getNomadAttackCoef()))),
                    null).show(getDialogManager(), "BarbarianThreatDialog");
            return;
        }
        super.loadBarbarianThreats();
    }

    @Override
    public final void scrollToTab(int i, View view) {
        // Tabs map to arrows: 2 points at the buildings view, 3 at the alliance item, 5 at the
        // other-menu item and 30 at the government item; any other value does nothing. Except for
        // 3, phones expand the bottom sheet first and the arrow is posted 750 ms later, after the
        // sheet has had time to expand.
        if (i != 2) {
            if (i != 3) {
                if (i != 5) {
                    if (i == 30) {
                        if (!ScreenUtils.isTablet(getActivity())) {
                            expandBottomSheet();
                        }
                        if (this.handler4 == null) {
                            this.handler4 = new Handler();
                        }
                        this.handler4.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                GameStartRouteAlt screen = GameStartRouteAlt.this;
                                QuestGlowHelper nh = GameStartRouteAlt.getNavHelperForInventory(screen);
                                nh.showArrow(screen.governmentItem, 0, 1, screen.getDialogManager(), true, false);
                            }
                        }, 750L);
                    }
                } else {
                    if (!ScreenUtils.isTablet(getActivity())) {
                        expandBottomSheet();
                    }
                    if (this.handler4 == null) {
                        this.handler4 = new Handler();
                    }
                    this.handler4.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            GameStartRouteAlt screen = GameStartRouteAlt.this;
                            QuestGlowHelper nh = GameStartRouteAlt.getNavHelperForShop(screen);
                            nh.showArrow(screen.otherMenuItem, 0, 1, screen.getDialogManager(), true, false);
                        }
                    }, 750L);
                }
            } else {
                this.navHelper.showArrow(this.allianceItem, 0, 1, getDialogManager(), true, false);
            }
        } else {
            if (!ScreenUtils.isTablet(getActivity())) {
                expandBottomSheet();
            }
            if (this.handler4 == null) {
                this.handler4 = new Handler();
            }
            this.handler4.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    GameStartRouteAlt screen = GameStartRouteAlt.this;
                    QuestGlowHelper h = GameStartRouteAlt.getNavHelperForAlliance(screen);
                    h.showArrow(screen.buildingsView, 0, 1, screen.getDialogManager(), true, false);
                }
            }, 750L);
        }
    }

    @Override
    public final void navigateToTarget(int i, int i2, boolean z) {
        // Targets map to arrows: 321000 points at the taxes item, expanding the sheet on phones;
        // 421000 at the left panel and 1104000 at the content container, both using i2 as the
        // arrow's direction argument; 2505000 points at the ten-hours block only while it is
        // shown, otherwise reporter.report(93) is called. Other values do nothing.
        if (i == 321000) {
            if (!ScreenUtils.isTablet(getActivity())) {
                expandBottomSheet();
            }
            this.navHelper.showArrow(this.taxesMenuItem, 0, 1, getDialogManager(), z, false);
        } else if (i == 421000) {
            this.navHelper.showArrow(this.leftPanel, i2, 1, getDialogManager(), z, false);
        } else if (i == 1104000) {
            this.navHelper.showArrow(this.contentContainer, i2, 1, getDialogManager(), z, false);
        } else if (i == 2505000) {
            if (this.model.getTenHoursIncome().isShow()) {
                this.navHelper.showArrow(this.tenHoursLayout, 3, 1, getDialogManager(), false, false);
            } else {
                this.reporter.report(93);
            }
        }
    }

    @Override
    public final void updateMenuVisibility() {
        // The city view, and with it the hint, is hidden during either tutorial or while b0_2.b is
        // set.
        if (this.isInTutorial || this.isInTutorialOne || b0_2.b) {
            this.cityView.setVisibility(View.GONE);
        } else {
            this.cityView.setVisibility(View.VISIBLE);
            VillageEntity.BottomMenuHint questHint = this.model.getQuestHint();
            if (questHint != null) {
                TextView textView = this.questsHintView;
                // The hint restarts when no view animation is attached to it or the attached one
                // has not ended.
                if (textView != null && (textView.getAnimation() == null || !this.questsHintView.getAnimation().hasEnded())) {
                    AnimatorSet animatorSet = this.hintAnimatorSet;
                    if (animatorSet != null) {
                        animatorSet.cancel();
                        this.hintAnimatorSet = null;
                    }
                    // The bubble starts hidden, with zero scale and alpha, so the show animation
                    // grows and fades it in from nothing.
                    this.questsHintView.setVisibility(View.GONE);
                    this.questsHintView.setScaleX(0.0f);
                    this.questsHintView.setAlpha(0.0f);
                    this.questsHintView.setText(questHint.getGoal());
                    // The start and end listeners get the hint only through a weak reference, so
                    // they do not keep the view reachable after the fragment drops it.
                    final WeakReference weakReference = new WeakReference(this.questsHintView);
                    this.hintAnimatorSet = new AnimatorSet();
                    ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this.questsHintView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.SCALE_X, new float[]{1.0f}), PropertyValuesHolder.ofFloat(View.ALPHA, new float[]{1.0f})});
                    ofPropertyValuesHolder.addListener(new ShowViewOnStart(weakReference));
                    // Timeline with showAfter 2: the bubble appears at 2000 ms and is full at 2350
                    // ms; the second animator starts after the first ends and waits 4000 ms, so
                    // hiding runs from 6350 ms to 6700 ms.
                    ofPropertyValuesHolder.setStartDelay((long) (questHint.getShowAfter() * 1000));
                    ofPropertyValuesHolder.setDuration(350);
                    ObjectAnimator ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(this.questsHintView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.SCALE_X, new float[]{0.0f}), PropertyValuesHolder.ofFloat(View.ALPHA, new float[]{0.0f})});
                    ofPropertyValuesHolder2.setStartDelay(4000);
                    ofPropertyValuesHolder2.setDuration(350);
                    ofPropertyValuesHolder2.addListener(new HideViewOnEnd(weakReference));
                    this.hintAnimatorSet.playSequentially(new Animator[]{ofPropertyValuesHolder, ofPropertyValuesHolder2});
                    this.hintAnimatorSet.start();
                }
            }
        }
        // The footer, tab bar, government icon and taxes lock are refreshed even when cityView is hidden.
        super.updateMenuVisibility();
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        // The base change runs first; afterwards the advisor image is set again and, on tablets,
        // the global map footer label is set again.
        super.onLocaleChanged(locale);
        View view = this.cityView;
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.quests_advisor);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.village_quests_advisor);
            }
        }
        if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
            ((TextView) this.leftPanel.findViewById(R.id.footer_global_map_text)).setText(R.string.menu_item_global);
        }
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object obj) {
        super.onHoldingResult(bundle, obj);
        if (obj instanceof IgnoredUsersEntity) {
            IgnoredUsersEntity ignoredUsersEntity = (IgnoredUsersEntity) obj;
            ArrayList arrayList = new ArrayList();
            // The list is cleared even when the entity holds no ids, so an empty answer leaves no
            // user ignored. Only entries whose ignore end is 0 are kept.
            this.ignoredUserIds.clear();
            if (ignoredUsersEntity.getIgnoredUsersIds() != null) {
                for (IgnoredUserData ignoredUserData : ignoredUsersEntity.getIgnoredUsersIds()) {
                    if (ignoredUserData.getIgnoreEnd() == 0L) {
                        arrayList.add(Integer.valueOf(ignoredUserData.getUserId()));
                    }
                }
                this.ignoredUserIds.addAll(arrayList);
            }
        }
    }

    /** The village refreshes by loading itself again (it has no previous screen to return to). */
    @Override
    public void refresh() {
        // Passing null asks refreshView for a plain reload with no extra arguments.
        refreshView(null);
    }

    @Override
    public final void refreshVillage() {
        super.refreshVillage();
        // Cleared after the base refresh so that no click handler stays on the happiness container
        // once the refresh has run.
        this.happinessContainer.setOnClickListener(null);
    }

    @Override
    public final void hideBottomMenuHint() {
        TextView textView = this.questsHintView;
        // Runs only while the bubble is at least partly visible; it drops the view animation and
        // hides the bubble at once, before the base hint handling.
        if (textView != null && textView.getAlpha() > 0.0f) {
            this.questsHintView.clearAnimation();
            this.questsHintView.setAlpha(0.0f);
            this.questsHintView.setVisibility(View.GONE);
        }
        super.hideBottomMenuHint();
    }

    @Override
    public final LockHelper createFeatureLockManager() {
        // The village uses the subclass that adds the alliance and government realm locks on top
        // of the base rules.
        return new LockedFeaturesCallback();
    }

    @Override
    public final Bundle addBarHeights(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Heights are read from the laid-out views, so they are 0 before layout; a missing bottom
        // bar also gives 0, and a null bundle is replaced by a new one.
        int height = getView().findViewById(R.id.village_top_bar).getHeight();
        int i = 0;
        View view = this.bottomBarRoot;
        if (view != null) {
            i = view.getHeight();
        }
        bundle.putInt("MINIMUM_PADDING_TOP_KEY", height);
        bundle.putInt("MINIMUM_PADDING_BOTTOM_KEY", i);
        return bundle;
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // With GOOGLE_SERVICES the ticker gets its text factory, in and out animations, click
        // handling, UI-hiding registration and a listener registered with Bootstrapper; tablets
        // also wire the toggle button and a slide callback that runs once the switcher is laid
        // out.
        if (ReleaseConfigurations.Store.SEASONS.isFeatureSupported(ReleaseConfigurations.Feature.GOOGLE_SERVICES)) {
            this.chatMsgSwitcher = (TextSwitcher) view.findViewById(R.id.chat_msg);
            TextSwitcher textSwitcher = this.chatMsgSwitcher;
            if (textSwitcher != null) {
                textSwitcher.setFactory(new TextViewFactory(this));
                Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.chat_msg_in);
                Animation loadAnimation2 = AnimationUtils.loadAnimation(getContext(), R.anim.chat_msg_out);
                this.chatMsgSwitcher.setInAnimation(loadAnimation);
                this.chatMsgSwitcher.setOutAnimation(loadAnimation2);
                this.chatMsgSwitcher.setOnClickListener(this);
                this.uiHidingHelper.registerView(getActivity(), this.chatMsgSwitcher, R.id.chat_msg, R.anim.chat_enter_animation, R.anim.chat_exit_animation);
                Bootstrapper.register(new SheetAuthListener(this));
                if (ScreenUtils.isTablet(getActivity())) {
                    this.chatArrowToggle = (ImageView) view.findViewById(R.id.chat_arrow_toggle_btn);
                    this.chatGroup = (ViewGroup) view.findViewById(R.id.chat_group);
                    ((ImageButton) view.findViewById(R.id.chat_toggle_btn)).setOnClickListener(new SecondaryPanelToggleListener(this));
                    ViewUtils2.runWhenLaidOut(this.chatMsgSwitcher, new SecondaryPanelSlideCallback(this));
                }
                // The starting visibility follows whether the chat list is already loaded;
                // updateChatVisibility changes it later.
                if (ChatReadState.chatListLoaded) {
                    setChatVisibility(View.VISIBLE);
                    return;
                } else {
                    setChatVisibility(View.GONE);
                    return;
                }
            } else {
                return;
            }
        }
        // Without the feature the chat views are looked up only to be hidden.
        this.chatMsgSwitcher = (TextSwitcher) view.findViewById(R.id.chat_msg);
        this.chatGroup = (ViewGroup) view.findViewById(R.id.chat_group);
        setChatVisibility(View.GONE);
    }

    public final void expandBottomSheet() {
        BottomSheetBehavior bottomSheetBehavior2 = this.bottomSheetBehavior;
        // 4 is collapsed, 3 is expanded
        if (bottomSheetBehavior2.getState() == 4) {
            bottomSheetBehavior2.setState(3);
        }
    }

    public final void setChatVisibility(int i) {
        // Tablets show or hide the whole chat group, phones only the switcher; both are
        // null-checked.
        if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
            View view = this.chatGroup;
            if (view != null) {
                view.setVisibility(i);
            }
        } else {
            TextSwitcher textSwitcher = this.chatMsgSwitcher;
            if (textSwitcher != null) {
                textSwitcher.setVisibility(i);
            }
        }
        // Every call, whatever the visibility, also asks the chat service for the ignored users.
        Class serviceClass = ChatServise.class;
        VillageViewLoader villageViewLoader = this.controller;
        ((ChatServise) AsyncServiceFactory.createAsyncService(serviceClass, new VillageForwardCallback(villageViewLoader, villageViewLoader.listener))).getIgnoredUsers();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_village_forked;
    }

    @Override
    public final Integer[] getHideableViewTags() {
        // Six view tags that the UI-hiding helper may hide on this screen.
        return new Integer[]{Integer.valueOf(26), Integer.valueOf(20), Integer.valueOf(21), Integer.valueOf(22), Integer.valueOf(1), Integer.valueOf(34)};
    }

    public final void showChatMessage(ChatTabView.Message message) {
        if (message != null) {
            ChatTabView.Message message2 = this.lastChatMessage;
            // A message equal to the last one shown is skipped, as is any message that arrives
            // before the fragment is added or without a switcher.
            if (message2 == null || !message.equals(message2)) {
                if (isAdded() && this.chatMsgSwitcher != null) {
                    // Messages from ignored users keep the previous text on screen
                    if (this.ignoredUserIds.contains(message.getUserId())) {
                        SpannableStringBuilder text = ChatTabView.buildMessageText(this.lastChatMessage, PelriRelV6App.instance.getResources());
                        this.chatMsgSwitcher.setText(text);
                        return;
                    }
                    // The last message is kept before its text is set, so a repeat of it is
                    // skipped next time.
                    this.lastChatMessage = message;
                    SpannableStringBuilder text = ChatTabView.buildMessageText(message, PelriRelV6App.instance.getResources());
                    this.chatMsgSwitcher.setText(text);
                }
            }
        }
    }

    @Override
    public final void initTopBar(View view) {
        // After the base top bar is set up, tags 15, 74 and 75 are taken off the UI-hiding helper,
        // so it no longer hides those views here.
        super.initTopBar(view);
        this.uiHidingHelper.unregisterView(15);
        this.uiHidingHelper.unregisterView(74);
        this.uiHidingHelper.unregisterView(75);
    }

    @Override
    public final void onCleanup() {
        // The base cleanup runs first, then this view stops listening on the chat channel.
        super.onCleanup();
        Channel subscription = this.chatSubscription;
        if (subscription != null) {
            subscription.unsubscribe(this);
        }
    }
}
