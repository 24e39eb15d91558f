/*
 * Shows one province's resource production and lets the user split workers among wood, iron and
 * stone with three sliders, then send that split with a footer hire button. updateContent fills
 * labels and slider ranges from the model and sets availablePopulation to current workers plus
 * idle population. The three slider listeners call updateSliderIncome, which keeps the slider
 * total within that population and refreshes the idle count, resource income and gold income.
 * dataLoaded makes listeners ignore changes until updateContent completes, and hireWorkers sends
 * the three slider values through an async service.
 */
package app.model.province;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.fragments.BaseFragment;
import app.resources.CurrentProvinceCallback;
import app.resources.CurrentProvinceController;
import ui.listeners.MulticastClickListener;
import ui.listeners.MulticastSliderListener;
import app.util2.WorldUtil;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesCurrentProvinceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesCurrentProvinceAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils;

public class CurrentResourcesFragment extends BaseFragment<ResourcesCurrentProvinceEntity, CurrentProvinceController> {

    public TextView provinceName;
    public TextView idlePopulation;
    public TextView homeless;

    public TextView lumberMillsCount;
    public TextView lumberMillsModifier;
    public TextView lumberSeparator;
    public ViewGroup lumberIncomeContainer;
    public TextView woodCapacity;
    public TextView woodIncome;
    public CustomSlider lumberSlider;

    public TextView ironMinesCount;
    public TextView ironMinesModifier;
    public TextView ironSeparator;
    public ViewGroup ironIncomeContainer;
    public TextView ironCapacity;
    public TextView ironIncome;
    public CustomSlider ironMineSlider;

    public TextView stoneQueriesCount;
    public TextView stoneQueriesModifier;
    public TextView stoneSeparator;
    public ViewGroup stoneIncomeContainer;
    public TextView stoneCapacity;
    public TextView stoneIncome;
    public CustomSlider stoneQuerySlider;

    public TextView goldIncome;

    public IOButton hireButton;

    /**
     * Income per worker for each resource and for gold, stored by updateContent and multiplied by
     * slider values whenever a slider moves.
     */
    public double woodRate;
    public double ironRate;
    public double stoneRate;
    public double goldRate;

    /**
     * Workers already assigned to the three resources plus idle population; updateSliderIncome
     * holds the slider total at or below it.
     */
    public int availablePopulation;

    /**
     * Guards the slider listeners: cleared at the start of updateContent and set only at its end,
     * so listener calls during setup are ignored. If resources are null it stays false and slider
     * moves do nothing.
     */
    public boolean dataLoaded;

    @Override
    public final int getLayoutResId() {
        return R.layout.view_current_province_resources;
    }

    @Override
    public final void initViews(View view) {
        provinceName = (TextView) view.findViewById(R.id.province_name);
        idlePopulation = (TextView) view.findViewById(R.id.idle_population);
        homeless = (TextView) view.findViewById(R.id.homeless);

        // Wood production views
        lumberMillsCount = (TextView) view.findViewById(R.id.lumber_mills_count);
        lumberMillsModifier = (TextView) view.findViewById(R.id.lumber_mills_modifier);
        lumberSlider = (CustomSlider) view.findViewById(R.id.lumberMillSlider);
        // Wood production dependent views
        lumberSeparator = (TextView) lumberSlider.findViewById(R.id.separator);

        lumberIncomeContainer = (ViewGroup) lumberSlider.findViewById(R.id.resource_income_container);

        woodCapacity = (TextView) lumberSlider.findViewById(R.id.wood_capacity);
        woodIncome = (TextView) lumberSlider.findViewById(R.id.wood_income);
        // Each slider's own listener is wrapped in a MulticastSliderListener; the wrapper is also
        // stored under LISTENER_KEY, and the slider's position (0 wood, 1 iron, 2 stone) under
        // SOURCE_KEY.
        MulticastSliderListener lumberListener = new MulticastSliderListener(new LumberSliderListener(this));
        lumberSlider.setOnSliderValueChangedListener(lumberListener);
        lumberSlider.setTag(R.id.LISTENER_KEY, lumberListener);
        lumberSlider.setTag(R.id.SOURCE_KEY, 0);

        // Iron production views
        ironMinesCount = (TextView) view.findViewById(R.id.iron_mines_count);
        ironMinesModifier = (TextView) view.findViewById(R.id.iron_mines_modifier);
        ironMineSlider = (CustomSlider) view.findViewById(R.id.ironMineSlider);
        // Iron production dependent views
        ironSeparator = (TextView) ironMineSlider.findViewById(R.id.separator);
        ironIncomeContainer = (ViewGroup) ironMineSlider.findViewById(R.id.resource_income_container);
        ironCapacity = (TextView) ironMineSlider.findViewById(R.id.iron_mine_capacity);
        ironIncome = (TextView) ironMineSlider.findViewById(R.id.iron_mine_income);
        MulticastSliderListener ironListener = new MulticastSliderListener(new IronSliderListener(this));
        ironMineSlider.setOnSliderValueChangedListener(ironListener);
        ironMineSlider.setTag(R.id.LISTENER_KEY, ironListener);
        ironMineSlider.setTag(R.id.SOURCE_KEY, 1);

        // Stone production views
        stoneQueriesCount = (TextView) view.findViewById(R.id.stone_queries_count);
        stoneQueriesModifier = (TextView) view.findViewById(R.id.stone_queries_modifier);
        stoneQuerySlider = (CustomSlider) view.findViewById(R.id.stoneQuerySlider);
        // Stone production dependent views
        stoneSeparator = (TextView) stoneQuerySlider.findViewById(R.id.separator);
        stoneIncomeContainer = (ViewGroup) stoneQuerySlider.findViewById(R.id.resource_income_container);
        stoneCapacity = (TextView) stoneQuerySlider.findViewById(R.id.stone_query_capacity);
        stoneIncome = (TextView) stoneQuerySlider.findViewById(R.id.stone_query_income);
        MulticastSliderListener stoneListener = new MulticastSliderListener(new StoneSliderListener(this));
        stoneQuerySlider.setOnSliderValueChangedListener(stoneListener);
        stoneQuerySlider.setTag(R.id.LISTENER_KEY, stoneListener);
        stoneQuerySlider.setTag(R.id.SOURCE_KEY, 2);

        // Gold production views
        goldIncome = (TextView) view.findViewById(R.id.gold_income);
    }

    @Override
    public final void initFooter(LayoutInflater inflater, ViewGroup container) {
        super.initFooter(inflater, container);

        FragmentActivity activity = getActivity();
        hireButton = new IOButton(activity);
        hireButton.setId(14);
        hireButton.setText(getLabel(R.string.hire));
        // A click plays the sound and sends the current three slider values through hireWorkers;
        // the wrapper is stored under LISTENER_KEY like the sliders' listeners.
        MulticastClickListener multicastClickListener =
                new MulticastClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        playSoundFx();
                        CurrentResourcesFragment.hireWorkers(CurrentResourcesFragment.this);
                    }
                });
        hireButton.setOnClickListener(multicastClickListener);
        hireButton.setTag(R.id.LISTENER_KEY, multicastClickListener);

        ArrayList buttons = new ArrayList<>(1);
        buttons.add(hireButton);
        // The single hire button goes into a TwoColumnsLayout that becomes the fragment's footer
        // and is shown at once.
        TwoColumnsLayout layout = new TwoColumnsLayout(activity, null);
        layout.setViews(buttons);
        setFooterView(layout);
        showFooter();
    }

    @Override
    public final void updateContent() {
        dataLoaded = false;
        provinceName.setText(LocaleManager.format("%s %s",
                getLabel(WorldUtil.getHoldingTypeLabel(model.getHoldingType())), model.getHoldingNumber()));
        homeless.setText(NumberUtils.groupingFormat.format(model.getHomelessPopulationCount()));
        String idlePeople = NumberUtils.groupingFormat.format(model.getIdlePopulationCount());
        idlePopulation.setText(idlePeople);
        boolean riot = model.isRiot();
        lumberSlider.setEnabled(!riot);
        ironMineSlider.setEnabled(!riot);
        stoneQuerySlider.setEnabled(!riot);

        if (riot) {
            hireButton.setEnabled(false);
            showMessage(getLabel(R.string.msg_province_has_riot));
        } else {
            hireButton.setEnabled(true);
        }
        ResourcesCurrentProvinceEntity.Resources resources = model.getResources();
        if (resources == null) {
            return;
        }
        int currentWorkerCount = resources.getWood().getWorkerCount();
        currentWorkerCount += resources.getIron().getWorkerCount();
        currentWorkerCount += resources.getStone().getWorkerCount();

        // Example: 4 wood, 2 iron and 0 stone workers with 10 idle give availablePopulation 16,
        // the most the three sliders may add up to.
        availablePopulation = currentWorkerCount + model.getIdlePopulationCount();

        ResourcesCurrentProvinceEntity.Resources.Resource wood = resources.getWood();
        lumberMillsCount.setText(LocaleManager.format(" [%s]", wood.getLevel()));

        int modifier = wood.getIncomeModifier();
        applyModifierStyle(lumberMillsModifier, modifier);

        int woodCapacityValue = wood.getCapacity();
        updateIncomeRow(lumberSeparator, lumberIncomeContainer, woodCapacity, woodCapacityValue);

        lumberSlider.setMaxValue(woodCapacityValue);
        lumberSlider.setValue(wood.getWorkerCount());
        woodRate = wood.getIncomePerWorker();
        // The income view is sized for the largest figure it may show, per-worker income times the
        // lesser of capacity and availablePopulation, so later slider changes fit; rate 2.5,
        // capacity 20, population 16 sizes it for "40". The text itself shows the abbreviated
        // hourly income.
        double roundResources = Math.min(wood.getCapacity(), availablePopulation);
        Pair<Integer, Integer> p = ViewUtils.measureText(woodIncome, NumberUtils.groupingFormat.format((int) (wood.getIncomePerWorker
                () * roundResources)), ScreenUtils.getScreenWidth(getActivity()));
        ViewUtils.setSize(woodIncome, p.first, p.second);
        woodIncome.setText(NumberUtils.formatAbbreviated(wood.getIncomePerHour()));

        ResourcesCurrentProvinceEntity.Resources.Resource iron = resources.getIron();
        ironMinesCount.setText(LocaleManager.format(" [%s]", iron.getLevel()));

        modifier = iron.getIncomeModifier();
        applyModifierStyle(ironMinesModifier, modifier);

        int ironCapacityValue = iron.getCapacity();
        updateIncomeRow(ironSeparator, ironIncomeContainer, ironCapacity, ironCapacityValue);

        ironMineSlider.setMaxValue(ironCapacityValue);
        ironMineSlider.setValue(iron.getWorkerCount());
        ironRate = iron.getIncomePerWorker();
        roundResources = Math.min(iron.getCapacity(), availablePopulation);
        p = ViewUtils.measureText(ironIncome, NumberUtils.groupingFormat.format((int) (iron.getIncomePerWorker() * roundResources)),
                null);
        ViewUtils.setSize(ironIncome, p.first, p.second);
        ironIncome.setText(NumberUtils.formatAbbreviated(iron.getIncomePerHour()));

        ResourcesCurrentProvinceEntity.Resources.Resource stone = resources.getStone();
        stoneQueriesCount.setText(LocaleManager.format(" [%s]", stone.getLevel()));

        modifier = stone.getIncomeModifier();
        applyModifierStyle(stoneQueriesModifier, modifier);

        int stoneCapacityValue = stone.getCapacity();
        updateIncomeRow(stoneSeparator, stoneIncomeContainer, stoneCapacity, stoneCapacityValue);

        stoneQuerySlider.setMaxValue(stoneCapacityValue);
        stoneQuerySlider.setValue(stone.getWorkerCount());
        stoneRate = stone.getIncomePerWorker();
        roundResources = Math.min(stone.getCapacity(), availablePopulation);
        p = ViewUtils.measureText(stoneIncome, NumberUtils.groupingFormat.format((int) (stone.getIncomePerWorker() * roundResources)),
                null);
        ViewUtils.setSize(stoneIncome, p.first, p.second);
        stoneIncome.setText(NumberUtils.formatAbbreviated(stone.getIncomePerHour()));

        goldIncome.setText(NumberUtils.groupingFormat.format(model.getGoldIncomePerHour()));
        goldRate = model.getGoldIncomePerWorker();
        resources = model.getResources();
        // Gold is sized for all workers the three capacities and the population allow together:
        // capacities 20, 10 and 10 with population 16 give 16 workers times goldRate.
        roundResources = Math.min((resources.getIron().getCapacity() + resources.getStone().getCapacity()
                + resources.getWood().getCapacity()), availablePopulation);
        p = ViewUtils.measureText(goldIncome, NumberUtils.groupingFormat.format(goldRate * roundResources), null);
        ViewUtils.setSize(goldIncome, p.first, p.second);

        // Set only after every slider has its range and value, so from here on slider moves update
        // the incomes.
        dataLoaded = true;

        // Keeps the soft keyboard hidden, then sizes the idle view for its largest possible count,
        // availablePopulation, reached when all sliders are at zero.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        p = ViewUtils.measureText(idlePopulation, NumberUtils.groupingFormat.format(availablePopulation), null);
        ViewUtils.setSize(idlePopulation, p.first, p.second);
    }

    /**
     * A capacity of zero shows the "not available" string, hides the separator but keeps its
     * space, and removes the income container from layout; any other value shows the grouped
     * capacity and both views.
     */
    public static void updateIncomeRow(View separator, View iconLayout, TextView incomeView, int field) {
        if (field == 0) {
            incomeView.setText(R.string.not_available);
            separator.setVisibility(View.INVISIBLE);
            iconLayout.setVisibility(View.GONE);
        } else {
            incomeView.setText(NumberUtils.groupingFormat.format(field));
            separator.setVisibility(View.VISIBLE);
            iconLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the three slider positions in wood, iron, stone order as one WorkersParam; the reply
     * goes to a CurrentProvinceCallback on the controller's listener.
     */
    public static void hireWorkers(CurrentResourcesFragment fragment) {
        CurrentProvinceCallback callback = new CurrentProvinceCallback(fragment.controller.listener);
        AsyncServiceFactory
                .createAsyncService(ResourcesCurrentProvinceAsyncService.class, callback)
                .hire(new ResourcesCurrentProvinceAsyncService.WorkersParam(fragment.lumberSlider.getValue(),
                        fragment.ironMineSlider.getValue(), fragment.stoneQuerySlider.getValue()));
    }

    /**
     * oldWorkers is the sum of the other two sliders. If the new total exceeds
     * availablePopulation, idle shows 0 and the moved slider is pulled back to the remainder:
     * population 16, others 10, moved slider at 9 gives 19, so it is set to 6. Otherwise idle
     * shows the leftover.
     */
    public final void updateSliderIncome(CustomSlider slider, int oldWorkers, TextView incomeView, double incomePerWorker) {
        int workers = lumberSlider.getValue() + ironMineSlider.getValue() + stoneQuerySlider.getValue();
        if (workers > availablePopulation) {
            idlePopulation.setText(NumberUtils.groupingFormat.format(0));
            slider.setValue(availablePopulation - oldWorkers);
        } else {
            int newWorkers = availablePopulation - workers;
            idlePopulation.setText(NumberUtils.groupingFormat.format(newWorkers));
        }
        // Read after any clamp so the income matches the slider's final value; rate 2.5 and 6
        // workers give 15, with any fraction cut off by the int cast.
        int newIncome = (int) (incomePerWorker * slider.getValue());
        incomeView.setText(NumberUtils.groupingFormat.format(newIncome));

        // Summed again because the clamp above may have lowered the total.
        workers = lumberSlider.getValue() + ironMineSlider.getValue() + stoneQuerySlider.getValue();
        goldIncome.setText(NumberUtils.groupingFormat.format(goldRate * workers));
    }

    /**
     * Green with "+" above zero, red below, black at zero; %d prints the minus itself, so -5 shows
     * "-5%" and 0 shows "0%".
     */
    public final void applyModifierStyle(TextView modifier, int field) {
        if (field > 0) {
            modifier.setTextColor(getResources().getColor(R.color.TextColorGreen));
            modifier.setText(LocaleManager.format("+%d%%", field));
        } else if (field < 0) {
            modifier.setTextColor(getResources().getColor(R.color.TextColorRed));
            modifier.setText(LocaleManager.format("%d%%", field));
        } else {
            modifier.setTextColor(getResources().getColor(R.color.TextColorBlack));
            modifier.setText(LocaleManager.format("%d%%", field));
        }
    }

    @Override
    public final boolean handlesBack() {
        return true;
    }
}
