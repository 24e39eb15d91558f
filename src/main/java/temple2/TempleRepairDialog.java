/*
 * Confirmation dialog for a great temple that offers repair and destroy buttons and shows the
 * repair price in wood, iron, stone and gold. getCustomButtons builds the two buttons with view
 * ids 0 and 1. onCreateView lets MessageDialog build the layout first, then fills the four price
 * views from the dialog's arguments and makes them visible.
 */
package temple2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.NumberUtils;

public class TempleRepairDialog extends MessageDialog {
    /**
     * Rebuilt on every getCustomButtons call and holds the repair and destroy buttons in that
     * order.
     */
    public ArrayList buttons3;
    public IOButton repairButton;
    public IOButton destroyButton;

    @Override
    public final List<Button> getCustomButtons() {
        // A new list and new buttons are made on each call, so the fields always point to the
        // latest buttons.
        buttons3 = new ArrayList();
        repairButton = new IOButton(getActivity());
        repairButton.setText(getString(R.string.great_temple_repair));
        // Ids 0 and 1 are the only thing that tells the two buttons apart once they are handed to
        // MessageDialog.
        repairButton.setId(0);
        repairButton.setBackgroundResource(R.drawable.button_default_selector);
        buttons3.add(repairButton);
        destroyButton = new IOButton(getActivity());
        destroyButton.setText(getString(R.string.great_temple_destroy));
        destroyButton.setId(1);
        // The negative selector styles the destroy button apart from the default-styled repair
        // button.
        destroyButton.setBackgroundResource(R.drawable.button_negative_selector);
        buttons3.add(destroyButton);
        return buttons3;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The price views are looked up in the view returned by the superclass, so its layout must
        // contain all four ids.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        // Bundle.getInt returns 0 for a missing key, so an absent price shows as "0" and does not
        // fail.
        int wood  = args.getInt("wood_price");
        int iron  = args.getInt("iron_price");
        int stone = args.getInt("stone_price");
        int gold  = args.getInt("gold_price");

        String woodString = NumberUtils.groupingFormat.format(wood);
        String ironString = NumberUtils.groupingFormat.format(iron);
        String stoneString = NumberUtils.groupingFormat.format(stone);
        String goldString = NumberUtils.groupingFormat.format(gold);

        TextView wood_cost = (TextView) v.findViewById(R.id.wood_cost);
        TextView iron_cost = (TextView) v.findViewById(R.id.iron_cost);
        TextView stone_cost = (TextView) v.findViewById(R.id.stone_cost);
        TextView gold_cost = (TextView) v.findViewById(R.id.gold_cost);

        // The resource icon goes on the right of each amount; the other three sides stay empty
        // because 0 means no drawable.
        wood_cost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_wood, 0);
        iron_cost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_iron, 0);
        stone_cost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_stone, 0);
        gold_cost.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);

        wood_cost.setText(woodString);
        iron_cost.setText(ironString);
        stone_cost.setText(stoneString);
        gold_cost.setText(goldString);
        // The shared dialog layout keeps the price views hidden for the dialogs that show none.
        wood_cost.setVisibility(View.VISIBLE);
        iron_cost.setVisibility(View.VISIBLE);
        stone_cost.setVisibility(View.VISIBLE);
        gold_cost.setVisibility(View.VISIBLE);

        return v;
    }

}
