/*
 * Guides the training step across three barracks screens, chosen in showStep by the view's type.
 * On the home screen it points at the first list item when the screen's tag is one the step
 * allows. On the recruit list it points at the recruit button of the row holding a required unit.
 * On the single-unit screen it caps the slider at the required count and points at the slider.
 * Listeners registered there receive the handler, step and required count, and the scroll callback
 * re-runs updateRecruitHighlight with the values showStep stored.
 */
package app.tutorial2;

import tutorial.TutorialStepController;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;
import app.barracks3.BarracksHomeFragment;
import app.barracks3.BarracksRecruitUnitFragment;
import app.village2.VillageView;
import arrows.ArrowInfo;
import app.tutorial2.arrows.ScrollTouchHandler;
import keyboard.KeyboardWorkaround;
import view.GlobalLayoutObserver;
import ui.listeners.MulticastClickListener;
import ui.listeners.MulticastSliderListener;

public final class TrainingTutorialHandler extends VillageBuildingTutorialHandler {

    public final TrainingScrollCallback scrollCallback;
    public final ScrollTouchHandler touchHandler;
    private TrainingCallbackListener keyboardCallback;

    /**
     * The scroll callback is built before the touch handler that wraps it, with the application
     * instance as context.
     */
    public TrainingTutorialHandler() {
        PelriRelV6App ctx = PelriRelV6App.instance;
        scrollCallback = new TrainingScrollCallback();
        touchHandler = new ScrollTouchHandler(ctx, scrollCallback);
    }

    // Re-checks the slider once the fragment's layout has settled.
    public static void listenForLayout(TrainingTutorialHandler handler, WeakReference weakFragment, WeakReference weakSlider, int count, TrainingTutorialStep step) {
        // Does nothing when either weak reference has been cleared. Otherwise a new observer wraps
        // the fragment's root layout tree observer and gets a layout listener that carries the
        // same handler, references, count and step.
        GlobalLayoutObserver layoutObserver;
        if (weakSlider.get() != null && weakFragment.get() != null) {
            layoutObserver = new GlobalLayoutObserver(((BarracksRecruitUnitFragment) weakFragment.get()).getRootLayout().getViewTreeObserver());
            TrainingLayoutListener listener = new TrainingLayoutListener(handler, weakSlider, weakFragment, count, step, layoutObserver);
            layoutObserver.addListener(listener);
        }
    }

    /**
     * Clears current arrows, then compares the slider value with the required count. An equal
     * value enables the hire button and puts the arrow on it; anything else disables the button
     * and points at the recruit slider. With 5 required, a value of 5 points at the button, and 4
     * or 6 point at the slider.
     */
    public static void checkSliderValue(TrainingTutorialHandler handler, int sliderValue, int required, BarracksRecruitUnitFragment fragment, TrainingTutorialStep step) {
        View view;
        View rootView;
        CustomSlider slider;
        handler.dismissArrows();
        IOButton btn = fragment.hireButton;
        boolean isValid = sliderValue == required;
        if (isValid) {
            btn.setEnabled(true);
            ArrowInfo arrowInfo = TutorialStepController.createArrowInfo(btn, 1, 0, false, false);
            handler.showArrow(arrowInfo, 0, fragment, step);
        } else {
            btn.setEnabled(false);
            view = fragment.getView();
            rootView = view.findViewById(R.id.view_container);
            slider = (CustomSlider)view.findViewById(R.id.recruit_unit_slider);
            ArrowInfo sliderArrow = TutorialStepController.createSliderArrow(rootView, slider);
            ArrowInfo[] arrowInfos = new ArrowInfo[1];
            arrowInfos[0] = sliderArrow;
            handler.showArrows(arrowInfos, step, fragment);
        }
    }

    // Returns the first row of the recruit list that holds a child tagged with one of the step's unit ids.
    public static ViewGroup findRecruitRow(TrainingTutorialStep step, BarracksRecruitView recruitView) {
        // Units are tried in the map's iteration order, and the first row matching any unit wins.
        // The inner breaks leave the child loop, then the row loop, once a match is found. Null
        // rows are skipped, and null is returned when no child tag equals a unit id.
        Map<String, Integer> units = step.getUnits();
        ViewGroup parentLayout = (ViewGroup)recruitView.getView().findViewById(R.id.recruit_main);
        int rowCount = parentLayout.getChildCount();
        ViewGroup result = null;
        for (Map.Entry<String, Integer> unit : units.entrySet()) {
            String unitId = unit.getKey();
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                ViewGroup row = (ViewGroup)parentLayout.getChildAt(rowIndex);
                if (row != null) {
                    int childCount = row.getChildCount();
                    for (int childIndex = 0; childIndex < childCount; childIndex++) {
                        if (unitId.equals((String)row.getChildAt(childIndex).getTag())) {
                            result = row;
                            break;
                        }
                    }
                }
                if (result != null) {
                    break;
                }
            }
            if (result != null) {
                return result;
            }
        }
        return result;
    }

    /**
     * Shows nothing when no row was found. Otherwise a position of 0 puts the arrow on the row's
     * recruit button; any other position shows a screen arrow on the scroll view, with the flag
     * true only for exactly -1.
     */
    public final void updateRecruitHighlight(TrainingTutorialStep step, BarracksRecruitView recruitView, View unitRow) {
        ArrowInfo[] arrows;
        arrows = new ArrowInfo[1];
        if (unitRow != null) {
            View recruitBtn = unitRow.findViewById(R.id.unit_btn_recruit);
            View scrollView = recruitView.getView().findViewById(R.id.barracks_recruit_scrollview);
            int position = TutorialStepController.getVerticalPosition(scrollView, recruitBtn);
            ArrowInfo arrowInfo;
            if (position == 0) {
                arrowInfo = TutorialStepController.createArrowInfo(recruitBtn, 1, 0, false, false);
            } else {
                arrowInfo = TutorialStepController.createScreenArrow(scrollView, -1 == position);
            }
            arrows[0] = arrowInfo;
            showArrows(arrows, step, recruitView);
        }
    }

    @Override
    public final void execute(TutorialData data, VillageView view) {
        // Routes straight to showStep with the data cast to a training step; a different step type
        // throws ClassCastException.
        showStep((TrainingTutorialStep)data, view);
    }

    @Override
    public final void showStep(TutorialData data, AbstractView view) {
        TrainingTutorialStep step = (TrainingTutorialStep)data;
        super.showStep(step, view);

        // The home screen's root view tag is an Integer compared with each allowed value from the
        // step; the first match shows arrows for list item 0 and stops the search.
        if (view instanceof BarracksHomeFragment) {
            BarracksHomeFragment home = (BarracksHomeFragment)view;
            Integer tag = (Integer)home.getView().getTag();
            for (Integer allowed : step.getVillageArrows()) {
                if (tag.equals(allowed)) {
                    ArrowInfo[] arrowInfos = TutorialStepController.createListItemArrows(home, 0);
                    showArrows(arrowInfos, step, home);
                    break;
                }
            }
        }

        // The arrow is drawn once now. The row is looked up again for the scroll callback, which
        // is wired only when the scroll view exists, so that touch refreshes can recompute the
        // arrow.
        if (view instanceof BarracksRecruitView) {
            BarracksRecruitView recruitView = (BarracksRecruitView)view;
            ViewGroup row = findRecruitRow((TrainingTutorialStep) step, recruitView);
            updateRecruitHighlight((TrainingTutorialStep) step, recruitView, row);
            View root = (ScrollView)recruitView.getView().findViewById(R.id.barracks_recruit_scrollview);
            if (root != null) {
                scrollCallback.step = (TrainingTutorialStep) step;
                scrollCallback.recruitView = recruitView;
                scrollCallback.unitView = findRecruitRow((TrainingTutorialStep) step, recruitView);
                root.setOnTouchListener(touchHandler);
            }
        }

        if (view instanceof BarracksRecruitUnitFragment) {
            BarracksRecruitUnitFragment fragment = (BarracksRecruitUnitFragment)view;
            View rootView = fragment.getView();
            // The root view's tag is the unit id, and its required count comes from the step's
            // units, staying 0 when the id is absent. With units {archer=5} and tag archer,
            // requiredCount is 5 and the slider maximum becomes 5.
            String unitTag = (String) rootView.getTag();
            int requiredCount = 0;
            Map units = step.getUnits();
            Iterator entries = units.entrySet().iterator();
            Map.Entry unit = null;
            while(true) {
                if (entries.hasNext()) {
                    unit = (Map.Entry)entries.next();
                    if (unitTag.equals((String) unit.getKey())) {
                        requiredCount = (Integer) unit.getValue();
                        break;
                    }
                } else {
                    break;
                }
            }

            // A count of 0 skips all slider setup and leaves the hire button as it was; the clear
            // listener below is still added.
            if (requiredCount != 0) {
                CustomSlider slider = (CustomSlider)rootView.findViewById(R.id.recruit_unit_slider);
                slider.setActualMaxValue(requiredCount);
                MulticastSliderListener listener = (MulticastSliderListener)slider.getTag(R.id.LISTENER_KEY);
                TrainingSliderListener sliderListener = new TrainingSliderListener(this, requiredCount, fragment, step);
                listener.addListener(sliderListener);
                // Listeners get weak references so they do not keep the fragment or slider
                // reachable.
                WeakReference<BarracksRecruitUnitFragment> weakFragment = new WeakReference<>(fragment);
                WeakReference<CustomSlider> weakSlider = new WeakReference<>(slider);
                CustomScrollView scrollContainer = (CustomScrollView)rootView.findViewById(R.id.view_container);
                SliderScrollListener scrollCallback = new SliderScrollListener(this, weakFragment, weakSlider, requiredCount, step);
                scrollContainer.setListener(scrollCallback);
                KeyboardWorkaround bugWorkaround = fragment.androidBug5497Workaround;
                if (bugWorkaround != null) {
                    TrainingCallbackListener callback = new TrainingCallbackListener(this, weakFragment, weakSlider, requiredCount, step);
                    // The workaround holds the callback only weakly, so the handler keeps this
                    // callback reachable.
                    keyboardCallback = callback;
                    bugWorkaround.listener = new WeakReference<>(callback);
                }
                // The initial arrow points at the slider, and the hire button starts disabled.
                ArrowInfo sliderArrow = TutorialStepController.createSliderArrow(rootView.findViewById(R.id.view_container), (CustomSlider)rootView.findViewById(R.id.recruit_unit_slider));
                ArrowInfo[] arrowInfos = new ArrowInfo[1];
                arrowInfos[0] = sliderArrow;
                showArrows(arrowInfos, step, fragment);
                fragment.hireButton.setEnabled(false);
            }
            // The clear listener is added to the hire button's multicast click listener on every
            // unit screen, whether or not the unit is required.
            IOButton hireButton = fragment.hireButton;
            MulticastClickListener btnListener = (MulticastClickListener)hireButton.getTag(R.id.LISTENER_KEY);
            RecruitClearClickListener clearListener = new RecruitClearClickListener(this, fragment);
            btnListener.addListener(clearListener);
        }
    }

    /**
     * Stores the step, recruit view and row that showStep found, and on each touch refresh redraws
     * the recruit arrow from them.
     */
    public final class TrainingScrollCallback implements ScrollTouchHandler.ScrollTouchCallback {

        public TrainingTutorialStep step;
        public BarracksRecruitView recruitView;
        public View unitView;

        @Override
        public final void onRefresh() {
            TrainingTutorialStep step = this.step;
            BarracksRecruitView recruitView = this.recruitView;
            View view = this.unitView;
            updateRecruitHighlight(step, recruitView, view);
        }
    }
}
