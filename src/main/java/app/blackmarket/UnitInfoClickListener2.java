/*
 * Opens a unit info dialog for one pack when its row image is tapped. It plays the click sound and
 * puts the unit's icon, name, description and six stats into a Bundle under string keys. It then
 * creates the dialog through DialogFactory and shows it in the fragment's FragmentManager with a
 * DialogDismissListener attached.
 */
package app.blackmarket;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

public final class UnitInfoClickListener2 implements View.OnClickListener {
    public final BlackMarketUnitsFragment.UnitsAdapter adapter;
    public final UnitPack pack;

    public UnitInfoClickListener2(BlackMarketUnitsFragment.UnitsAdapter adapter, UnitPack pack) {
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing without a select listener, since the fragment can only be reached through
        // it.
        if (adapter.selectListener != null) {
            BlackMarketUnitsFragment fragment = ((BlackMarketUnitsFragment.UnitSelectListenerImpl) adapter.selectListener).fragment;
            fragment.playSoundFx();
            Bundle arguments = new Bundle();
            arguments.putInt("layout_r_id", R.layout.base_info_dialog);
            fragment.getContext();
            arguments.putParcelable("item_icon_red_id", BitmapHelper.getUnitBitmap(pack.getType(), false));
            arguments.putString("title_txt", pack.getName());
            arguments.putString("item_desc", pack.getDescription());
            // Each stat is turned into a String by LocaleManager.format with a plain %s pattern.
            arguments.putString("item_unit_dialog_attack", LocaleManager.format("%s", pack.getAttack()));
            arguments.putString("item_unit_dialog_hit_points", LocaleManager.format("%s", pack.getHitPoints()));
            arguments.putString("item_unit_dialog_speed", LocaleManager.format("%s", pack.getSpeed()));
            arguments.putString("item_unit_dialog_carrying_capacity", LocaleManager.format("%s", pack.getCarryingCapacity()));
            arguments.putString("item_unit_dialog_pillage_strength", LocaleManager.format("%s", pack.getPillageStrength()));
            arguments.putString("item_unit_dialog_upkeep", LocaleManager.format("%s", pack.getUpkeep()));
            UnitInfoDialog dialog = DialogFactory.instantiate(UnitInfoDialog.class, arguments, null);
            // Uses the fragment's own FragmentManager, not the child manager that holds the
            // use-items dialog; after dismissal the listener hides the fragment's content.
            FragmentManager fm = fragment.getFragmentManager();
            dialog.addDismissListener(new DialogDismissListener(fragment));
            dialog.show(fm, "unit_info_dialog");
        }
    }
}
