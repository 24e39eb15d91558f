/*
 * Hosts the shared village screen: it inflates a common frame, slots a subclass's content layout
 * into it and wires the diamond bar, bottom menu, side panels, curtains and embedded 3D village
 * view in initViews. Each side element is registered with a UIHidingHelper so it can be slid in or
 * out as a group, and one DiamondClickListener serves the diamond bar, the menu and both panels.
 * Subclasses fill in content and menus through the abstract setup methods, which initViews calls
 * after the shared views exist. Action requests either hide everything, slide the side panels, or
 * call the callback straight away, depending on the target activity.
 */
package login;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.Locale;

import app.mvc.controller.Controller;
import app.ui2.DiamondBarView;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.ImperiaView;
import org.pelrirel.android.v6.mvc.view.UIHidingHelper;
import org.pelrirel.android.v6.mvc.view.village.IOVillageView;
import org.pelrirel.android.v6.util.ActivityRouter;
import org.pelrirel.android.v6.util.FeatureFlag;
import org.pelrirel.android.v6.util.ScreenUtils;
import ui.countdown.CountdownTimer;
import toast.MessageToaster;
import view.GlobalLayoutObserver;

/**
 * Base class for village-styled fragments.
 * Contains the shared layout logic: slide animations, curtains, content panel,
 * side panels, diamond handling and the 3D village view.
 */
@ViewForked(DiamondBarView.class)
public abstract class BaseVillageFragment<E extends Serializable, C extends Controller> extends AbstractView<E, C> {

	/**
	 * Time in milliseconds of the last back press that showed the exit toast; refresh compares
	 * against it.
	 */
	public long lastBackPressTime;
    public ImageView diamondIcon;
    public View diamondLayout;
    public HorizontalScrollMenu bottomMenu;
    public View footerLeftPanel;
    public View footerRightPanel;
    public View tempDiamondsGroup;
    public TextView tempDiamondsCount;
    public TextView tempDiamondsTime;
    /**
     * Slide duration in milliseconds, read from resources in initViews and used by animateSlide.
     */
    public int animDuration;
    public UIHidingHelper hidingHelper;
    public View leftCurtain;
    public View rightCurtain;
    public IOVillageView villageView;
    public TextView contentTitle;
    public TextView diamondText;

    /**
     * Cancelled in onDestroyView if a subclass has set it.
     */
    public CountdownTimer countdownTimer;

    /**
     * One shared click listener; it tells targets apart by their Integer tag, with -1 marking the
     * diamond bar.
     */
    public final DiamondClickListener diamondClickListener = new DiamondClickListener(this);
    
    /**
     * Gets the controller instance without generic type ambiguity.
     * Needed by classes that hold a reference to the fragment.
     */
	public static Controller controllerOf(BaseVillageFragment<?, ?> fragment) {
        // Static so holders of a raw fragment reference can reach the protected controller field.
        return fragment.controller;
    }

    @Override
    public final void restartView(Bundle savedInstanceState) {
    }
    
    @Override
    public final boolean isActive() {
        // The screen counts as active only on non-tablet devices.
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
    public void updateContent() {
    }

    @Override
	public final void clearContent() {
		super.clearContent();
		// Any side element still showing is brought fully back in, with no completion callback.
		if (hidingHelper != null && !hidingHelper.allHidden()) {
			hidingHelper.showAll(null);
		}
	}

    @Override
    public final void showActionDialog(String action, ImperiaView.ActionCallback callback) {
    	// The target activity decides which of three ways the callback is reached.
    	Class<?> activityClass = ActivityRouter.resolveActivityClass(action);
        if (DispatcherActivity.class.equals(activityClass)) {
            HidingCallback hidingCallback = new HidingCallback(callback);
            // If hideAll returns false, the callback is run at once instead of waiting for an
            // animation end.
            if (!hidingHelper.hideAll(hidingCallback)) {
                hidingCallback.onAnimationEnd();
            }
        } else {
            String currentActionClassName = getClass().getCanonicalName();
            // Slides happen only when leaving for a different action that routes to
            // MainGameActivity; a repeat of this screen's own action falls through to a direct
            // callback.
            if (!currentActionClassName.equals(action)
            		&& MainGameActivity.class.equals(activityClass)) {

                animateSlide(footerRightPanel, false, null);
                animateSlide(diamondLayout, false, null);
                // Only the left panel's slide carries the listener, so the callback fires once,
                // when that slide ends.
                animateSlide(footerLeftPanel, true, new AnimationEndListener(callback));
            	
            } else if (callback != null) {
                callback.onAction();
            }
        }
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
        super.onLocaleChanged(locale);
        // Texts are set from resources once in initViews, so a locale change must re-apply them.
        contentTitle.setText(getTitleText());
        setupFooterLabels(bottomMenu);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void refresh() {
        // Double-press exit: a press at 5000 ms with the stored time 0 differs by 5000, so 5000 is
        // stored and the toast shows; a press at 5600 differs by 600 and sends the task back. A
        // gap of exactly 1000 ms also exits.
        long currentTime = System.currentTimeMillis();

        // A second back press within one second sends the app to the background
        if (currentTime - lastBackPressTime > 1000) {
            lastBackPressTime = currentTime;

            MessageToaster.show(getActivity(),
                    getLabel(org.pelrirel.android.seasons.R.string.exit_app_notify_text), Toast.LENGTH_LONG);
        } else {
            getActivity().moveTaskToBack(true);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_village_inactive;
    }

    @Override
    public final void initViews(View view) {
        // Must run before any animateSlide call, which reads animDuration.
        animDuration = getResources().getInteger(R.integer.village_side_elements_initial_anim_duration);
        hidingHelper = new UIHidingHelper();

        // --- Diamond bar at top-right ---
        diamondLayout = view.findViewById(R.id.diamond_layout);
        // The -1 tag routes taps on the bar to the fade-then-login branch of DiamondClickListener
        // rather than to onMenuItemSelected.
        diamondLayout.setTag(-1);
        diamondLayout.setOnClickListener(diamondClickListener);
        // Each registered view carries its own enter and exit animations, so showAll and hideAll
        // animate the whole set together.
        hidingHelper.registerView(getActivity(), diamondLayout, 5,
                R.anim.item_right_enter_animation, R.anim.item_right_exit_animation);
        View rightTopOrnament = diamondLayout.findViewById(R.id.top_bar_side_ornament_right);
        ViewTreeObserver layoutViewTreeObserver = diamondLayout.getViewTreeObserver();
        GlobalLayoutObserver layoutObserver = new GlobalLayoutObserver(layoutViewTreeObserver);
        // The observer is handed to its own listener along with the ornament, so the listener can
        // use it once layout has run.
        layoutObserver.addListener(new SlideInLayoutListener(this, rightTopOrnament, layoutObserver));

        diamondIcon = (ImageView) view.findViewById(R.id.diamond_icon);
        // The layout must give this ImageView an AnimationDrawable, or the cast throws; it is
        // started only if not already running.
        AnimationDrawable animDrawable = (AnimationDrawable) diamondIcon.getDrawable();
        if (!animDrawable.isRunning()) {
            animDrawable.start();
        }

        diamondText = (TextView) diamondLayout.findViewById(R.id.diamond_text);

        // --- Temp diamond balance below the main diamond bar ---
        tempDiamondsGroup = view.findViewById(R.id.temp_diamonds_group);
        // Taps on the temporary diamond balance go to a separate panel listener, not the shared
        // one.
        tempDiamondsGroup.setOnClickListener(new PanelClickListener(this));
        tempDiamondsCount = (TextView) view.findViewById(R.id.temp_diamonds_count);
        tempDiamondsTime = (TextView) view.findViewById(R.id.temp_diamonds_time);

        // --- Bottom menu ---
        bottomMenu = (HorizontalScrollMenu) view.findViewById(R.id.village_inactive_bottom_menu);
        
        View footerScrollView = bottomMenu.findViewById(R.id.scroll_view);
        hidingHelper.registerView(getActivity(), footerScrollView, 1, R.anim.footer_enter_animation, R.anim.footer_exit_animation);
        View footerCenter = bottomMenu.findViewById(R.id.footer_center);
        hidingHelper.registerView(getActivity(), footerCenter, 2, R.anim.footer_enter_animation, R.anim.footer_exit_animation);
        footerRightPanel = bottomMenu.findViewById(R.id.footer_right_panel);
        hidingHelper.registerView(getActivity(), footerRightPanel, 3, R.anim.item_right_enter_animation, R.anim.item_right_exit_animation);
        View rightBottomOrnament = bottomMenu.findViewById(R.id.footer_side_ornament_right);
        ViewTreeObserver rightPanelViewTreeObserver = footerRightPanel.getViewTreeObserver();
        GlobalLayoutObserver rightPanelObserver = new GlobalLayoutObserver(rightPanelViewTreeObserver);
        rightPanelObserver.addListener(new RightMarginSlideListener(this, rightBottomOrnament, rightPanelObserver));
        footerLeftPanel = bottomMenu.findViewById(R.id.footer_left_panel);
        hidingHelper.registerView(getActivity(), footerLeftPanel, 4,
        		R.anim.item_left_enter_animation, R.anim.item_left_exit_animation);
        View leftBottomOrnament = bottomMenu.findViewById(R.id.footer_side_ornament_left);
        ViewTreeObserver leftPanelViewTreeObserver = footerLeftPanel.getViewTreeObserver();
        GlobalLayoutObserver leftPanelObserver = new GlobalLayoutObserver(leftPanelViewTreeObserver);
        leftPanelObserver.addListener(new LeftMarginSlideListener(this, leftBottomOrnament, leftPanelObserver));

        // Subclass hooks run here, after every shared view they may reference has been found and
        // registered.
        setupBottomMenu(bottomMenu, diamondClickListener);

        setupLeftPanel(footerLeftPanel, diamondClickListener);
        setupRightPanel(footerRightPanel, diamondClickListener);
        
        PelriRelV6App.currentType = 0;

        // The curtains stay visible until VillageListener hides them when the village finishes
        // loading.
        leftCurtain = view.findViewById(R.id.left_curtain);
        rightCurtain = view.findViewById(R.id.right_curtain);


        // The 3D view is a child fragment declared in the layout; it must exist there or the next
        // call fails.
        villageView = (IOVillageView) getChildFragmentManager().findFragmentById(R.id.village_main_view_3d);
        VillageListener villageListener = new VillageListener(this);
        getActivity();
        villageView.setVillageListener(villageListener, FeatureFlag.isEnabled(), true);

        contentTitle = (TextView) view.findViewById(R.id.village_inactive_content_title);
        // Title text comes from getTitleText, which onLocaleChanged calls again.
        contentTitle.setText(getTitleText());

        // setupContent runs last, so subclass content may rely on all shared fields being set.
        setupContent(view);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame from the superclass is a ViewGroup holding the content container.
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup content = (ViewGroup) root.findViewById(R.id.village_inactive_content);

        // Inflating with a parent attaches the subclass layout to the content container, so the
        // returned root already includes it.
        inflater.inflate(getContentLayoutId(), content);
        return root;
    }

    @Override
    public final void onDestroyView() {
        // The timer is stopped before the views it may update are torn down.
        if (countdownTimer != null) countdownTimer.cancel();
        super.onDestroyView();
    }

    /** Back on this screen from another one, its menu answers taps again (a tap disabled it). */
    @Override
    public void reload(Bundle extras) {
        super.reload(extras);
        enableLayout();
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
    	super.onViewReady(savedInstanceState);
        // Re-enables input and slides all registered elements back in when the view becomes ready.
        enableLayout();
        if (hidingHelper != null) {
            hidingHelper.showAll(null);
        }
    }

    // region animations

	public final void animateSlide(View view, boolean left, AnimationEndListener l) {
        // The view's layout params must be MarginLayoutParams or the cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Animates the chosen side's margin from its current value to 0: a right margin of -200
        // runs through -200…0 over animDuration ms, speeding up as it goes.
        ValueAnimator animator = ValueAnimator.ofInt(left ? params.leftMargin : params.rightMargin, 0);
        // The listener receives the side, the params and the view, so each update can be applied
        // to the correct margin.
        animator.addUpdateListener(new MarginAnimatorListener(left, params, view));

        if (l != null) {
        	// A null listener means the slide has no completion action.
        	animator.addListener(l);
        }

        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(animDuration);
        animator.start();
    }

	// endregion

    public void refreshViews() {
    }

    /**
     * Overridable; the left label is looked up through bottomMenu, the right one through
     * footerRightPanel.
     */
    public void setupFooterLabels(HorizontalScrollMenu menu) {
        ((TextView) footerRightPanel
        		.findViewById(R.id.label_panel_right))
        		.setText(R.string.menu_item_messages);
        ((TextView) bottomMenu
        		.findViewById(R.id.label_panel_left))
        		.setText(R.string.menu_item_settings);
    }

    // --- Abstract methods for subclass-specific behavior ---
    public abstract int getContentLayoutId();
    /**
     * Called at the end of initViews with the fragment's root view.
     */
    public abstract void setupContent(View view);
    /**
     * Panel and menu hooks are called from initViews in the order bottom menu, left panel, right
     * panel, each with the shared diamond click listener.
     */
    public abstract void setupLeftPanel(View view, View.OnClickListener l);
    public abstract void setupBottomMenu(HorizontalScrollMenu menu, View.OnClickListener l);
    public abstract void setupRightPanel(View view, View.OnClickListener l);
    /**
     * Called by DiamondClickListener with the tapped item's Integer tag after the layout is
     * disabled.
     */
    public abstract void onMenuItemSelected(int index);
}
