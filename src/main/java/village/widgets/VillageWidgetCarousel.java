/*
 * Runs a left and a right slot of village widgets, each rotating through a panel's widgets on a
 * main-thread timer. showWidgets registers a slot, binds its first widget and then posts a
 * runnable that reposts itself. Each tick calls advanceSlot, which trades the two image holders of
 * the slot: the old front shrinks and slides out, the back one pops in and slides to its place.
 * bindWidget then fills the new front's image, countdown and bonus labels. The panel is reached
 * only through a weak reference, and timing and expiry callbacks go quiet once that view is gone.
 */
package village.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.DiamondDiscountPromoWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PromotionData;
import org.pelrirel.android.v6.mvc.entity.village.widgets.WorldBoss;
import org.pelrirel.android.v6.mvc.view.UIHidingHelper;
import org.pelrirel.android.v6.util.ViewUtils;

import app.task.AppUtils;
import app.village2.VillageView;
import ui.countdown.CountdownTimer;

public final class VillageWidgetCarousel implements CountdownTimer.CountdownListener {

    /**
     * Weak, so the carousel does not keep the view alive. Every callback checks that it still
     * resolves before doing anything.
     */
    public WeakReference<VillageView> panelRef;

    /**
     * Zero means no pause time is recorded. In that case bindWidget takes nothing off the timer.
     */
    public long pauseStartTime;

    /**
     * Used by every bindWidget call without a null check, so it must be set before any widget is
     * bound.
     */
    public CountdownTimer countdownTicker;
    public WidgetSlot leftSlot;
    public WidgetSlot rightSlot;
    /**
     * Also used by createSlot to compute hiddenX, so it must be set before slots are created.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Top padding used by showTextLabel. The next two are used by the paired diamonds and chest
     * labels.
     */
    public int textPaddingTop;
    public int rightTextPaddingTop;
    public int leftTextPaddingTop;

    /**
     * Called from the countdown timer with the id of a container. It picks the matching slot and,
     * during the first load, fades its front image out, then always asks the panel to reload.
     */
    @Override
    public final void onErrorCode(int containerId) {
        VillageView panel = panelRef != null ? panelRef.get() : null;
        if (panel != null) {
            if (panel.firstLoad) {
                // Three ids count as left: the left container and both left image ids. Any other
                // id goes to the right slot.
                boolean isLeft = containerId == R.id.widgets_left ||
                        containerId == R.id.widget_left_1 ||
                        containerId == R.id.widget_left_2;
                WidgetSlot slot = isLeft ? leftSlot : rightSlot;
                if (slot != null &&
                        slot.frontHolder != null &&
                        slot.frontHolder.image != null) {
                    slot.frontHolder.image.animate().setDuration(200L).alpha(0.0f);
                }
            }
            // The reload happens whether or not the fade ran, as long as the panel is still alive.
            panel.reloadVillage(true);
        }
    }

    /**
     * State for one side. The front holder is on screen and the back holder waits off screen, and
     * advanceSlot swaps the two.
     */
    public static final class WidgetSlot {
        public View container;
        public WidgetViews frontHolder;
        public WidgetViews backHolder;
        /**
         * X positions for the image when on screen and when moved off screen, set once in
         * createSlot.
         */
        public float shownX;
        public float hiddenX;
        /**
         * 3 and 5 are the Android Gravity values for left and right. showWidgets uses this to
         * choose the enter and exit animations.
         */
        public int gravity;
        public int currentIndex;
        /**
         * A main-looper handler, so rotation runs on the UI thread. showWidgets clears it before
         * it schedules anything new.
         */
        public Handler handler;
    }

    public static final class WidgetViews {
        public int viewId;
        public URLImageView image;
        public TextView timerLabel;
        public TextView diamondsLabel;
        public TextView chestLabel;
        public TextView discountLabel;
        public VillageWidget.Type widgetType;
    }

    /**
     * Turns one slot forward: the back holder becomes the front and shows nextWidget, while the
     * old front animates away. The swap of references means that the next call reverses the roles
     * again.
     */
    public static void advanceSlot(VillageWidgetCarousel owner, final WidgetSlot slot, VillageWidget nextWidget, boolean leftSide) {
        final WidgetViews oldFront = slot.frontHolder;
        final WidgetViews newFront = slot.backHolder;
        // The back image may have been GONE since shrinkAndHide, so it is shown and raised above
        // the leaving image before it moves.
        newFront.image.setVisibility(View.VISIBLE);
        newFront.image.bringToFront();

        // Old front slides out
        shrinkAndHide(slot, oldFront);

        // New front slides in
        newFront.image.animate().setInterpolator(new DecelerateInterpolator()).setDuration(250L)
                .setListener(new ScaleResetListener(newFront)).scaleX(1.3f).scaleY(1.3f);

        // Starts from the image's current X, normally hiddenX, and travels to shownX in 500 ms.
        // This matches the 2 × 250 ms scale steps.
        ObjectAnimator shown = ObjectAnimator.ofFloat(newFront.image, View.X, newFront.image.getX(), slot.shownX);
        shown.setInterpolator(new AccelerateDecelerateInterpolator());
        shown.setDuration(500L).start();

        // Swap front/back
        slot.frontHolder = newFront;
        slot.backHolder = oldFront;
        // Elapsed pause time is taken off the timer here, because this widget was not bound when
        // the pause began.
        owner.bindWidget(slot.container.getContext(), newFront, nextWidget, true);
    }

    /**
     * Looks up the image under parent, and its four labels in the image's frame, and starts them all
     * GONE; any missing id fails here with a null pointer or cast error.
     */
    public static WidgetViews createViewHolder(int imageId, View parent) {
        WidgetViews holder = new WidgetViews();
        holder.image = (URLImageView) parent.findViewById(imageId);
        holder.image.setVisibility(View.GONE);
        // The labels lie over the image in the frame that holds it, one frame a holder.
        View frame = (View) holder.image.getParent();
        holder.timerLabel = (TextView) frame.findViewById(R.id.village_widget_timer);
        holder.timerLabel.setVisibility(View.GONE);
        holder.diamondsLabel = (TextView) frame.findViewById(R.id.village_widget_diamonds);
        holder.diamondsLabel.setVisibility(View.GONE);
        holder.chestLabel = (TextView) frame.findViewById(R.id.village_widget_chest);
        holder.chestLabel.setVisibility(View.GONE);
        holder.viewId = imageId;
        holder.discountLabel = (TextView) frame.findViewById(R.id.diamond_discount_percent_tv);
        holder.discountLabel.setVisibility(View.GONE);
        return holder;
    }

    /**
     * Builds a slot from a container and two image ids and works out its positions. For example,
     * with leftInset 20, rightInset 300 and imageWidth 100, a left slot has shownX 20 and hiddenX
     * -120. A right slot has shownX 300 and hiddenX 20*2 + 300 + 100 = 440.
     */
    public final WidgetSlot createSlot(View root, int containerId, int frontImageId, int backImageId, int leftInset, int rightInset, final boolean leftSide) {
        final WidgetSlot slot = new WidgetSlot();
        slot.shownX = leftSide ? leftInset : rightInset;
        slot.hiddenX = leftSide ? -(leftInset + imageWidth) : leftInset * 2 + (rightInset + imageWidth);
        slot.container = root.findViewById(containerId);
        slot.frontHolder = createViewHolder(frontImageId, slot.container);
        final WidgetViews back = createViewHolder(backImageId, slot.container);
        slot.backHolder = back;
        // Left slots get Gravity.LEFT (3) and right slots Gravity.RIGHT (5).
        slot.gravity = leftSide ? 3 : 5;

        // The back holder starts hidden: the listener runs shrinkAndHide on it, which moves it to
        // hiddenX and then sets it GONE.
        ViewUtils.onNextGlobalLayout(back.image, new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                shrinkAndHide(slot, slot.backHolder);
            }
        });

        slot.handler = new Handler(Looper.getMainLooper());
        return slot;
    }

    /**
     * Starts or restarts a slot for a panel. An empty or null panel hides the container. One
     * widget is bound with no rotation. More than one starts a repeating switch.
     */
    public final void showWidgets(final WidgetSlot slot, VillageEntity.WidgetPanel panel, UIHidingHelper uiHidingHelper, final boolean leftSide) {
        // Stops any rotation from an earlier call, so only one loop runs for each slot.
        slot.handler.removeCallbacksAndMessages(null);
        if (panel != null && panel.getWidgets() != null && panel.getWidgets().length != 0) {
            final Context context = slot.container.getContext();
            int showAnim = slot.gravity == 3 ? R.anim.item_left_enter_animation : R.anim.item_right_enter_animation;
            int hideAnim = slot.gravity == 3 ? R.anim.item_left_exit_animation : R.anim.item_right_exit_animation;
            uiHidingHelper.registerView(context, slot.container, slot.container.getId(), showAnim, hideAnim);

            final VillageWidget[] widgets = panel.getWidgets();
            VillageWidget firstWidget;
            // With a single widget nothing is scheduled, and the index stays 0.
            if (widgets.length == 1) {
                slot.currentIndex = 0;
                firstWidget = widgets[0];
            } else {
                VillageEntity.WidgetConfig config = panel.getConfig();
                // A start index past the end is wrapped to 0 below. For example, index 5 with 3
                // widgets starts at 0.
                slot.currentIndex = config.getWidgetStartIndex();
                final long switchDelay = config.getSwitchSeconds() * 1000L;
                // The first switch comes early by the offset. For example, switchSeconds 10 and
                // offset 3 give a 10000 ms period and a first switch at 7000 ms.
                long firstSwitchDelay = switchDelay - config.getInitialSwitchSecondsOffset() * 1000L;
                if (slot.currentIndex >= widgets.length) {
                    slot.currentIndex = 0;
                }
                firstWidget = widgets[slot.currentIndex];
                final boolean sameType = slot.frontHolder.widgetType == null ||
                        firstWidget.getWidgetType() == slot.frontHolder.widgetType;
                // When the type changes, the first widget arrives through advanceSlot after 800
                // ms. The first switch is pushed back by the same amount, for example 7800 ms.
                if (!sameType) {
                    firstSwitchDelay += 800L;
                }

                // Moves on one widget, wrapping to 0 after the last one (index 2 of 3 goes to 0),
                // then reposts itself every switchDelay ms. The loop ends only when the panel is
                // gone or showWidgets clears the handler.
                slot.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WeakReference<VillageView> ref = panelRef;
                        if (ref != null) {
                            VillageView view = ref.get();
                            if (view != null) {
                                // Outside the first-load state the widget stays the same, but the
                                // loop keeps running and resumes advancing later.
                                if (view.firstLoad) {
                                    int nextIndex = slot.currentIndex + 1;
                                    if (nextIndex >= widgets.length) {
                                        nextIndex = 0;
                                    }
                                    slot.currentIndex = nextIndex;
                                    advanceSlot(VillageWidgetCarousel.this, slot, widgets[slot.currentIndex], leftSide);
                                }
                                slot.handler.postDelayed(this, switchDelay);
                            }
                        }
                    }
                }, firstSwitchDelay);
            }

            slot.container.setVisibility(View.VISIBLE);
            // A holder with no type yet, or one that already shows this type, is updated in place.
            // Otherwise the change is animated as a slide after 800 ms.
            if (slot.frontHolder.widgetType == null || firstWidget.getWidgetType() == slot.frontHolder.widgetType) {
                bindWidget(context, slot.frontHolder, firstWidget, false);
            } else {
                slot.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        advanceSlot(VillageWidgetCarousel.this, slot, firstWidget, leftSide);
                    }
                }, 800L);
            }
        } else {
            // Unregistering stops the hiding helper from bringing back a container that has
            // nothing to show.
            uiHidingHelper.unregisterView(slot.container.getId());
            slot.container.setVisibility(View.GONE);
        }
    }

    /**
     * Shows one widget in a holder: opacity, countdown, extra labels, image and click target.
     * adjustForElapsed takes the time since pauseStartTime off the server time left.
     */
    public final void bindWidget(Context context, WidgetViews holder, VillageWidget widget, boolean adjustForElapsed) {
        holder.widgetType = widget.getWidgetType();
        long secondsLeft;
        // Undoes the fade from onErrorCode so that a reused holder becomes visible again.
        if (holder.image.getAlpha() < 1.0f) {
            holder.image.animate().setDuration(200L).alpha(1.0f).start();
        }
        // Drops any countdown still running for this holder, so only one task is keyed to its
        // viewId.
        countdownTicker.removeTimer(holder.viewId);
        long millisLeft = widget.getTimeLeft() * 1000L;
        // For example, a time left of 60 s is 60000 ms. If pauseStartTime was 15000 ms ago, 45000
        // ms remain.
        if (adjustForElapsed) {
            secondsLeft = System.currentTimeMillis();
            secondsLeft = pauseStartTime == 0L ? 0L : (secondsLeft - pauseStartTime);
            millisLeft -= secondsLeft;
        }
        // Widgets without a timer skip to the image part. Their timer label is hidden and the
        // extra labels are not touched.
        if (widget.isHasTimer()) {
            if (millisLeft > 0L) {
                String timerText = AppUtils.formatDuration(millisLeft, true, false);
                holder.timerLabel.setText(timerText);
                countdownTicker.schedule(new CountdownTimer.CountdownTask(millisLeft, holder.viewId, holder.timerLabel));

                // The timer padding is 0 unless a boss case sets it, which clears any padding left
                // from an earlier widget.
                int leftPadding = 0;
                int rightPadding = 0;
                // Cases are positions in the declaration order of VillageWidget.Type
                switch (widget.getWidgetType().ordinal()) {
                    default:
                        holder.chestLabel.setVisibility(View.GONE);
                        holder.diamondsLabel.setVisibility(View.GONE);
                        holder.discountLabel.setVisibility(View.GONE);
                        break;
                    // The discount cases rely on these types being DiamondDiscountPromoWidget. A
                    // null percent leaves every label as it was.
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                        DiamondDiscountPromoWidget discountWidget = (DiamondDiscountPromoWidget) widget;
                        String percent = discountWidget.getPercent();
                        if (percent != null) {
                            holder.diamondsLabel.setVisibility(View.GONE);
                            holder.chestLabel.setVisibility(View.GONE);
                            holder.discountLabel.setText(percent);
                            holder.discountLabel.setVisibility(View.VISIBLE);
                        }
                        break;
                    // The boss cases only add timer padding and hide the extra labels.
                    case 0:
                    case 1:
                        leftPadding = context.getResources().getDimensionPixelOffset(R.dimen.village_widget_timer_padding_left_boss);
                        rightPadding = context.getResources().getDimensionPixelOffset(R.dimen.village_widget_timer_padding_right_boss);
                        holder.chestLabel.setVisibility(View.GONE);
                        holder.diamondsLabel.setVisibility(View.GONE);
                        holder.discountLabel.setVisibility(View.GONE);
                        break;
                    // Promotion widgets show the diamonds and chest bonuses together, or the one
                    // that is present through showTextLabel. When both are missing, both labels
                    // are hidden.
                    case 2:
                        PromotionData promoWidget = (PromotionData) widget;
                        PromotionData.BonusPercent bonusPercent = promoWidget.getBonusPercent();
                        if (bonusPercent != null) {
                            holder.discountLabel.setVisibility(View.GONE);
                            String chestText = bonusPercent.getChest();
                            String diamondsText = bonusPercent.getDiamonds();
                            // LayoutParams(-2, -2) means wrap content in both directions. Diamonds
                            // go left with a dp10 margin, and the chest goes right.
                            if (chestText != null && diamondsText != null) {
                                // Configure diamonds label
                                FrameLayout.LayoutParams diamondsParams = new FrameLayout.LayoutParams(-2, -2);
                                diamondsParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                                holder.diamondsLabel.setLayoutParams(diamondsParams);
                                holder.diamondsLabel.setText(diamondsText);
                                holder.diamondsLabel.setPadding(0, leftTextPaddingTop, 0, 0);
                                holder.diamondsLabel.setVisibility(View.VISIBLE);

                                // Configure chest label
                                holder.chestLabel.setText(chestText);
                                FrameLayout.LayoutParams chestParams = new FrameLayout.LayoutParams(-2, -2);
                                chestParams.gravity = 5;
                                // A chest text longer than two characters gets the smaller right
                                // margin. For example, "50%" uses dp8 and "5%" uses dp18.
                                if (holder.chestLabel.getText().toString().length() > 2) {
                                    chestParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp8);
                                } else {
                                    chestParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp18);
                                }
                                holder.chestLabel.setLayoutParams(chestParams);
                                holder.chestLabel.setPadding(0, rightTextPaddingTop, 0, 0);
                                holder.chestLabel.setVisibility(View.VISIBLE);
                            } else {
                                if (diamondsText != null) {
                                    showTextLabel(context, holder, diamondsText);
                                } else if (chestText != null) {
                                    showTextLabel(context, holder, chestText);
                                } else {
                                    holder.diamondsLabel.setVisibility(View.GONE);
                                    holder.chestLabel.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                }
                // Set after the switch so that the padding chosen there applies.
                holder.timerLabel.setPadding(leftPadding, 0, rightPadding, 0);
                holder.timerLabel.setVisibility(View.VISIBLE);
            } else if (millisLeft <= 0L) {
                // An expired timer triggers a reload, except for a WorldBoss whose time status is
                // 3 or 5, which only hides its label.
                VillageView panel = panelRef.get();
                if (panel != null) {
                    if (widget instanceof WorldBoss) {
                        WorldBoss boss = (WorldBoss) widget;
                        int timeStatus = boss.getTimeStatus();
                        if (timeStatus == 3 || timeStatus == 5) {
                            holder.timerLabel.setVisibility(View.GONE);
                        } else {
                            panel.reloadVillage(false);
                        }
                    } else {
                        panel.reloadVillage(false);
                    }
                }

            }
        } else {
            holder.timerLabel.setVisibility(View.GONE);
        }


        URLImageView image = holder.image;
        image.setVisibility(View.VISIBLE);
        // The local Arabic drawable replaces the URL image only when the language is "ar" or "fa"
        // and the type is ALLIANCE_PREMIUM_REWARDS. Tournament widgets without a URL use a bundled
        // drawable.
        String imageUrl = widget.getImageUrl();
        if (imageUrl != null) {
            int releaseConfiguration = ReleaseConfigurations.Store.SEASONS.getCode();
            if (!PelriRelV6App.defaultLanguage.equals("ar") && !PelriRelV6App.defaultLanguage.equals("fa") ||
                    widget.getWidgetType() != VillageWidget.Type.ALLIANCE_PREMIUM_REWARDS) {
                image.loadImage(imageWidth, imageHeight, imageUrl);
            } else {
                image.loadResource(R.drawable.alliance_premium_widget_arabic, -1, -1);
            }
        } else if (widget.getWidgetType() == VillageWidget.Type.TOURNAMENT) {
            image.setImageResourceId(R.drawable.widget_tournament);
        }
        // A new listener on each bind, so a click opens the widget currently shown and not an
        // earlier one.
        image.setOnClickListener(new WidgetClickListener(this, widget));
    }

    // Shows a single bonus value in the chest label
    public final void showTextLabel(Context context, WidgetViews holder, String textValue) {
        // A single value goes in the chest label, set to the left (gravity 3). The diamonds label
        // is hidden.
        holder.diamondsLabel.setVisibility(View.GONE);
        holder.chestLabel.setText(textValue);
        FrameLayout.LayoutParams chestParams = new FrameLayout.LayoutParams(-2, -2);
        chestParams.gravity = 3;
        holder.chestLabel.setLayoutParams(chestParams);
        // Longer text gets less left padding. For example, "100" uses dp15 and "7" uses dp25.
        if (holder.chestLabel.getText().toString().length() > 2) {
            holder.chestLabel.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp15),
                    textPaddingTop, 0, 0);
        } else {
            holder.chestLabel.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dp25),
                    textPaddingTop, 0, 0);
        }
        holder.chestLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.f);
        holder.chestLabel.setVisibility(View.VISIBLE);


    }

    /**
     * Shrinks the image to 0.7 and back to 1.0, taking 250 ms each way, while it slides to
     * hiddenX. At the end it hides the image and its labels. Putting the scale back means a holder
     * that later returns as the front starts at normal size.
     */
    public static void shrinkAndHide(final WidgetSlot slot, final WidgetViews holder) {
        holder.image.animate().setInterpolator(new DecelerateInterpolator()).setDuration(250L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // This second step starts only when the shrink ends, so the holder is GONE
                        // at about 500 ms, in step with the slide.
                        holder.image.animate().setInterpolator(new AccelerateInterpolator()).setDuration(250L)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        holder.image.setVisibility(View.GONE);
                                        // Its labels go with it, so the next front's labels stand alone.
                                        holder.timerLabel.setVisibility(View.GONE);
                                        holder.diamondsLabel.setVisibility(View.GONE);
                                        holder.chestLabel.setVisibility(View.GONE);
                                        holder.discountLabel.setVisibility(View.GONE);
                                    }
                                })
                                .scaleX(1.0f).scaleY(1.0f);
                    }
                })
                .scaleX(0.7f).scaleY(0.7f);
        // Runs alongside the scale steps. It starts from the current X, so a holder already at
        // hiddenX (such as the back holder at setup) does not move.
        ObjectAnimator hide = ObjectAnimator.ofFloat(holder.image, View.X, holder.image.getX(), slot.hiddenX);
        hide.setInterpolator(new AccelerateDecelerateInterpolator());
        hide.setDuration(500L).start();
    }
}
