/*
 * Drives the hire step of the tutorial on the resources screen. showStep resets state, caps the
 * three sliders at their required worker counts, and hooks slider, click, focus, touch and layout
 * listeners into the fragment. Slider listeners write the three done flags, and updateButtonState
 * reads them to point one arrow at the hire button once all match, or otherwise at the first
 * unmatched slider. The scroll and layout inner listeners hold the current step and fragment,
 * which showStep assigns before registering them.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.village2.VillageView;
import app.mvc.controller.Controller;
import arrows.ArrowInfo;
import app.tutorial2.arrows.ScrollTouchHandler;
import ui.listeners.MulticastClickListener;
import ui.listeners.MulticastSliderListener;
import app.game.TutorialRegistry;
import app.model.province.CurrentResourcesFragment;
import app.helpshift.TaskRunnable;

public final class HireTutorialHandler extends VillageBuildingTutorialHandler {

	/**
	 * The three flags track whether each slider equals its required worker count; showStep
	 * resets them to false.
	 */
	public boolean lumberDone;
	public boolean ironDone;
	public boolean quarryDone;
	public boolean completed;
	/**
	 * Set when a slider's number input already has focus during binding; while it is set, each
	 * global layout pass posts a delayed task.
	 */
	public boolean focusPending;
	public WeakReference<View> viewRef;
	/**
	 * A single instance reused across showStep calls; its step and view fields are overwritten
	 * each time before it is registered.
	 */
	public final HireLayoutListener layoutListener = new HireLayoutListener();
	public final HireScrollCallback scrollCallback;
	public final ScrollTouchHandler touchHandler;

	/**
	 * The scroll callback is built first because the touch handler is created around it, with the
	 * application instance as context.
	 */
	public HireTutorialHandler() {
		PelriRelV6App ctx = PelriRelV6App.instance;
		scrollCallback = new HireScrollCallback();
		touchHandler = new ScrollTouchHandler(ctx, scrollCallback);
	}

	/**
	 * Looks up the slider by id and sets its actual maximum to the worker count stored under the
	 * key; the map is raw, so the value is cast to Integer.
	 */
	public static void setSliderMax(View view, Map workers, int sliderId, String key) {
		((CustomSlider) view.findViewById(sliderId)).setActualMaxValue((Integer) workers.get(key));
	}

	/**
	 * Returns silently when the slider or its numberInput field is absent. The focus listener is
	 * set in any case, but focusPending is raised only when the input is focused at bind time.
	 */
	public final void bindFocusListener(int sliderId, View view, HireTutorialStep step, CurrentResourcesFragment fragment) {
		CustomSlider slider = view.findViewById(sliderId);
		if (slider == null) return;
		EditText editText = slider.findViewById(R.id.numberInput);
		if (editText == null) return;
		if (editText.hasFocus()) {
			focusPending = true;
		}
		editText.setOnFocusChangeListener(new HireFocusChangeListener(this, step, fragment));
	}

	/**
	 * The slider carries its multicast listener under LISTENER_KEY and its index under SOURCE_KEY.
	 * That index selects which done flag the added HireSliderListener updates, so both tags must
	 * be set before this runs.
	 */
	public final void bindSliderListener(int sliderId, View view, HireTutorialStep step, CurrentResourcesFragment fragment) {
		CustomSlider slider = view.findViewById(sliderId);
        MulticastSliderListener listener = (MulticastSliderListener) slider.getTag(R.id.LISTENER_KEY);
        Object tag = slider.getTag(R.id.SOURCE_KEY);
		int sliderIndex = (Integer) tag;
        listener.addListener(new HireSliderListener(this, sliderIndex, step, fragment));
	}

	public final void updateButtonState(HireTutorialStep step, AbstractView<? extends Serializable, ? extends Controller> view) {
        // Existing arrows are cleared first so only the arrow computed here stays visible.
        dismissArrows();
        CurrentResourcesFragment fragment = (CurrentResourcesFragment)view;
        boolean allDone = lumberDone && ironDone && quarryDone;
        View parent;
        ArrowInfo[] arrows;
        CustomSlider slider;
        ScrollView view2;
        ArrowInfo sliderArrow;
        int position;
        ArrowInfo finalArrow;
        if (allDone) {
            arrows = new ArrowInfo[1];
            arrows[0] = TutorialStepController.createArrowInfo(fragment.hireButton, 1, 0, false, false);
        } else {
            arrows = new ArrowInfo[1];
            parent = fragment.getView();
            if (parent != null) {
                // Sliders are checked in a fixed order: with lumber matched and iron not, the
                // arrow goes to the iron mine slider even if quarry is also unmatched.
                if (!lumberDone) {
                    slider = (CustomSlider)parent.findViewById(R.id.lumberMillSlider);
                } else if (!ironDone) {
                    slider = (CustomSlider)parent.findViewById(R.id.ironMineSlider);
                } else {
                    slider = (CustomSlider)parent.findViewById(R.id.stoneQuerySlider);
                }
                view2 = (ScrollView)parent.findViewById(R.id.view_container);
                sliderArrow = TutorialStepController.createSliderArrow(view2, slider);
                position = TutorialStepController.getVerticalPosition(view2, slider);
                // A vertical position of 0 gives the slider its own arrow. Any other value shows a
                // screen arrow on the scroll container instead, with the flag true when the
                // position is negative: -1 passes true and 1 passes false.
                if (position == 0) {
                    finalArrow = sliderArrow;
                } else {
                    boolean isDownArrow = false;
                    if (position <= 0) {
                        isDownArrow = true;
                    }
                    finalArrow = TutorialStepController.createScreenArrow(view2, isDownArrow);
                }
                arrows[0] = finalArrow;
            }
        }
        showArrows(arrows, step, view);
    }

    @Override
    public final void execute(TutorialData data, VillageView view) {
        HireTutorialStep step = (HireTutorialStep)data;
        // Arrows left by the earlier resource bar step, found by name in the registry, are cleared
        // before this step draws its own.
        TutorialStepController prevController = TutorialRegistry.getStepByName("GetFamiliarWithResourceBar");
        if (prevController != null) {
            prevController.dismissArrows();
        }
        // A completed step is not shown again.
        if (!completed) {
            super.showStep(step, view);
        }
    }

    @Override
    public final void showStep(TutorialData data, AbstractView view) {
        HireTutorialStep step = (HireTutorialStep)data;
        View parentView;
        View root;
        ViewTreeObserver vto;
        // The inherited display runs for every view type; the setup below applies only to the
        // resources fragment.
        super.showStep(step, view);
        if(view instanceof CurrentResourcesFragment){
            CurrentResourcesFragment fragment = (CurrentResourcesFragment)view;
            // Flags are reset before the slider listeners are bound, so each listener starts from
            // an unmatched state and the hire button starts disabled.
            lumberDone = false;
            ironDone = false;
            quarryDone = false;
            completed = false;
            fragment.hireButton.setEnabled(false);
            parentView = fragment.getView();
            Map requiredWorkers = step.getRequiredWorkers();
            setSliderMax(parentView, requiredWorkers, R.id.lumberMillSlider, "lumber");
            setSliderMax(parentView, requiredWorkers, R.id.ironMineSlider, "ironMine");
            setSliderMax(parentView, requiredWorkers, R.id.stoneQuerySlider, "quary");
            root = fragment.getView();
            bindSliderListener(R.id.lumberMillSlider, root, step, fragment);
            bindSliderListener(R.id.ironMineSlider, root, step, fragment);
            bindSliderListener(R.id.stoneQuerySlider, root, step, fragment);
            // The hire button's tag holds a multicast click listener, so the click handler is
            // added alongside the existing ones rather than replacing them.
            MulticastClickListener btnListener = (MulticastClickListener)fragment.hireButton.getTag(R.id.LISTENER_KEY);
            HireClickListener clickListener = new HireClickListener(this, fragment);
            btnListener.addListener(clickListener);
            root = fragment.getView();
            if (root != null) {
                parentView = root.findViewById(R.id.view_container);
                if (parentView != null) {
                    // The callback's step and fragment are set before the touch handler is
                    // attached, since a touch refresh reads them.
                    scrollCallback.step = step;
                    scrollCallback.view = fragment;

                    parentView.setOnTouchListener(touchHandler);
                }
            }
            root = fragment.getView();
            bindFocusListener(R.id.lumberMillSlider, root, step, fragment);
            bindFocusListener(R.id.ironMineSlider, root, step, fragment);
            bindFocusListener(R.id.stoneQuerySlider, root, step, fragment);
            // The layout listener's fields are filled before it is registered. updateButtonState
            // then draws the first arrow, which points at the lumber slider because all flags were
            // just reset.
            vto = root.getViewTreeObserver();
            if(vto!=null){
                HireLayoutListener layoutListener = this.layoutListener;
                layoutListener.step = step;
                layoutListener.view = fragment;

                vto.addOnGlobalLayoutListener(layoutListener);
                updateButtonState(step, fragment);
            }
            else{
                throw new NullPointerException("A not null instance of ViewTreeObserver required");
            }
        }
    }

    /**
     * Overload for village building steps: casts to the hire step and delegates to the inherited
     * display unless the step is completed.
     */
    public final void showStep(VillageBuildingTutorialStep step, VillageView view) {
        HireTutorialStep hire = (HireTutorialStep)step;
        if (!completed) {
            super.showStep(hire, view);
        }
    }

    /**
     * Registered on the fragment's view tree observer. On each layout pass while focusPending is
     * set, it schedules a TaskRunnable for the stored step and fragment 300 ms later, on a Handler
     * bound to the current thread's looper.
     */
    public final class HireLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public CurrentResourcesFragment view;
        public HireTutorialStep step;

        @Override
        public final void onGlobalLayout() {
            HireTutorialHandler handler = HireTutorialHandler.this;
            if (handler.focusPending) {
                HireTutorialStep step = this.step;
                CurrentResourcesFragment view = this.view;
                TaskRunnable runnable = new TaskRunnable(handler, step, 1, view);
                new Handler().postDelayed(runnable, 300L);
            }
        }
    }

    /**
     * Receives refresh calls from the touch handler on the view container and recomputes the
     * arrows for the stored step and fragment.
     */
    public final class HireScrollCallback implements ScrollTouchHandler.ScrollTouchCallback {

        public HireTutorialStep step;
        public CurrentResourcesFragment view;

        @Override
        public final void onRefresh() {
            HireTutorialStep step = this.step;
            CurrentResourcesFragment view = this.view;
            updateButtonState(step, view);
        }
    }
}
