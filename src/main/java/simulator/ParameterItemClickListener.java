/*
 * Routes a tap on one parameter row by the row's id. The adapter's listener supplies the fragment
 * and the side flag. Dialog results come back through a ParameterValueListener, which refreshes
 * that row.
 */
package simulator;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import utils.ArrayUtils;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;

/**
 * Handles a click on a parameter row image: the check box ids toggle between 0 and 1, the ids
 * with a fixed choice open the value picker, any other id opens the number input.
 */
public final class ParameterItemClickListener implements View.OnClickListener {
    /** Ids whose options showValuePicker lists. */
    public static final List<String> PICKER_IDS = Arrays.asList("12", "13", "14", "15", "16",
            "5011", "attacker_wonder_bonus", "defender_wonder_bonus", "terrain", "formation",
            "morale_penalty", "27", "bonus_27", "bonus_28", "bonus_29", "bonus_30");

    public final ParametersFragment.ParametersAdapter adapter;
    public final int position;

    public ParameterItemClickListener(ParametersFragment.ParametersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The cast assumes the adapter was given a ParameterClickListener; any other listener type
        // throws ClassCastException here.
        ParameterClickListener listener = (ParameterClickListener) adapter.listener;
        ParametersFragment fragment = listener.fragment;
        ParametersModel model = adapter.items.get(position);
        String id = model.getId();
        // The image is looked up before the branch so both dialog paths can show it; the toggle
        // path does not use it.
        int imageRes = ArrayUtils.getParameterImage(id);
        if (id.equals("premium") || id.equals("fortressBroken") || id.equals("capital")) {
            // Only a value of 1 becomes 0; any other value, such as 0 or 2, becomes 1.
            model.setValue(model.getValue() == 1 ? 0 : 1);
            fragment.saveParameter(listener.left, model);
            adapter.notifyItemChanged(position);
        } else if (PICKER_IDS.contains(id)) {
            ParametersFragment.showValuePicker(fragment, adapter, position, model, id, imageRes,
                    listener.left);
        } else {
            ValueInputDialog dialog = ValueInputDialog.newInstance(model);
            dialog.param = model;
            dialog.imageResId = imageRes;
            // The callback keeps the model, adapter and position, so a confirmed value is saved
            // for this side and redraws this same row.
            dialog.callback = new ParameterValueListener(fragment, model, listener.left, adapter,
                    position);
            dialog.show(fragment.getChildFragmentManager(), "set_param_value_dialog");
        }
    }
}
