/*
 * Dialog that lists simulator actions as radio-style rows and reports the one the user picked.
 * newInstance sets the title, layout, a single select button and the action list, and starts with
 * no selection. A row tap stores its index in selectedAction and redraws the list so only that row
 * shows the selected radio image. getExtras turns the index into the action's id under
 * "choosen_action", which ActionDialogListener reads.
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

import app.ui.helpers.AppHelper;

import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class ActionSelectDialog extends MessageDialog {

    /**
     * Must be set before the content is created; newInstance sets it right after instantiating the
     * dialog.
     */
    public List<ActionItem> actions;
    /**
     * Index into actions, -1 while nothing is picked.
     */
    public int selectedAction;

    public static final class ActionItem {
        public final int labelResId;
        public final int actionId;

        public ActionItem(int labelResId, int actionId) {
            this.labelResId = labelResId;
            this.actionId = actionId;
        }
    }

    @Override
    public final Bundle getExtras() {
        Bundle b = new Bundle();
        // With ids [1, 4, 6] and the third row tapped, selectedAction is 2 and the extra is 6;
        // with no tap it is -1.
        if (this.selectedAction < 0) {
            b.putInt("choosen_action", -1);
        } else {
            b.putInt("choosen_action", actions.get(selectedAction).actionId);
        }
        return b;
    }

    @Override
    public final void onContentCreated(View content) {
        ListView l = (ListView) content.findViewById(R.id.list_actions);
        final ActionAdapter adapter = new ActionAdapter(getContext(), this.actions);
        l.setAdapter(adapter);
        l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<ActionItem> actions = ActionSelectDialog.this.actions;
                // The adapter's selected position is updated and the list redrawn so the earlier
                // row loses its selected image.
                adapter.selectedPosition = i;
                adapter.items = actions;
                adapter.notifyDataSetChanged();
                ActionSelectDialog.this.selectedAction = i;
            }
        });
    }

    public static ActionSelectDialog newInstance(List<ActionItem> actions) {
        // Only a positive button is configured, so the dialog offers no separate cancel button.
        Bundle args = AppHelper.buildBundle("positive_bnt_txt_id", R.string.attack_select, "positive_bnt", true);
        args.putInt("title_txt_id", R.string.simulator_actions);
        args.putInt("layout_r_id_scrollable", R.layout.simulator_actions_dialog);
        ActionSelectDialog dialog = DialogFactory.instantiate(ActionSelectDialog.class, args, null);
        dialog.actions = actions;
        dialog.selectedAction = -1;
        return dialog;
    }
    public static final class ActionAdapter extends BaseAdapter {

        public List<ActionItem> items;
        public final LayoutInflater inflater;
        public int selectedPosition;

        public ActionAdapter(Context ctx, List<ActionItem> items) {
            this.items = items;
            inflater = (LayoutInflater) ctx.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // -1 matches no row, so every radio starts unselected.
            selectedPosition = -1;
        }

        @Override
        public final int getCount() {
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Row ids are not used; every row reports 0.
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = inflater.inflate(R.layout.simulator_actions_item, parent, false);
            } else {
                view = convertView;
            }
            ImageView selected = (ImageView) view.findViewById(R.id.radio_button);
            // Both branches set the background because a recycled row may still carry the other
            // image.
            if (position == selectedPosition) {
                selected.setBackgroundResource(R.drawable.img_radio_button_selected);
            } else {
                selected.setBackgroundResource(R.drawable.img_radio_button);
            }
            TextView name = (TextView) view.findViewById(R.id.name);
            ActionItem item = this.items.get(position);
            // labelResId is a string resource id, so the label is resolved by setText.
            name.setText(item.labelResId);

            return view;
        }
    }
}
