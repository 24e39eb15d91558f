/*
 * Shows an army's units as a grid of icons with counts, taken from a ThroneHallArmyEntity model,
 * as one tab inside a tab host. The base grid screen calls loadItems for the cells and
 * bindItemView for each one. updateContent adds a footer with the total, and tapping a cell opens
 * a unit info dialog built from the same army array. The tab host hands in its listener through
 * setTabListener2, and hide and show calls are passed on to it.
 */
package app.army;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.fragments.BaseFragment;
import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import animation.BitmapDrawableWrapper;
import app.mvc.controller.Controller;
import app.misc.MiscController;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;
import org.pelrirel.android.v6.mvc.view.UnitGridScreen;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class ArmyFragment extends UnitGridScreen implements TabContent<ThroneHallArmyEntity, MiscController> {
    /**
     * Set by setTabListener2. hideContent and showContent cast it to TabHostFragment, so any other
     * DetachListener here throws ClassCastException. When it is null, nothing is passed on.
     */
    public BaseFragment.DetachListener presenter;
    /**
     * When true, the alternate layout drops the frame background, the top bar and the tablet
     * padding. When false, the screen keeps the framed layout with its tab bar.
     */
    public boolean useAlternateLayout;

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void hideContent() {
        super.hideContent();

        if (presenter != null) {
            ((TabHostFragment) presenter).hideContent();
        }
    }

    @Override
    public final void showContent() {
        super.showContent();

        if (presenter != null) {
            ((TabHostFragment) presenter).showContent();
        }
    }

    @Override
    public final boolean shouldShowFrameBackground() {
        return !useAlternateLayout;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_base_grid;
    }

    @Override
    public final void initViews(View contentView) {
        super.initViews(contentView);
        // The tab bar is hidden first and shown again only for the default layout, so the
        // alternate layout ends up without it.
        hideTabBar();

        if (!useAlternateLayout) {
            showTabBar();
        } else {
            hideTopBar();
            resetTabletPadding();
        }
    }

    @Override
    public final void initTitle(ViewGroup titleContainer) {
        super.initTitle(titleContainer);
        hideTitleBar();
    }

    @Override
    public final void bindItemView(View view, int i, Object item) {
        // The cast relies on loadItems returning the entity's ArmyItem array, and any other item
        // type throws here.
        ThroneHallArmyEntity.ArmyItem armyItem = (ThroneHallArmyEntity.ArmyItem) item;

        super.bindItemView(view, i, item);

        TextView selectedCount = (TextView) view.findViewById(R.id.textViewSelectedCount);
        // This screen never uses the selected-count label of the shared grid cell.
        selectedCount.setVisibility(View.GONE);

        ImageView imgIcon = (ImageView) view.findViewById(R.id.imageViewIcon);
        String unitType = armyItem.getType();
        getActivity();
        Bitmap iconBitmap = BitmapHelper.getUnitBitmap(unitType, false);
        imgIcon.setImageDrawable(new BitmapDrawableWrapper(getResources(), iconBitmap));

        // The int count is turned into a string first, then formatted by formatParsedNumber for
        // display.
        String count = NumberUtils.formatParsedNumber(Integer.toString(armyItem.getCount()));
        TextView textCount = (TextView) view.findViewById(R.id.textViewCount);
        textCount.setText(count);
    }

    @Override
    public final Object[] loadItems() {
        // onItemClick indexes this same array by position, so the order of the cells matches the
        // click positions.
        return ((ThroneHallArmyEntity) model).getArmy();
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        int count = ((ThroneHallArmyEntity) model).getTotalArmyCount();

        // With a total of zero or below, no footer is set up or shown.
        if (count > 0) {
            setFooterLayout(R.layout.simple_footer);
            showFooter();
            Integer val = count;
            String total = NumberUtils.groupingFormat.format(val);
            // The text is the label, a colon, a space, a U+202A left-to-right embedding mark and
            // another space before the total, so the number keeps left-to-right order in
            // right-to-left text.
            String desc = androidx.browser.browseractions.ThreeStringConcat.concat(
                    getString(R.string.command_center_deployment_total_army), ": \u202a ", total);
            ((TextView) baseViewFooter.findViewById(R.id.tv_footer)).setText(desc);
        }
    }

    @Override
    public final void updateModel(Serializable model, Bundle arguments) {
        ThroneHallArmyEntity entity = (ThroneHallArmyEntity) model;
        // The arguments are stored before updateView so the redraw can use them.
        this.params = arguments;
        updateView(entity);
    }

    @Override
    public final String getEmptyText() {
        return getString(R.string.alliance_members_armies_empty);
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.army);
    }

    @Override
    public final void onTabEntering(Bundle bundle, TabContent<? extends Serializable, ? extends Controller> content) {
    }

    @Override
    public final void setTabListener2(BaseFragment.DetachListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes the same getArmy array that the grid was filled from.
        ThroneHallArmyEntity.ArmyItem unit = ((ThroneHallArmyEntity) model).getArmy()[position];
        String unitType = unit.getType();
        FragmentManager fragmentManager = getFragmentManager();
        playSoundFx();

        Bundle params = new Bundle();
        params.putInt("layout_r_id", R.layout.base_info_dialog);
        getActivity();
        // The unit icon goes into the dialog as a Bitmap parcelable under this key.
        params.putParcelable("item_icon_red_id", BitmapHelper.getUnitBitmap(unitType, false));
        params.putString("title_txt", unit.getName());
        params.putString("item_desc", unit.getDescription());
        // Each stat is formatted through LocaleManager.format, so the dialog gets ready-made
        // strings.
        params.putString("item_unit_dialog_attack", LocaleManager.format("%s", unit.getAttack()));
        params.putString("item_unit_dialog_hit_points", LocaleManager.format("%s", unit.getHitPoints()));
        params.putString("item_unit_dialog_speed", LocaleManager.format("%s", unit.getSpeed()));
        params.putString("item_unit_dialog_carrying_capacity", LocaleManager.format("%s", unit.getCarryingCapacity()));
        params.putString("item_unit_dialog_pillage_strength", LocaleManager.format("%s", unit.getPillageStrength()));
        params.putString("item_unit_dialog_upkeep", LocaleManager.format("%s", unit.getUpkeep()));
        UnitInfoDialog dialog = DialogFactory.instantiate(UnitInfoDialog.class, params, null);

        // The close button text id is added to the arguments the factory already built, and they
        // are written back before the dialog is shown.
        Bundle dialogArgs = dialog.getArguments();
        dialogArgs.putInt("negative_btn_txt_id", R.string.close);
        dialog.setArguments(dialogArgs);
        dialog.show(fragmentManager, "unit_info_dialog");
    }
}
