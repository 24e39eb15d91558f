/*
 * Lists holdings in rows, each showing its free population and up to three resource blocks (wood,
 * iron, stone). Each block shows worker count over capacity, an income modifier, and hire and
 * dismiss buttons. bindItem fills each row from the model's holdings array and attaches a HireTag
 * to each button, so one onClick can send a per-holding hire or dismiss request to an async
 * service. Footer buttons hire ("max") or dismiss ("min") one resource across all provinces
 * through the controller, and a separate button requests an optimal hire. Whether a button is
 * enabled depends on the counts, the free population and the riot state.
 */
package app.model.province;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.fragments.BaseListFragment;
import app.resources.ProvinceListCallback;
import app.resources.ProvincesController;
import app.typed.TypedItem;
import app.util2.WorldUtil;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesAllProvincesAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllResourcesFragment extends BaseListFragment<ResourcesAllProvincesEntity, ProvincesController, ResourcesAllProvincesEntity.HoldingsItem> implements View.OnClickListener {

    /**
     * Click payload attached to each row's hire and dismiss buttons, so onClick can recover which
     * holding and resource was pressed; mode is "max" from bindHireButton and "min" from
     * bindDismissButton.
     */
    public final class HireTag {
        public final int provinceId;
        public final String resourceType;
        public final String mode;

        public HireTag(int provinceId, String resourceType, String mode) {
            this.provinceId = provinceId;
            this.resourceType = resourceType;
            this.mode = mode;
        }
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.component_all_resources_listitem;
    }

    @Override
    public final void bindItem(View view, int position, ResourcesAllProvincesEntity.HoldingsItem item) {
        ResourcesAllProvincesEntity.HoldingsItem holdingsItem = (ResourcesAllProvincesEntity.HoldingsItem) item;
        TextView provinceName = (TextView) view.findViewById(R.id.province_name);
        String label = getLabel(WorldUtil.getHoldingTypeLabel(holdingsItem.getType()));
        // For example a label "X" and number 3 give the title "X 3".
        provinceName.setText(LocaleManager.format("%s %d", label, holdingsItem.getNumber()));

        ((TextView) view.findViewById(R.id.population_lbl)).setText(getString(R.string.population));
        ((TextView) view.findViewById(R.id.population_count)).setText(NumberUtils.groupingFormat.format(holdingsItem
                .getFreePopulation()));

        // A resource the holding lacks comes back null, and its container is hidden so a recycled
        // row shows nothing of the holding it last bound.
        ResourcesAllProvincesEntity.HoldingsItem.Resources res = holdingsItem.getResources();
        ResourcesAllProvincesEntity.HoldingsItem.Resources.Wood wood = res.getWood();
        View woodContainer = view.findViewById(R.id.all_res_container_wood);
        // INVISIBLE rather than GONE keeps the block's space in the row layout when the resource
        // is missing.
        woodContainer.setVisibility(wood != null ? View.VISIBLE : View.INVISIBLE);
        if (wood != null) {
            ((ImageView) woodContainer.findViewById(R.id.all_res_resource_icon)).setImageResource(R.drawable
                    .img_res_wood);

            bindHireButton(woodContainer, holdingsItem, wood);
            // getIndex is shown as the worker count and getCount as the capacity, the same way the
            // hire and dismiss checks read them.
            setCapacityText(woodContainer, wood.getIndex(), wood.getCount());
            bindDismissButton(woodContainer, holdingsItem, wood);
            setModifierText(wood.getIncomeModifier(), woodContainer);

        }
        ResourcesAllProvincesEntity.HoldingsItem.Resources.Iron iron = res.getIron();
        View ironContainer = view.findViewById(R.id.all_res_container_iron);
        ironContainer.setVisibility(iron != null ? View.VISIBLE : View.INVISIBLE);
        if (iron != null) {
            ((ImageView) ironContainer.findViewById(R.id.all_res_resource_icon)).setImageResource(R.drawable
                    .img_res_iron);
            bindHireButton(ironContainer, holdingsItem, iron);
            setCapacityText(ironContainer, iron.getIndex(), iron.getCount());
            bindDismissButton(ironContainer, holdingsItem, iron);
            setModifierText(iron.getIncomeModifier(), ironContainer);

        }
        ResourcesAllProvincesEntity.HoldingsItem.Resources.Stone stone = res.getStone();
        View stoneContainer = view.findViewById(R.id.all_res_container_stone);
        stoneContainer.setVisibility(stone != null ? View.VISIBLE : View.INVISIBLE);
        if (stone != null) {
            ((ImageView) stoneContainer.findViewById(R.id.all_res_resource_icon)).setImageResource(R.drawable
                    .img_res_stone);
            bindHireButton(stoneContainer, holdingsItem, stone);
            setCapacityText(stoneContainer, stone.getIndex(), stone.getCount());
            bindDismissButton(stoneContainer, holdingsItem, stone);
            setModifierText(stone.getIncomeModifier(), stoneContainer);

        }
    }

    /**
     * Hire is enabled only when index differs from count, count is nonzero, the holding has free
     * population and no riot. Example: index 3, count 10, free population 5, no riot enables it;
     * index 10, count 10 disables it. The tag and listener are reset on every bind, whatever the
     * enabled state, so the tag always names the holding now bound.
     */
    public final void bindHireButton(View parent, ResourcesAllProvincesEntity.HoldingsItem holdingsItem, TypedItem item) {
        ImageButton hireButton = (ImageButton) parent.findViewById(R.id.all_res_hire_button);
        if (item.getCount() != item.getIndex() && item.getCount() != 0 && holdingsItem.getFreePopulation() != 0 &&
                !holdingsItem.isInRiot()) {
            hireButton.setEnabled(true);
        } else {
            hireButton.setEnabled(false);
        }
        hireButton.setTag(new HireTag(holdingsItem.getId(), item.getType(), "max"));
        hireButton.setOnClickListener(this);
    }

    /**
     * Dismiss needs a nonzero index and no riot, otherwise it is disabled; its tag carries mode
     * "min", which onClick passes on to the service as is.
     */
    public final void bindDismissButton(View parent, ResourcesAllProvincesEntity.HoldingsItem holdingsItem, TypedItem item) {
        ImageButton dismissButton = (ImageButton) parent.findViewById(R.id.all_res_dismiss_button);
        if (item.getIndex() == 0 || holdingsItem.isInRiot()) {
            dismissButton.setEnabled(false);
        } else {
            dismissButton.setEnabled(true);
        }
        dismissButton.setTag(new HireTag(holdingsItem.getId(), item.getType(), "min"));
        dismissButton.setOnClickListener(this);
    }

    /**
     * Writes "workers / capacity" with grouping separators, e.g. 1200 and 5000 give "1,200 /
     * 5,000" in a locale that groups with commas.
     */
    public static void setCapacityText(View parent, int workerCount, int capacity) {
        TextView textView = (TextView) parent.findViewById(R.id.all_res_capacity);
        textView.setText(NumberUtils.groupingFormat.format(workerCount) + " / " + NumberUtils.groupingFormat.format(capacity));
    }

    /**
     * Red below zero, green above, black at zero. Only positive values get an explicit "+" because
     * %d already prints the minus: 15 gives "+15%", -5 gives "-5%", 0 gives "0%".
     */
    public final void setModifierText(int modifier, View view) {
        TextView modifierText = (TextView) view.findViewById(R.id.all_res_modifier);
        int color = modifier < 0 ? R.color.TextColorRed :
                modifier > 0 ? R.color.TextColorGreen : R.color.TextColorBlack;
        modifierText.setTextColor(getResources().getColor(color));
        modifierText.setText(LocaleManager.format(modifier > 0 ? "+%d%%" : "%d%%", modifier));
    }

    /**
     * Routes all six footer buttons (hire and dismiss for each resource) to onClick, which maps
     * each id to a resource name and mode.
     */
    @Override
    public final void onBeforeListSetup(View view) {
        ((ImageButton) baseViewFooter.findViewById(R.id.all_res_footer_wood_hire)).setOnClickListener(this);
        ((ImageButton) baseViewFooter.findViewById(R.id.all_res_footer_wood_dismiss)).setOnClickListener(this);

        ((ImageButton) baseViewFooter.findViewById(R.id.all_res_footer_iron_hire)).setOnClickListener(this);
        ((ImageButton) baseViewFooter.findViewById(R.id.all_res_footer_iron_dismiss)).setOnClickListener(this);

        ((ImageButton) baseViewFooter.findViewById(R.id.all_res_footer_stone_hire)).setOnClickListener(this);
        ((ImageButton) baseViewFooter.findViewById(R.id.all_res_footer_stone_dismiss)).setOnClickListener(this);
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // The optimal button gets its label and handler here, apart from the six per-resource
        // footer buttons.
        Button optimalHireButton = (Button) baseViewFooter.findViewById(R.id.all_res_footer_optimal_button);
        optimalHireButton.setText(getString(R.string.optimal));
        optimalHireButton.setOnClickListener(this);
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.component_all_resources_footer;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final ResourcesAllProvincesEntity.HoldingsItem[] loadItems() {
        return model.getHoldings();
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        int clickedViewId = v.getId();
        // Row buttons share ids across all rows and blocks, so only the HireTag set during binding
        // tells the holding, resource and mode; the request goes to the async service with a
        // ProvinceListCallback on the controller's listener.
        if (clickedViewId == R.id.all_res_hire_button || clickedViewId == R.id.all_res_dismiss_button) {
            HireTag tag = (HireTag) v.getTag();
            AsyncServiceFactory.createAsyncService(
                    ResourcesAllProvincesAsyncService.class,
                    new ProvinceListCallback(controller.listener))
                    .hireAll(tag.provinceId, tag.resourceType, tag.mode);
        } else if (clickedViewId == R.id.all_res_footer_wood_hire) {
            // Footer buttons act on all provinces through the controller, using the same "max" and
            // "min" modes as the row tags.
            controller.hireAllProvinces("wood", "max");
        } else if (clickedViewId == R.id.all_res_footer_wood_dismiss) {
            controller.hireAllProvinces("wood", "min");
        } else if (clickedViewId == R.id.all_res_footer_iron_hire) {
            controller.hireAllProvinces("iron", "max");
        } else if (clickedViewId == R.id.all_res_footer_iron_dismiss) {
            controller.hireAllProvinces("iron", "min");
        } else if (clickedViewId == R.id.all_res_footer_stone_hire) {
            controller.hireAllProvinces("stone", "max");
        } else if (clickedViewId == R.id.all_res_footer_stone_dismiss) {
            controller.hireAllProvinces("stone", "min");
        } else if (clickedViewId == R.id.all_res_footer_optimal_button) {
            // The optimal request takes no arguments and reports through the same kind of callback
            // as the row buttons.
            AsyncServiceFactory.createAsyncService(
                    ResourcesAllProvincesAsyncService.class,
                    new ProvinceListCallback(controller.listener)).hireOptimal();
        }
    }
}
