/*
 * Opens a unit information dialog when a unit image in the healer list is tapped. It reaches the
 * fragment through the adapter's UnitInfoListenerImpl and plays the click sound. It then packs the
 * unit's picture, name, description and stats into a Bundle under fixed keys, builds the dialog
 * through DialogFactory and shows it. When the dialog is dismissed it calls
 * UnitInfoDismissListener, which hides the fragment's content.
 */
package app.blackmarket;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

public final class UnitInfoClickListener implements View.OnClickListener {
    public final BlackMarketHealerFragment.HealerUnitAdapter adapter;
    public final UnitPack pack;

    public UnitInfoClickListener(BlackMarketHealerFragment.HealerUnitAdapter adapter, UnitPack unitPack) {
        this.adapter = adapter;
        this.pack = unitPack;
    }

    @Override
    public final void onClick(View v) {
        // With no listener the tap does nothing; when there is one, it must be a
        // UnitInfoListenerImpl for the cast to succeed.
        if (adapter.listener != null) {
            BlackMarketHealerFragment fragment = ((BlackMarketHealerFragment.UnitInfoListenerImpl) adapter.listener).fragment;
            fragment.playSoundFx();
            Bundle arguments = new Bundle();
            arguments.putInt("layout_r_id", R.layout.base_info_dialog);
            // The bitmap is fetched again here rather than taken from the row's ImageView, and is
            // stored in the Bundle as a Parcelable.
            Bitmap unitBitmap = BitmapHelper.getUnitBitmap(pack.getType(), false);
            arguments.putParcelable("item_icon_red_id", unitBitmap);
            arguments.putString("title_txt", pack.getName());
            arguments.putString("item_desc", pack.getDescription());
            // Each stat is turned into text with LocaleManager.format and the pattern %s before it
            // is stored.
            arguments
                    .putString("item_unit_dialog_attack", LocaleManager.format("%s",
                            pack.getAttack()));
            arguments.putString("item_unit_dialog_hit_points",
                    LocaleManager.format("%s", pack.getHitPoints()));
            arguments.putString("item_unit_dialog_speed",
                    LocaleManager.format("%s", pack.getSpeed()));
            arguments.putString("item_unit_dialog_carrying_capacity",
                    LocaleManager.format("%s", pack.getCarryingCapacity()));
            arguments.putString("item_unit_dialog_pillage_strength",
                    LocaleManager.format("%s", pack.getPillageStrength()));
            arguments.putString("item_unit_dialog_upkeep",
                    LocaleManager.format("%s", pack.getUpkeep()));

            UnitInfoDialog infoDialog = DialogFactory.instantiate(UnitInfoDialog.class,
                    arguments, null);
            // Uses the fragment's own fragment manager rather than its child manager, unlike the
            // use-items dialog in the fragment.
            FragmentManager manager = fragment
                    .getFragmentManager();
            // The dismiss listener is attached before show, so it is in place for any dismissal.
            infoDialog.addDismissListener(
                    new UnitInfoDismissListener(fragment));
            infoDialog.show(manager, "unit_info_dialog");
        }
    }
}
