/*
 * Shows talent items in a dialog grid and lets the user toggle each one. The list given in talents
 * is changed in place and handed back in the extras under "choose_talent_result". onContentCreated
 * builds the grid and its adapter from that list. Each cell click flips the item's selected flag
 * and restyles that cell at once, without rebuilding the grid.
 */
package simulator;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseTalentItem;
import org.pelrirel.android.v6.util.BitmapHelper;

/**
 * Displays dialog with talent options
 * for user to select needed items
 */
public class ArmyChooserDialog extends MessageDialog {

    /**
     * Must be set before the content is created. The cast in getExtras needs the list's
     * implementation to be Serializable.
     */
    public List<ChooseTalentItem> talents;

    @Override
    public final Bundle getExtras() {
        final Bundle b = new Bundle();
        // handle result
        b.putSerializable("choose_talent_result", (Serializable) talents);

        return b;
    }

    @Override
    public final void onContentCreated(View content) {
        // setup data
        final GridView grid = content.findViewById(R.id.army_grid_view);
        // Both gaps use the same 15dp dimension, converted to pixels for the device.
        final Resources res = getContext().getResources();
        grid.setHorizontalSpacing(res.getDimensionPixelSize(R.dimen.dp15));
        grid.setVerticalSpacing(res.getDimensionPixelSize(R.dimen.dp15));
        grid.setAdapter(new ArmyAdapter(getContext(), talents));
    }

    /**
     * Grid adapter showing the talent items;
     * a click toggles the selection of an item
     */
    public static final class ArmyAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        public final List<ChooseTalentItem> items;
        public final Context context;

        public ArmyAdapter(Context context, List<ChooseTalentItem> items) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
            this.context = context;
        }

        @Override
        public final int getCount() {
            // A null list is shown as an empty grid.
            return items == null ? 0 : items.size();
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Ids are not used, so every item reports 0.
            return 0;
        }

        /**
         * Applies visual representation for selected state
         * on given item considering boolean value
         * 
         * @param item
         *            -- view for styling
         * @param chooseTalentItem
         *            -- {@link ChooseTalentItem} this is used for
         *            data set on adapter
         */
        public static void applySelectionStyle(View item, final ChooseTalentItem chooseTalentItem) {
            // Selected cells fade to 40% opacity and grow by 15%, and unselected cells go back to
            // full opacity and normal size. This runs on every bind as well as on every click, so
            // a recycled cell never keeps the style of the item it showed before.
            if (chooseTalentItem.isSelected()) {
                item.setAlpha(0.4F);
                item.setScaleX(1.15f);
                item.setScaleY(1.15f);
            } else {
                item.setAlpha(1);
                item.setScaleX(1);
                item.setScaleY(1);
            }
        }

        /** {@inheritDoc} */
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final View item;
            if (convertView == null) {
                item = inflater.inflate(R.layout.simulator_choose_army_item, parent, false);
            } else {
                item = convertView;
            }

            final ChooseTalentItem modelItem = items.get(position);

            // add listener
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // update model selection state
                    final ChooseTalentItem i = items.get(position);
                    // The listener is replaced on every bind, so a recycled view always toggles
                    // the item at its current position. The model is flipped first so that the
                    // style reads the new state.
                    i.setSelected(!i.isSelected());
                    applySelectionStyle(v, i);
                }
            });

            // set unit image
            ImageView unitImage = item.findViewById(R.id.unit_image);
            String type = modelItem.getType();
            // check is skill item
            boolean isNotSkill = !(type.equals("emperor") || type.equals("heir") || type.equals(
                    "disgraceful"));
            // Only the emperor, heir and disgraceful types count as skills; the flag passed to the
            // helper is true for every other type.
            unitImage.setImageBitmap(BitmapHelper.getSkillDrawable(context, type, isNotSkill)
                            .getBitmap());

            // apply style
            applySelectionStyle(item, modelItem);
            return item;
        }
    }
}
