/*
 * Abstract base screen for the village. It inflates a subclass-supplied inactive layout, builds a
 * bottom menu and side footer panels, and registers them with a UIHidingHelper that shows them
 * when the view is ready or cleared. On tablets it also wires a diamond counter, a
 * temporary-diamonds group and an embedded village fragment; on phones it hides the title diamond
 * button instead. Menu taps flow through one shared MenuClickListener keyed by integer tags and
 * reach the abstract onMenuItemSelected. The side panels slide out once their ornaments are
 * measured, and refresh acts as a two-press exit.
 */
package login;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Locale;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.UIHidingHelper;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.FeatureFlag;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.village.entity.VillageModel;

import app.mvc.controller.Controller;
import ui.countdown.CountdownTimer;
import toast.MessageToaster;
import view.GlobalLayoutObserver;

@ViewForked(VillageBaseFragment.class)
public abstract class VillageFragment<E extends Serializable, C extends Controller> extends AbstractView<E, C> {
    /**
     * Duration for the side-panel margin animations, read from resources in initViews before the
     * footer animators use it.
     */
    public int animDuration;
    public TextView badgeLabelText;
    public TextView footerCenterText;
    public TextView footerLeftText;
    public TextView footerRightText;
    public View leftPanel;
    /**
     * Time of the last press that showed the exit notice; it starts at zero, so the first press
     * always shows the notice.
     */
    public long lastBackPressTime;
    public TextView menuCountText;
    public TextView menuLabelText;
    public TextView menuTimeText;
    public TextView messagesBadge;
    public View rightPanel;
    /**
     * Cancelled in onDestroyView when set.
     */
    public CountdownTimer subscription;
    public TextView titleText;
    /**
     * Created in initViews and null before it, hence the null checks in onViewReady and
     * clearContent.
     */
    public UIHidingHelper hidingHelper;
    /**
     * Set only on tablets, so updateContent does nothing on phones.
     */
    public IOVillageView villageView;
    public HorizontalScrollMenu bottomMenu;
    /**
     * The diamond fields and inactiveTitle are assigned only in the tablet branch of initViews and
     * stay null on phones.
     */
    public View diamondLayout;
    public ImageView diamondIcon;
    public TextView diamondText;
    public View tempDiamondsGroup;
    public TextView tempDiamondsCount;
    public TextView tempDiamondsTime;
    public TextView realmDiamondsLabel;
    public TextView inactiveTitle;
    /**
     * Created with the fragment and shared by every menu item, the diamond layout and both footer
     * icons.
     */
    public final MenuClickListener menuClickListener = new MenuClickListener(this);
    /**
     * changeRealmButton and castlesButton are set by setupMenuItems, and castlesButton only when
     * isV60 is true.
     */
    public View changeRealmButton;
    public View castlesButton;
    public TextView subtitleText;
    public TextView infoText;

    /**
     * Static accessor for the controller field of the given fragment.
     */
    public static Controller controllerOf(VillageFragment<?, ?> villageFragment) {
        return villageFragment.controller;
    }

    /**
     * Layout resource that initViews inflates into the inactive-content container.
     */
    public abstract int getInactiveLayoutId();

    /**
     * Receives every menu tag except -1: for example 9 from the settings icon, 16 from the
     * messages icon, or 6 to 15 from bottom menu items.
     */
    public abstract void onMenuItemSelected(int i);

    @Override
    public int getLayoutId() {
        return R.layout.background_village;
    }

    /** Back on this screen from another one, its menu answers taps again (a tap disabled it). */
    @Override
    public void reload(Bundle extras) {
        super.reload(extras);
        enableLayout();
    }

    @Override
    public void onViewReady(Bundle bundle) {
        super.onViewReady(bundle);
        enableLayout();
        if (this.hidingHelper != null) {
            this.hidingHelper.showAll(null);
        }
    }

    @Override
    public final boolean isActive() {
        return !ScreenUtils.isTablet(PelriRelV6App.instance);
    }

    @Override
    public boolean usesSimpleState() {
        return ScreenUtils.isTablet(getActivity());
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void restartView(Bundle callbackData) {
    }

    @Override
    public final void refresh() {
        // a second press within one second sends the app to the background
        long currentTimeMillis = System.currentTimeMillis();
        // Presses at 5000 and 5800 ms are 800 ms apart, so the task moves to the back; at 5000 and
        // 6200 ms the second press shows the notice again and resets the timer. A gap of exactly
        // 1000 ms also counts as a second press.
        if (currentTimeMillis - this.lastBackPressTime > 1000L) {
            this.lastBackPressTime = currentTimeMillis;
            MessageToaster.show(getActivity(), getLabel(R.string.exit_app_notify_text), 1);
        } else {
            getActivity().moveTaskToBack(true);
        }
    }

    @Override
    public final void clearContent() {
        super.clearContent();
        // Shows the panels again only when at least one of them is not hidden.
        if (this.hidingHelper != null && !this.hidingHelper.allHidden()) {
            this.hidingHelper.showAll(null);
        }
    }

    @Override
    public void initViews(View view) {
        ViewGroup inactiveContent = (ViewGroup) view.findViewById(R.id.village_inactive_content);
        // The inactive content comes from the subclass layout and is inflated into the container
        // on every view creation, before the subclasses look up its views.
        getLayoutInflater().inflate(getInactiveLayoutId(), inactiveContent);
        // Read before initFooter builds the panel animators that use it.
        this.animDuration = getResources().getInteger(R.integer.village_side_elements_initial_anim_duration);
        PelriRelV6App.currentType = 0;
        // A fresh helper for each view creation; the panels registered below use ids 1 to 4, and 5
        // for the tablet diamond layout.
        this.hidingHelper = new UIHidingHelper();
        if (ScreenUtils.isTablet(getActivity())) {
            this.inactiveTitle = (TextView) view.findViewById(R.id.village_inactive_content_title);
            this.inactiveTitle.setText(getTitleText());
            this.diamondLayout = view.findViewById(R.id.diamond_layout);
            // Tag -1 sends diamond taps to the fade-in branch of the shared listener instead of
            // onMenuItemSelected.
            this.diamondLayout.setTag(-1);
            this.diamondLayout.setOnClickListener(this.menuClickListener);
            this.hidingHelper.registerView(getActivity(), this.diamondLayout, 5, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation);
            View marginRightView = this.diamondLayout.findViewById(R.id.top_bar_side_ornament_right);
            ViewTreeObserver observer = this.diamondLayout.getViewTreeObserver();
            GlobalLayoutObserver observerHelper = new GlobalLayoutObserver(observer);
            // The same margin-slide pattern as the footer panels, driven by the diamond layout's
            // right ornament.
            observerHelper.addListener(new MarginSlideLayoutListener(this, marginRightView, observerHelper));
            this.diamondIcon = (ImageView) view.findViewById(R.id.diamond_icon);
            // The cast requires the icon's drawable to be an AnimationDrawable, and the animation
            // starts only if it is not already running.
            AnimationDrawable animationDrawable = (AnimationDrawable) this.diamondIcon.getDrawable();
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
            this.diamondText = (TextView) this.diamondLayout.findViewById(R.id.diamond_text);
            this.tempDiamondsGroup = view.findViewById(R.id.temp_diamonds_group);
            // Setting a listener makes the group clickable, so it consumes taps on its area.
            View.OnClickListener noop = new NoOpClickListener(this);
            this.tempDiamondsGroup.setOnClickListener(noop);
            this.tempDiamondsCount = (TextView) view.findViewById(R.id.temp_diamonds_count);
            this.tempDiamondsTime = (TextView) view.findViewById(R.id.temp_diamonds_time);
            // The village view is a child fragment found by id, cast to IOVillageView, and given
            // its event listener along with the feature flag state.
            this.villageView = (IOVillageView) getChildFragmentManager().findFragmentById(R.id.village_main_3d);
            VillageListener2 viewEventListener = new VillageListener2(this);
            getActivity();
            boolean isFeatureFlagEnabled = FeatureFlag.isEnabled();
            this.villageView.setVillageListener(viewEventListener, isFeatureFlagEnabled, true);
        } else {
            // On phones the title diamond button becomes INVISIBLE, so it keeps its space in the
            // layout.
            this.titleDiamondButton.setVisibility(4);
        }
        // Looked up on both form factors; onLocaleChanged checks it for null.
        this.realmDiamondsLabel = (TextView) view.findViewById(R.id.realm_over_diamonds_label);
        // initFooter relies on hidingHelper and animDuration, which are both set above.
        initFooter(view);
        resetViewPadding();
    }

    @Override
    public void onLocaleChanged(Locale newLocale) {
        super.onLocaleChanged(newLocale);
        // inactiveTitle exists only on tablets, so phones update the screen title through setTitle
        // instead.
        if (ScreenUtils.isTablet(getActivity())) {
            this.inactiveTitle.setText(getTitleText());
        } else {
            setTitle(getTitleText());
        }
        if (this.realmDiamondsLabel != null) {
            this.realmDiamondsLabel.setText(getLabel(R.string.realm_over_diamonds_info));
        }
        // Relabels the bottom menu after the locale change, using the same tags the items were
        // added with.
        setupMenuLabels(this.bottomMenu);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // The timer is cancelled before the parent tears the view down.
        if (this.subscription != null) {
            this.subscription.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void updateContent() {
        // Passes a fixed VillageModel with values 101 and 1, an empty list, an image path and
        // false; it is not built from the entity.
        if (this.villageView != null) {
            this.villageView.updateVillage(new VillageModel(101, 1, new LinkedList<>(), "/stage_3/b_1.jpg", false));
        }
    }

    /**
     * Adds items in display order with their tags. With isV60 true the tags are 6, 7, 8, then 13,
     * 10, 12, 11, seven items in all; otherwise 15 followed by the same four, five items.
     */
    public final void setupMenuItems(HorizontalScrollMenu menu, MenuClickListener menuClickListener, boolean isV60) {
        if (isV60) {
            this.castlesButton = menu.addMenuItem(R.string.menu_item_castles, R.drawable.img_menu_castles, 6, menuClickListener);
            menu.addMenuItem(R.string.menu_item_profile, R.drawable.img_menu_profile, 7, menuClickListener);
            menu.addMenuItem(R.string.menu_item_rankings, R.drawable.img_menu_ranking, 8, menuClickListener);
        } else {
            menu.addMenuItem(R.string.menu_item_premium, R.drawable.img_menu_premium, 15, menuClickListener);
        }
        menu.addMenuItem(R.string.menu_item_realm_info, R.drawable.calendar_bottom_bar, 13, menuClickListener);
        this.changeRealmButton = menu.addMenuItem(R.string.menu_item_change_realm, R.drawable.img_switch_realm, 10, menuClickListener);
        menu.addMenuItem(R.string.menu_item_help, R.drawable.img_menu_help, 12, menuClickListener);
        menu.addMenuItem(R.string.menu_item_logout, R.drawable.img_logout, 11, menuClickListener);
    }

    /**
     * Registers the footer scroll view (1), centre (2), right panel (3) and left panel (4) with
     * hidingHelper. It attaches a one-shot margin slide to each side panel and wires the settings
     * icon (tag 9) and messages icon (tag 16) to the shared listener.
     */
    public void initFooter(View view) {
        this.bottomMenu = (HorizontalScrollMenu) view.findViewById(R.id.bottom_menu);
        View scrollView = this.bottomMenu.findViewById(R.id.scroll_view);
        this.hidingHelper.registerView(getActivity(), scrollView, 1, R.anim.footer_enter_animation, R.anim.footer_exit_animation);
        View centerPanel = this.bottomMenu.findViewById(R.id.footer_center);
        this.hidingHelper.registerView(getActivity(), centerPanel, 2, R.anim.footer_enter_animation, R.anim.footer_exit_animation);
        this.rightPanel = this.bottomMenu.findViewById(R.id.footer_right_panel);
        this.hidingHelper.registerView(getActivity(), this.rightPanel, 3, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation);
        final View marginRightView = this.bottomMenu.findViewById(R.id.footer_side_ornament_right);
        final ViewTreeObserver observer = this.rightPanel.getViewTreeObserver();
        final GlobalLayoutObserver observerHelper = new GlobalLayoutObserver(observer);
        observerHelper.addListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // started keeps the slide from running more than once across repeated layout passes.
            boolean started = false;

            @Override
            public final void onGlobalLayout() {
                // slide the right panel out by the ornament's width once it has been measured
                int endPosition = -marginRightView.getWidth();
                // A width of 0 means the ornament is not yet measured, so the listener waits for a
                // later pass. With a 24 px ornament, rightMargin animates from its current value
                // to -24.
                if (!this.started && endPosition != 0) {
                    final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) VillageFragment.this.rightPanel.getLayoutParams();
                    ValueAnimator anim = ValueAnimator.ofInt(params.rightMargin, endPosition);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator animation) {
                            // Each frame writes into the same params object and requests a layout
                            // so the new margin takes effect.
                            params.rightMargin = ((Integer) animation.getAnimatedValue()).intValue();
                            VillageFragment.this.rightPanel.requestLayout();
                        }
                    });
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(VillageFragment.this.animDuration);
                    anim.start();
                    this.started = true;
                }
                // The listener is removed only after the slide has started and only while the
                // observer is alive; until then it keeps receiving layout passes.
                if (this.started && observerHelper.observer.isAlive()) {
                    observerHelper.removeListener(this);
                }
            }
        });
        this.leftPanel = this.bottomMenu.findViewById(R.id.footer_left_panel);
        this.hidingHelper.registerView(getActivity(), this.leftPanel, 4, R.anim.item_left_enter_animation, R.anim.item_left_exit_animation);
        final View marginLeftView = this.bottomMenu.findViewById(R.id.footer_side_ornament_left);
        final ViewTreeObserver observerLeft = this.leftPanel.getViewTreeObserver();
        final GlobalLayoutObserver observerLeftHelper = new GlobalLayoutObserver(observerLeft);
        observerLeftHelper.addListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            boolean started = false;

            @Override
            public final void onGlobalLayout() {
                // slide the left panel out by the ornament's width once it has been measured
                int endPosition = -marginLeftView.getWidth();
                // Mirrors the right-panel slide using leftMargin and the left ornament's width.
                if (!this.started && endPosition != 0) {
                    final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) VillageFragment.this.leftPanel.getLayoutParams();
                    ValueAnimator anim = ValueAnimator.ofInt(params.leftMargin, endPosition);
                    anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator animation) {
                            params.leftMargin = ((Integer) animation.getAnimatedValue()).intValue();
                            VillageFragment.this.leftPanel.requestLayout();
                        }
                    });
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(VillageFragment.this.animDuration);
                    anim.start();
                    this.started = true;
                }
                if (this.started && observerLeftHelper.observer.isAlive()) {
                    observerLeftHelper.removeListener(this);
                }
            }
        });
        // The settings label and icon are made VISIBLE here because the left panel's views are
        // shown only by this code.
        TextView panelLabel = (TextView) this.leftPanel.findViewById(R.id.label_panel_left);
        panelLabel.setText(R.string.menu_item_settings);
        panelLabel.setVisibility(0);
        ImageView panelImg = (ImageView) this.leftPanel.findViewById(R.id.footer_left_icon);
        panelImg.setVisibility(0);
        panelImg.setImageResource(R.drawable.img_menu_settings);
        panelImg.setTag(9);
        panelImg.setOnClickListener(this.menuClickListener);
        // Both footer icons get a press-feedback touch listener alongside the shared click
        // listener.
        panelImg.setOnTouchListener(new PressFeedbackTouchListener(this));
        ImageView panelImg2 = (ImageView) this.rightPanel.findViewById(R.id.footer_right_icon_msg);
        panelImg2.setTag(16);
        panelImg2.setOnClickListener(this.menuClickListener);
        panelImg2.setOnTouchListener(new PressFeedbackTouchListener(this));
        this.messagesBadge = (TextView) this.rightPanel.findViewById(R.id.messages_badge);
    }

    @Override
    public boolean isTrackedView() {
        return true;
    }

    public final void setDiamonds(int value) {
        // Formats the value with the shared NumberUtils formatter; diamondText is assigned only on
        // tablets.
        this.diamondText.setText(NumberUtils.formatter.format(Integer.valueOf(value)));
    }

    public void setupMenuLabels(HorizontalScrollMenu bottomMenu) {
        // Rewrites the side-panel labels and seven item texts by tag. label_panel_left is looked
        // up in the whole menu rather than in the left panel.
        TextView panelLabel = (TextView) this.rightPanel.findViewById(R.id.label_panel_right);
        panelLabel.setText(R.string.menu_item_messages);
        TextView panelLabel2 = (TextView) bottomMenu.findViewById(R.id.label_panel_left);
        panelLabel2.setText(R.string.menu_item_settings);
        bottomMenu.setItemText(R.string.menu_item_premium, 15);
        bottomMenu.setItemText(R.string.menu_item_help, 12);
        bottomMenu.setItemText(R.string.menu_item_profile, 7);
        bottomMenu.setItemText(R.string.menu_item_rankings, 8);
        bottomMenu.setItemText(R.string.menu_item_realm_info, 13);
        bottomMenu.setItemText(R.string.menu_item_change_realm, 10);
        bottomMenu.setItemText(R.string.menu_item_logout, 11);
    }
}
