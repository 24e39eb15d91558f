/*
 * Base fragment for an inventory screen that uses the view_inventory layout, finds its parts in
 * initViews and, on updateContent, asks the subclass for item views built from the current model.
 * A non-empty list is laid out in the three-column container. A null or empty list hides the
 * container and the delimiter, centers the layout and shows the empty-hoard hint and the shelf
 * text. initViews must run before updateContent, which uses the inflater and views it sets.
 */
package inventory;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ThreeColumnLayout;
import app.fragments.BaseFragment;
import app.mvc.controller.Controller;

public abstract class InventoryFragment2<E extends Serializable, C extends Controller>
    extends BaseFragment<E, C> {
    public LinearLayout inventoryLayout;
    public View delimiter;
    public ThreeColumnLayout chestContainer;
    public TextView infoMessage;
    public TextView emptyShelfText;
    public LayoutInflater inflater;

    @Override
    public final int getLayoutId() {
        return R.layout.view_inventory;
    }

    @Override
    public void initViews(View view) {
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inventoryLayout = (LinearLayout) view.findViewById(R.id.inventory_layout);
        delimiter = view.findViewById(R.id.invenoty_delimiter);
        chestContainer = (ThreeColumnLayout) view
                .findViewById(R.id.inventory_chest_container);
        infoMessage = (TextView) view.findViewById(R.id.inventory_information_msg);
        // Default hint, replaced by the empty-hoard hint when there are no items.
        infoMessage.setText(R.string.inventory_information_msg);
        emptyShelfText = (TextView) view.findViewById(R.id.inventory_empty_shelf);
    }

    @Override
    public final void updateContent() {
        ArrayList items = loadItems(model, inflater);
        if (items != null && items.size() != 0) {
            chestContainer.layoutViews(items);
        } else {
            delimiter.setVisibility(View.GONE);
            chestContainer.setVisibility(View.GONE);
            inventoryLayout.setGravity(Gravity.CENTER);
            infoMessage.setVisibility(View.VISIBLE);
            infoMessage.setText(R.string.view_hoard_empty_hint);
            emptyShelfText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subclasses build one view per item from the model with the given inflater; returning null or
     * an empty list selects the empty state.
     */
    public abstract ArrayList loadItems(Serializable model, LayoutInflater inflater);
}
