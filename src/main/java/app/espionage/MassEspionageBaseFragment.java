/*
 * Shared screen for mass espionage reports on a player: name, points, holdings, resources, total
 * army and espionage levels, with buttons to simulate a battle as attacker or defender and to
 * infiltrate. initViews binds the views, registers the fragment as the controller's update
 * listener and builds the footer. updateContent first calls the subclass's prepareData, then fills
 * the sections from the model and calls the subclass's updateFooter. Subclasses supply the name,
 * simulate and infiltrate actions, and onClick routes each click to them after disabling the
 * layout.
 */
package app.espionage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import commandcenter.deployment.UnitRequirementDialog;
import app.ui.click.SpyUnit;
import app.ui.click.SpyUnitAdapter;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SpyFooterLevelsView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

public abstract class MassEspionageBaseFragment<E extends MassEspionageAbstractEntity, C extends Controller> extends
        AbstractView<E, C> implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

    public TextView netPointsView;
    public ColonTextView nameTitle;
    public TextView nameView;
    public TextView provinceView;

    public View resourcesGroup;
    public TextView woodView;
    public TextView stoneView;
    public TextView ironView;
    public TextView goldView;

    public TextView totalArmyTitle;
    public RecyclerView totalArmyRecycler;
    public SpyUnitAdapter armyAdapter;

    public View simulatorGroup;

    public SpyFooterLevelsView footerLevels;

    @Override
    public final String getTitleText() {
        return getLabel(R.string.mass_spy_report_player_title);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public void initViews(View view) {
        // Registering here makes this fragment the receiver of the controller's holding results.
        controller.setUpdateListener(MassEspionageBaseFragment.this);

        nameTitle = (ColonTextView) view.findViewById(R.id.name_title);
        nameView = (TextView) view.findViewById(R.id.name);
        netPointsView = (TextView) view.findViewById(R.id.net_points);
        provinceView = (TextView) view.findViewById(R.id.province_name);

        resourcesGroup = view.findViewById(R.id.res_group);
        woodView= (TextView) view.findViewById(R.id.wood);
        stoneView= (TextView) view.findViewById(R.id.stone);
        ironView= (TextView) view.findViewById(R.id.iron);
        goldView= (TextView) view.findViewById(R.id.gold);

        totalArmyTitle = (TextView) view.findViewById(R.id.total_army_title);
        totalArmyRecycler = (RecyclerView) view.findViewById(R.id.total_army_recycler);
        // With nested scrolling off, the grid scrolls with the surrounding page instead of on its
        // own.
        totalArmyRecycler.setNestedScrollingEnabled(false);
        totalArmyRecycler.setLayoutManager(new RTLGridLayoutManager(getContext()));
        // The adapter receives this fragment; onClick expects unit image views to carry their
        // SpyUnit as the view tag.
        armyAdapter = new SpyUnitAdapter(this);
        totalArmyRecycler.setAdapter(armyAdapter);

        simulatorGroup = view.findViewById(R.id.simulator_group);
        ((IOButton) view.findViewById(R.id.sim_attacker)).setOnClickListener(this);
        ((IOButton) view.findViewById(R.id.sim_defender)).setOnClickListener(this);


        // update footer layout
        View footerDivider = baseViewFooter.findViewById(R.id.footer_top_divider);
        ViewUtils.setMargins(footerDivider, 0, 0, 0, 0);

        footerLevels = new SpyFooterLevelsView(getActivity());
        footerLevels.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The infiltrate button is built in code rather than in the layout, and it sits under the
        // levels view in a vertical, centered footer.
        IOButton infiltrate = new IOButton(getActivity());
        infiltrate.setText(R.string.mass_spy_report_infiltrate);
        // fixed id, checked again in onClick
        infiltrate.setId(772);
        infiltrate.setBackgroundResource(R.drawable.button_default_selector_small);
        infiltrate.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A top margin of the dp7 dimension separates the button from the levels view.
        lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp7), 0, 0);
        infiltrate.setLayoutParams(lp);

        LinearLayout footer = new LinearLayout(getActivity());
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setGravity(Gravity.CENTER);
        footer.addView(footerLevels);
        footer.addView(infiltrate);

        setFooterView(footer);

        showFooter();
    }

    @Override
    public final void onClick(View v) {
        // Every click disables the root view and layout before dispatch. Only the unit branch
        // re-enables the layout within this method, so for the other branches re-enabling depends
        // on the subclass hooks or later callbacks.
        disableRootView();
        disableLayout();

        // Matches the fixed id 772 set on the infiltrate button in initViews.
        if (v.getId() == 772)
            onInfiltrate();
        else if (v.getId() == R.id.unit_image) {
            // The tag must be a SpyUnit or the cast throws.
            SpyUnit unit = (SpyUnit) v.getTag();

            playSoundFx();
            UnitRequirementDialog dialog;
            Bundle bundle = new Bundle();
            bundle.putInt("layout_r_id", R.layout.base_info_dialog);
            String type = unit.getType();
            getActivity();
            Bitmap bitmap = BitmapHelper.getUnitBitmap(type, false);
            bundle.putParcelable("item_icon_red_id", bitmap);
            bundle.putString("title_txt", unit.getName());
            bundle.putString("item_desc", unit.getDescription());
            bundle.putString("item_unit_dialog_attack", LocaleManager.format("%s", unit.getTier()));
            bundle.putString("item_unit_dialog_hit_points", LocaleManager.format("%s", unit.getUpkeep()));
            bundle.putString("item_unit_dialog_speed", LocaleManager.format("%s", unit.getAttackPower()));
            bundle.putString("item_unit_dialog_carrying_capacity", LocaleManager.format("%s", unit.getCarryCapacity()));
            bundle.putString("item_unit_dialog_pillage_strength", LocaleManager.format("%s", unit.getDefensePower()));
            bundle.putString("item_unit_dialog_upkeep", LocaleManager.format("%s", unit.getSpeed()));
            dialog = DialogFactory.instantiate(UnitRequirementDialog.class, bundle, null);
            // The dismiss listener calls hideContent again when the dialog closes, matching the
            // hideContent call made right after showing it.
            dialog.addDismissListener(new UnitDialogDismissListener(this));
            dialog.show(getFragmentManager(), "dialog");
            hideContent();
            enableLayout();

        } else if (v.getId() == R.id.name) {
            onNameClicked();
        } else if (v.getId() == R.id.sim_attacker) {
            onSimulate(true);
        } else if (v.getId() == R.id.sim_defender) {
            onSimulate(false);
        }
    }

    @Override
    public final void updateContent() {
        prepareData();

        provinceView.setText(model.getHoldingsList());

        final MassEspionageAbstractEntity.Resources resources = model.getResources();
        // A null resources block hides the whole resource group instead of showing zeros.
        if (resources != null) {
            resourcesGroup.setVisibility(View.VISIBLE);

            woodView.setText(NumberUtils.formatAbbreviated(resources.getWood()));
            stoneView.setText(NumberUtils.formatAbbreviated(resources.getStone()));
            ironView.setText(NumberUtils.formatAbbreviated(resources.getIron()));
            goldView.setText(NumberUtils.formatAbbreviated(resources.getGold()));
        } else {
            resourcesGroup.setVisibility(View.GONE);
        }

        final MassEspionageAbstractEntity.TotalArmyItem[] totalArmy = model.getTotalArmy();
        // The army section is hidden for both a null and an empty array; otherwise the adapter's
        // items are replaced and the whole list is redrawn.
        if (totalArmy != null && totalArmy.length > 0) {
            totalArmyTitle.setVisibility(View.VISIBLE);
            totalArmyRecycler.setVisibility(View.VISIBLE);
            armyAdapter.items = totalArmy;
            armyAdapter.notifyDataSetChanged();
        } else {
            totalArmyTitle.setVisibility(View.GONE);
            totalArmyRecycler.setVisibility(View.GONE);
        }

        // The subclass footer hook runs first, then the levels view gets the own, emperor and
        // alliance levels in that order.
        updateFooter();
        footerLevels.setLevels(model.getEspionageLevelOwn(), model.getEspionageLevelEmperor(), model.getEspionageLevelAlliance());
    }

    /**
     * Runs at the start of every updateContent, before any model field is read.
     */
    public abstract void prepareData();

    public abstract void updateFooter();

    public abstract void onNameClicked();

    public abstract void onSimulate(boolean attacker);

    /**
     * Called from onClick for the infiltrate button after the layout has been disabled.
     */
    public abstract void onInfiltrate();

    @Override
    public final int getLayoutResId() {
        return R.layout.mass_espionage_player;
    }
}
