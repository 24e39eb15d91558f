/*
 * Shows one parameter's options as a radio list under an icon and writes the picked value back to
 * its ParametersModel. Callers set model, imageRes and values before the content is created.
 * onContentCreated builds the ParameterAdapter. Its selectedIndex tracks the one chosen option,
 * while each ParamOption's own selected flag drives its radio image. getExtras reads that index
 * and copies the option's value into the model, so it depends on the adapter made in
 * onContentCreated.
 */
package simulator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import options.ParamOption;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ParametersModel;

public class ParametersDialog extends MessageDialog {
    public ParametersModel model;
    public int imageRes;
    public List<ParamOption> values;
    public ParameterAdapter adapter;

    public static final class ParameterAdapter extends BaseAdapter {
        public final LayoutInflater inflater;
        public final List<ParamOption> items;
        public int selectedIndex;

        public ParameterAdapter(Context ctx, List<ParamOption> values) {
            inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            items = values;

            // Starts at the first option flagged selected, or at 0 when none is. For example,
            // flags false, true, true give index 1.
            int selectedIdx = 0;
            for (int i = 0; i < values.size(); ++i) {
                ParamOption v = values.get(i);
                if (v.selected) {
                    selectedIdx = i;
                    break;
                }
            }
            selectedIndex = selectedIdx;
        }

        @Override
        public final int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Ids are unused, so every row reports 0.
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View item;
            if (convertView == null) {
                item = inflater.inflate(R.layout.simulator_choose_param_item, parent, false);
            } else {
                item = convertView;
            }

            ParamOption p = items.get(position);

            // radio button image reflects the selection
            ImageView path = item.findViewById(R.id.radio_button);

            // The image follows the option's own flag rather than selectedIndex, so the click
            // handler keeps the two in step.
            if (p.selected) {
                path.setBackgroundResource(R.drawable.img_radio_button_selected);
            } else {
                path.setBackgroundResource(R.drawable.img_radio_button);
            }
            TextView tv = item.findViewById(R.id.name);
            tv.setText(items.get(position).label);

            return item;
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void onContentCreated(View content) {
        // setup icon
        ImageView iconView = content.findViewById(R.id.image);
        iconView.setImageResource(imageRes);

        // setup list
        final ListView list = content.findViewById(R.id.list_values);
        adapter = new ParameterAdapter(getContext(), values);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The old flag is cleared before the new one is set, so only one option stays
                // selected. Clicking the already selected row clears it and sets it again, so it
                // stays selected.
                adapter.items.get(adapter.selectedIndex).selected = false;
                adapter.selectedIndex = position;
                adapter.items.get(position).selected = true;

                // Redraws every row so that both the old and the new radio images update.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Bundle getExtras() {
        // pass selected item
        int selectedIndex = adapter.selectedIndex;
        ParamOption v = selectedIndex == -1 ? null : adapter.items.get(selectedIndex);
        // Only the model is updated here; the returned bundle is the inherited extras, unchanged.
        if (v != null) {
            // update selection on model
            model.setSelectedValue(v.value);
        }

        return extras;
    }
}
