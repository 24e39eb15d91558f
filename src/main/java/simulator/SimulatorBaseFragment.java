/*
 * Keeps the simulator's two sides of battle data and maps them to the left and right lists on
 * screen. Side A's data sits in the A fields and side B's in the B fields. isLeftA(attackerSide,
 * swapped) decides which pair serves the left list, and every list, general-info and side-info
 * getter routes through it. buildParameters turns the loaded model into parameter rows.
 * saveParameter writes edited values back into the model's side info. updateParameterLimits then
 * raises values to the minimums held in parameterDefaultsA/B. The collapsible panel is opened by a
 * height change and closed by collapse's animation.
 */
package simulator;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.fragments.BaseFragment;
import app.mvc.controller.Controller;
import app.servicecallbacks.SimulatorController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.SkillsModel;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.UnitModel;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Common part of the simulator tabs: the two side lists, the collapsible main info panel and
 * the per side data (units, parameters, general and skills). Side A is the attacker and side B
 * the defender; A is shown on the left while attackerSide and swapped differ.
 */
public abstract class SimulatorBaseFragment extends BaseFragment<SimulatorEntity, SimulatorController>
        implements View.OnClickListener {

    public RecyclerView attackerList;
    public RecyclerView defenderList;
    public View mainInfoLayout;
    public ImageView handleButton;
    public View addAttackerButton;
    public View addDefenderButton;
    public TextView attackerTotal;
    public TextView defenderTotal;

    /**
     * Together with swapped, picks which side's data the left list shows; see isLeftA.
     */
    public boolean attackerSide = true;
    public boolean swapped;

    public List<UnitModel> unitsA = new ArrayList<>();
    public List<UnitModel> unitsB = new ArrayList<>();
    public List<ParametersModel> parametersA = new ArrayList<>();
    public List<ParametersModel> parametersB = new ArrayList<>();
    public List<SkillsModel> skillsA = new ArrayList<>();
    public List<SkillsModel> skillsB = new ArrayList<>();
    public SimulatorEntity.GeneralInfo generalInfoA;
    public SimulatorEntity.GeneralInfo generalInfoB;

    /** Highest unit requirement per parameter id, the lowest value a parameter may take. */
    public HashMap<String, Integer> parameterDefaultsA = new HashMap<>();
    public HashMap<String, Integer> parameterDefaultsB = new HashMap<>();

    @Override
    public int getLayoutResId() {
        return R.layout.simulator_fragment;
    }

    /**
     * The layout managers are set here because a RecyclerView lays out no items without one. The
     * two action views get this listener too, but the base onClick only reacts to the handle, so
     * subclasses must override onClick to use them.
     */
    @Override
    public void initViews(View content) {
        super.initViews(content);
        attackerList = content.findViewById(R.id.attacker_list);
        defenderList = content.findViewById(R.id.defender_list);
        attackerList.setLayoutManager(new LinearLayoutManager(getContext()));
        defenderList.setLayoutManager(new LinearLayoutManager(getContext()));
        mainInfoLayout = content.findViewById(R.id.main_info_layout);
        handleButton = content.findViewById(R.id.handle_button);
        addAttackerButton = content.findViewById(R.id.add_attacker_item);
        addDefenderButton = content.findViewById(R.id.add_defender_item);
        attackerTotal = content.findViewById(R.id.attacker_total);
        defenderTotal = content.findViewById(R.id.defender_total);
        handleButton.setOnClickListener(this);
        addAttackerButton.setOnClickListener(this);
        addDefenderButton.setOnClickListener(this);
        content.findViewById(R.id.attacker_actions).setOnClickListener(this);
        content.findViewById(R.id.defender_actions).setOnClickListener(this);
    }

    /** The handle opens or closes the main info panel; the tabs handle the other views. */
    @Override
    public void onClick(View view) {
        // Height 0 means closed, the state collapse leaves behind, so a click sets WRAP_CONTENT
        // and reopens the panel. Any other height starts a 300 ms collapse, so clicks alternate
        // between the two states.
        if (view.getId() == R.id.handle_button) {
            if (mainInfoLayout.getLayoutParams().height == 0) {
                mainInfoLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mainInfoLayout.requestLayout();
            } else {
                collapse(mainInfoLayout, 300L);
            }
        }
    }

    @Override
    public void updateContent() {
    }

    /** Shrinks the view to zero height over the given duration in milliseconds. */
    public static void collapse(final View view, long duration) {
        // Starts from the measured height, not the layout height, because WRAP_CONTENT is a
        // negative constant. Each frame writes the animated value into the layout params and
        // requests a layout. The last frame writes 0, which onClick reads as closed.
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 0);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * All three accessors return the same controller field.
     */
    public static Controller getAttackerController(SimulatorBaseFragment fragment) {
        return fragment.controller;
    }

    public static Controller getDefenderController(SimulatorBaseFragment fragment) {
        return fragment.controller;
    }

    public static Controller getSimulatorController(SimulatorBaseFragment fragment) {
        return fragment.controller;
    }

    /** True when side A (the attacker) is shown on the left. */
    public static boolean isLeftA(boolean attackerSide, boolean swapped) {
        // Truth table: attackerSide true and swapped false gives true; attackerSide true and
        // swapped true gives false; attackerSide false and swapped true gives true; both false
        // gives false.
        return attackerSide != swapped;
    }

    /**
     * Despite the name, this returns unitsA whenever A is on the left, so it serves the left list;
     * getUnitList returns the other side's list.
     */
    public final List<UnitModel> getInvertedUnitList(boolean attackerSide, boolean swapped) {
        return isLeftA(attackerSide, swapped) ? unitsA : unitsB;
    }

    public final List<UnitModel> getUnitList(boolean attackerSide, boolean swapped) {
        return isLeftA(attackerSide, swapped) ? unitsB : unitsA;
    }

    /**
     * left true gives the left list's units, left false the right list's.
     */
    public final List<UnitModel> getUnitsForSide(boolean left) {
        return left ? getInvertedUnitList(attackerSide, swapped) : getUnitList(attackerSide, swapped);
    }

    public final List<ParametersModel> getInvertedParameterList(boolean attackerSide, boolean swapped) {
        return isLeftA(attackerSide, swapped) ? parametersA : parametersB;
    }

    public final List<ParametersModel> getParameterList(boolean attackerSide, boolean swapped) {
        return isLeftA(attackerSide, swapped) ? parametersB : parametersA;
    }

    public final List<SkillsModel> getInvertedSkillList(boolean attackerSide, boolean swapped) {
        return isLeftA(attackerSide, swapped) ? skillsA : skillsB;
    }

    public final List<SkillsModel> getSkillList(boolean attackerSide, boolean swapped) {
        return isLeftA(attackerSide, swapped) ? skillsB : skillsA;
    }

    public final SimulatorEntity.GeneralInfo getGeneralInfo(boolean attackerSide, boolean swapped) {
        return isLeftA(attackerSide, swapped) ? generalInfoA : generalInfoB;
    }

    public final SimulatorEntity.GeneralInfo getOppositeGeneralInfo(boolean attackerSide, boolean swapped) {
        return isLeftA(attackerSide, swapped) ? generalInfoB : generalInfoA;
    }

    public final SimulatorEntity.SideInfo getSideInfo(boolean attackerSide, boolean swapped) {
        return isLeftA(attackerSide, swapped) ? model.getAttacker() : model.getDefender();
    }

    public final SimulatorEntity.SideInfo getOpponentSideInfo(boolean attackerSide, boolean swapped) {
        return isLeftA(attackerSide, swapped) ? model.getDefender() : model.getAttacker();
    }

    /** Side number the server uses: 1 for the attacker, 2 for the defender. */
    public final int getSideIndex(boolean left) {
        // Example: attackerSide true and swapped true make isLeftA false, so the left list is side
        // B and getSideIndex(true) returns 2.
        return left == isLeftA(attackerSide, swapped) ? 1 : 2;
    }

    /** Shows the field and garrison unit count of one side in its total label. */
    public final void updateTotals(boolean left) {
        // Sums into a long, so field plus garrison counts over many units cannot overflow an int
        // before formatting.
        long total = 0;
        for (UnitModel unit : getUnitsForSide(left)) {
            total += unit.getFieldCount() + unit.getGarrisonCount();
        }
        // The left list always writes to attackerTotal and the right to defenderTotal, whatever
        // the swap state. A null label, as before initViews has run, skips the text update.
        TextView label = left ? attackerTotal : defenderTotal;
        if (label != null) {
            label.setText(NumberUtils.formatAbbreviated(total));
        }
    }

    /**
     * Rebuilds one side's parameter models from the default parameters (id to name) and the
     * side's stored values, ordered as the defaults list them.
     */
    public final void buildParameters(boolean left) {
        List<ParametersModel> list = left ? getInvertedParameterList(attackerSide, swapped)
                : getParameterList(attackerSide, swapped);
        // True when the requested list belongs to side A. It chooses the attacker or defender
        // names and values, matching the list chosen above.
        boolean sideA = left == isLeftA(attackerSide, swapped);
        SimulatorEntity.DefaultParameters defaults = model.getParameters();
        Map<String, String> names = sideA ? defaults.getAttacker() : defaults.getDefender();
        SimulatorEntity.SideInfo sideInfo = sideA ? model.getAttacker() : model.getDefender();
        Map<String, Integer> values = sideInfo == null ? null : sideInfo.getParameters();
        // The reply's highest value of each parameter ("requirements"/"max"), the cap the value input applies.
        Map<String, Integer> maxValues = defaults.getRequirements() == null ? null : defaults.getRequirements().getMax();
        // The list is emptied even when names is null, so a side without defaults ends with no
        // rows.
        list.clear();
        if (names == null) {
            return;
        }
        int order = 0;
        for (Map.Entry<String, String> entry : names.entrySet()) {
            ParametersModel parameter = new ParametersModel();
            parameter.setId(entry.getKey());
            parameter.setName(entry.getValue());
            // orderValue counts up from 0 in the map's iteration order. The final sort uses
            // ParametersModel's own ordering.
            parameter.setOrderValue(order++);
            Integer value = values == null ? null : values.get(entry.getKey());
            // A parameter with no stored value starts at 0. A parameter with no max entry keeps
            // whatever default maxValue the model has.
            parameter.setValue(value == null ? 0 : value);
            Integer max = maxValues == null ? null : maxValues.get(entry.getKey());
            if (max != null) {
                parameter.setMaxValue(max);
            }
            list.add(parameter);
        }
        Collections.sort(list);
    }

    /** Stores a parameter value in the side's info, where buildParameters reads it back. */
    public final void saveParameter(boolean left, ParametersModel parameter) {
        // Picks the same model side that buildParameters reads for this list. Left with A on the
        // left is the attacker; otherwise it is the defender.
        SimulatorEntity.SideInfo sideInfo = left ? getSideInfo(attackerSide, swapped)
                : getOpponentSideInfo(attackerSide, swapped);
        // A side without a parameter map gets an empty one first. Saving the same id again
        // overwrites the earlier value.
        if (sideInfo.getParameters() == null) {
            sideInfo.setParameters(new HashMap<String, Integer>());
        }
        sideInfo.getParameters().put(parameter.getId(), parameter.getValue());
    }

    /**
     * Raises each parameter of one side to the highest requirement of the side's units. The only
     * caller passes -1, meaning no upper bound, so maxValue is not applied.
     */
    public final void updateParameterLimits(int maxValue, boolean left) {
        List<ParametersModel> list = left ? getInvertedParameterList(attackerSide, swapped)
                : getParameterList(attackerSide, swapped);
        // The same side test as buildParameters: the list belongs to side A exactly when left
        // equals isLeftA.
        HashMap<String, Integer> limits = left == isLeftA(attackerSide, swapped)
                ? parameterDefaultsA : parameterDefaultsB;
        for (ParametersModel parameter : list) {
            Integer min = limits == null ? null : limits.get(parameter.getId());
            // Only parameters that have a minimum are touched. Example: a minimum of 5 with a
            // value of 3 sets both minValue and the value to 5, while a value of 8 stays 8.
            if (min != null) {
                parameter.setMinValue(min);
                if (parameter.getValue() < min) {
                    parameter.setValue(min);
                }
            }
        }
    }
}
