/*
 * Grid dialog for picking unit types for the simulator, with select and cancel buttons. Each cell
 * shows the unit's bitmap enlarged by 1.5 and toggles the selected flag of its ChooseArmyItem when
 * tapped, marking selected cells larger and faded. No copy of the list is made: the selection
 * lives in the items' flags, and getExtras returns that same list under "choose_army_result" for
 * ArmyChooseListener to read.
 */
package simulator;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.ui.helpers.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models.ChooseArmyItem;
import org.pelrirel.android.v6.util.BitmapHelper;

public class ChooseArmyDialog extends MessageDialog {
    public List<ChooseArmyItem> armyItems;

    @Override
    public final Bundle getExtras() {
        Bundle b = new Bundle();
        // The list handed to newInstance is returned with the flags the grid taps changed in
        // place.
        b.putSerializable("choose_army_result", (Serializable) armyItems);
        return b;
    }

    @Override
    public final void onContentCreated(View content) {
        GridView listView = (GridView) content.findViewById(R.id.army_grid_view);
        listView.setAdapter(new ArmyGridAdapter(this.getContext(), armyItems));
    }

    /**
     * The raw list's elements are treated as ChooseArmyItem by the adapter.
     */
    public static ChooseArmyDialog newInstance(ArrayList arrayList) {
        Bundle args = AppHelper.buildBundle("positive_bnt_txt_id", R.string.attack_select, "positive_bnt", true);
        args.putInt("negative_btn_txt_id", R.string.cancel);
        args.putBoolean("negative_bnt", true);
        args.putInt("title_txt_id", R.string.choose_army);
        args.putInt("layout_r_id_scrollable", R.layout.simulator_choose_army);
        ChooseArmyDialog dialog = DialogFactory.instantiate(ChooseArmyDialog.class, args, null);
        dialog.armyItems = arrayList;
        return dialog;
    }

    public static final class ArmyGridAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        public final List<ChooseArmyItem> items;
        public final Context context;

        public ArmyGridAdapter(Context ctx, List<ChooseArmyItem> items) {
            inflater = (LayoutInflater) ctx.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
            this.context = ctx;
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
            return 0;
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = inflater.inflate(R.layout.simulator_choose_army_item, parent, false);
            } else {
                view = convertView;
            }
            ChooseArmyItem item = this.items.get(position);
            ImageView unitImage = (ImageView) view.findViewById(R.id.unit_image);
            Bitmap b = BitmapHelper.getUnitBitmap(item.getType(), false);
            if (b != null) {
                double k = 1.5d;
                // Each side is multiplied by 1.5 and truncated: 64 by 48 becomes 96 by 72, and a
                // width of 33 becomes 49.
                b = Bitmap.createScaledBitmap(b, (int) (((double) b.getWidth()) * k), (int) (((double) b.getHeight()) * k), true);
            }
            // A missing bitmap stays null, so the cell shows no unit image.
            unitImage.setImageBitmap(b);
            // Both branches set scale and alpha because a recycled cell may still carry the other
            // look.
            if (item.isSelected()) {
                unitImage.setScaleY(1.12F);
                unitImage.setScaleX(1.12F);
                unitImage.setAlpha(0.6F);
            } else {
                unitImage.setAlpha(1.0F);
                unitImage.setScaleY(1.0F);
                unitImage.setScaleX(1.0F);
            }
            // A new listener is set on every bind, tied to this position, so a recycled cell
            // toggles the item it currently shows.
            unitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ChooseArmyItem itemx = items.get(position);
                    itemx.setSelected(!itemx.isSelected());
                    // The tapped view is restyled directly, without notifyDataSetChanged, so only
                    // this cell redraws.
                    if (itemx.isSelected()) {
                        view.setScaleY(1.12F);
                        view.setScaleX(1.12F);
                        view.setAlpha(0.6F);
                        return;
                    }
                    view.setAlpha(1.0F);
                    view.setScaleY(1.0F);
                    view.setScaleX(1.0F);
                }
            });
            return view;
        }
    }
}
