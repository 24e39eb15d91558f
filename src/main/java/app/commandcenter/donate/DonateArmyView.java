/*
 * Lets the user choose how many units of each army on the field to donate, and sends that donation
 * for a holding. initViews builds a footer with a main panel (Reset, All, Donate) and a unit panel
 * (slider, Select, Cancel), all wired to one DonateArmyClickListener. Tapping a grid cell selects
 * that item and switches to the unit panel. Donate goes through onDonateClick, which either asks
 * for confirmation or calls donate directly. donate gathers the positive prepared counts and sends
 * them to DonateArmyAsyncService.
 */
package app.commandcenter.donate;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.DonateArmyEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.DonateArmyEntity.ArmyOnFieldItem;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.donate.DonateArmyAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.donate.DonateArmyAsyncService.Army;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;
import org.pelrirel.android.v6.util.NumberUtils;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.alliance.missions.AllianceMessageCallback;
import app.alliance.missions.AllianceMessagesPage;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;
import app.settings.OtherSettingsFragment;

public class DonateArmyView extends BaseFragment<DonateArmyEntity, AllianceMessagesPage> implements AdapterView.OnItemClickListener, MapHoldingsController.HoldingResultListener {
    public ExpandableHeightGridView gridView;
    public TextView emptyView;
    public LinearLayout mainFooter;
    public LinearLayout unitFooter;
    public Button resetButton;
    public Button allButton;
    public Button nextButton;
    /**
     * Array taken from the model; the grid adapter and the click listener edit the same item
     * objects, each holding a field count and a prepared (campaign) count.
     */
    public ArmyOnFieldItem[] items;
    /**
     * Item whose cell was tapped last; null until the first tap.
     */
    public ArmyOnFieldItem selectedItem;
    public CustomSlider slider;
    public ItemAdapter<ArmyOnFieldItem> adapter;
    public final DonateArmyClickListener clickListener;

    public DonateArmyView() {
        lazyLoad = false;
        // The listener is created once, here, and shared by every footer button.
        clickListener = new DonateArmyClickListener(this);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.grid_view;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.donate_army_title);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        controller.view = this;
        gridView = (ExpandableHeightGridView) view.findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View footer = inflater.inflate(R.layout.campaign_footer, null);
        // Main footer
        mainFooter = (LinearLayout) footer.findViewById(R.id.main_footer);
        footer.findViewById(R.id.for_donate_army).setVisibility(View.VISIBLE);
        TextView distanceTextView = (TextView) footer.findViewById(R.id.distance);
        // A distance is shown only when params contain one, formatted by
        // NumberUtils.groupingFormat; otherwise the text view keeps its layout text.
        if (params != null && params.containsKey("distance")) {
            Integer distance = params.getInt("distance");
            distanceTextView.setText(NumberUtils.groupingFormat.format(distance));
        }
        resetButton = (Button) footer.findViewById(R.id.reset_seleced);
        // Reset starts disabled because no count has been prepared yet.
        resetButton.setEnabled(false);
        resetButton.setOnClickListener(clickListener);
        allButton = (Button) footer.findViewById(R.id.all);
        allButton.setOnClickListener(clickListener);
        nextButton = (Button) footer.findViewById(R.id.next);
        nextButton.setText(R.string.donate);
        nextButton.setOnClickListener(clickListener);
        mainFooter.setVisibility(View.VISIBLE);
        // Unit footer
        unitFooter = (LinearLayout) footer.findViewById(R.id.unit_footer);
        slider = (CustomSlider) footer.findViewById(R.id.custom_slider);
        Button selectButton = (Button) footer.findViewById(R.id.select);
        selectButton.setOnClickListener(clickListener);
        Button cancelButton = (Button) footer.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(clickListener);
        // The unit panel stays hidden until a grid cell is tapped.
        unitFooter.setVisibility(View.GONE);

        setFooterView(footer);
        showFooter();
    }

    @Override
    public final void updateContent() {
        items = model.getArmyOnField();
        // A null or empty army list hides the whole footer and the grid and shows the empty text
        // instead.
        if (items != null && items.length > 0) {
            ViewFactory viewFactory = new ArmyViewFactory();
            adapter = new ItemAdapter<>(getActivity(), viewFactory, items);
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            baseViewFooter.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
        // Runs in both branches; with no items it disables all three main buttons.
        updateButtons();
    }

    @Override
    public final void onHoldingResult(Bundle arguments, Object result) {
        onLanguageChanged();
        // Only MessageEntity results are handled; any other result just refreshes the labels.
        if (result instanceof MessageEntity) {
            MessageEntity messageEntity = (MessageEntity) result;
            handleEntityMessages(messageEntity);
        }
    }

    public final void donate() {
        // Entries are keyed by unit type, so if two items share a type, the later item's count
        // replaces the earlier one. Items ("a", 3), ("b", 0), ("c", 2) give two Army entries, a:3
        // and c:2, in HashMap order.
        Map<String, Army> armies = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int count = items[i].getCampaignCount();
            if (count > 0) {
                String type = items[i].getType();
                armies.put(type, new Army(type, count));
            }
        }
        int size = armies.size();
        Army[] data = armies.values().toArray(new Army[size]);
        // onDonateClick creates params when they are null, so a missing holding id reaches the
        // service as null rather than throwing.
        String holdingId = params.getString("holdingId");
        AsyncServiceFactory.createAsyncService(
                DonateArmyAsyncService.class, new AllianceMessageCallback(controller,
                        controller.listener)).donateArmy(holdingId, data);
    }

    public final void updateButtons() {
        // Buttons are disabled only when there are no items; otherwise their state is left as it
        // is. Either way the main panel is shown and the unit panel hidden, which is how Select
        // and Cancel return to the main panel.
        if (items == null || items.length == 0) {
            resetButton.setEnabled(false);
            allButton.setEnabled(false);
            nextButton.setEnabled(false);
        }
        mainFooter.setVisibility(View.VISIBLE);
        unitFooter.setVisibility(View.GONE);
    }

    public final class ArmyViewFactory implements ViewFactory {
        @SuppressLint("NewApi")
        @Override
        public final View createView(LayoutInflater inflater, int position, Object item, View convertView, ViewGroup container) {
            ArmyOnFieldItem currentItem = (ArmyOnFieldItem) item;
            // Recycled views are set to the current item's unit, prepared count and selection
            // state.
            if (convertView == null) {
                convertView = new UnitView(getActivity(), null);
            }
            ((UnitView) convertView).setView(currentItem);
            // setView shows the full field count, so the cell's earlier prepared count is cleared.
            ((UnitView) convertView).setPrepared(0);
            if (currentItem.getCount() > 0) {
                ((UnitView) convertView).setPrepared(currentItem.getCampaignCount());
            }
            if (currentItem.isSelected()) {
                ((UnitView) convertView).select();
            } else {
                ((UnitView) convertView).deselect();
            }
            return convertView;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The previous selection is cleared first, so at most one item is marked selected.
        if (selectedItem != null) {
            selectedItem.setSelected(false);
        }
        selectedItem = items[position];
        selectedItem.setSelected(true);
        adapter.notifyDataSetChanged();
        int currentCount = selectedItem.getCampaignCount();
        // The slider is bounded by the item's field count and starts at its prepared count, so an
        // item with 20 units, 5 of them prepared, opens the slider at 5 with a maximum of 20.
        slider.setMaxValue(selectedItem.getCount());
        slider.setValue(currentCount);
        mainFooter.setVisibility(View.GONE);
        unitFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDialogCreated(MessageDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public final void onDialogReady(MessageDialog dialog) {
        // The dialog is closed before donate sends the prepared counts.
        dialog.dismiss();
        donate();
    }

    public static void onDonateClick(DonateArmyView donateArmyView) {
        // params are created when missing so that donate can read the holding id without a null
        // check.
        if (donateArmyView.params == null) {
            donateArmyView.params = new Bundle();
        }
        // This tests whether a count was chosen for any army, so no empty donation is sent.
        boolean anyChosen = false;
        for (ArmyOnFieldItem armyItem : donateArmyView.items) {
            if (armyItem.getCampaignCount() > 0) {
                anyChosen = true;
            }
        }
        if (anyChosen) {
            // The user's confirmation setting decides whether a confirmation dialog appears first
            // or donate runs at once.
            boolean confirmationsEnabled = OtherSettingsFragment.isConfirmationsEnabled();
            if (confirmationsEnabled) {
                String label2 = donateArmyView.getLabel(R.string.donate_army_confirmation);
                donateArmyView.showConfirmDialog(null, label2);
            } else {
                donateArmyView.donate();
            }
        } else {
            // When no item has a prepared count, a notice is shown and nothing is sent.
            String message = donateArmyView.getLabel(R.string.move_army_no_slected_units);
            donateArmyView.showNoticeDialog(message);
        }
    }
}
