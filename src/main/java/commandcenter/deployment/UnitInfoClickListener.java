/*
 * Opens the unit info dialog when a unit's image is tapped. It plays the view's sound effect, then
 * fills a Bundle with the base info layout, the unit bitmap, the name, the description and six
 * formatted stats. It then creates a UnitRequirementDialog from that bundle and shows it through
 * the deployment view's fragment manager.
 */
package commandcenter.deployment;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

public final class UnitInfoClickListener implements View.OnClickListener {
    public final DeploymentAdapter adapter;
    public final UnitInfo unitInfo;

    public UnitInfoClickListener(DeploymentAdapter deploymentAdapter, UnitInfo unitInfo) {
        adapter = deploymentAdapter;
        this.unitInfo = unitInfo;
    }

    @Override
    public final void onClick(View view) {
        UnitInfo info = unitInfo;
        // The adapter's listener must be the DeploymentView, because the sound, fragment manager
        // and activity all come from it.
        DeploymentView deploymentView = (DeploymentView) adapter.listener;
        deploymentView.playSoundFx();
        Bundle bundle = new Bundle();
        bundle.putInt("layout_r_id", R.layout.base_info_dialog);
        String type = info.getType();
        deploymentView.getActivity();
        // The bitmap is loaded fresh here rather than taken from the adapter's cache, and it is
        // passed as a Parcelable in the bundle.
        bundle.putParcelable("item_icon_red_id", BitmapHelper.getUnitBitmap(type, false));
        bundle.putString("title_txt", info.getName());
        bundle.putString("item_desc", info.getDescription());
        // Every stat, integer or double, goes through the same "%s" pattern, so the dialog
        // receives only strings.
        bundle.putString("item_unit_dialog_attack", LocaleManager.format("%s", info.getAttack()));
        bundle.putString("item_unit_dialog_hit_points", LocaleManager.format("%s", info.getHitPoints()));
        bundle.putString("item_unit_dialog_speed", LocaleManager.format("%s", info.getSpeed()));
        bundle.putString("item_unit_dialog_carrying_capacity", LocaleManager.format("%s", info.getCarryingCapacity()));
        bundle.putString("item_unit_dialog_pillage_strength", LocaleManager.format("%s", info.getPillageStrength()));
        bundle.putString("item_unit_dialog_upkeep", LocaleManager.format("%s", info.getUpkeep()));
        // The dialog is shown under the tag "dialog", and the null third argument is passed on to
        // DialogFactory as it is.
        DialogFactory.instantiate(UnitRequirementDialog.class, bundle, null).show(deploymentView.getFragmentManager(), "dialog");
    }
}
