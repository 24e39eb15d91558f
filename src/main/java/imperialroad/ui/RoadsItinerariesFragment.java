/*
 * Shows imperial roads and itineraries in one list, with a footer showing the income of the whole
 * empire, and opens the place a row points to when it is tapped. updateContent flattens the model
 * into a mixed list of String section labels followed by entity rows and hands it to
 * RoadsListAdapter. onItemClick reads rows back through that adapter and fills the shared
 * QuestNavigationData before opening or loading a village. initViews must run before
 * updateContent, because updateContent writes to listView and wholeEmpireIncomeView, which only
 * initViews assigns.
 */
package imperialroad.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import app.mvc.controller.VillageBundleCallback;
import app.fragments.BaseFragment;
import app.quest.QuestGlowHelper;
import app.quest.QuestNavigationData;
import app.imperialroad.ImperialRoadModule;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.NumberUtils;

public class RoadsItinerariesFragment extends BaseFragment<RoadsItinerariesEntity, ImperialRoadModule> implements AdapterView.OnItemClickListener {
    public String currentRoadName;
    public ListView listView;
    public TextView wholeEmpireIncomeView;
    public RoadsListAdapter adapter;

    {
        // The footer layout is chosen in an instance initializer, so it is set from construction
        // on; initViews then looks up the income TextView inside baseViewFooter.
        baseFooterLayout = R.layout.footer_imperial_road_whole_empire;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_base_listview;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public void initViews(View view) {
        ListView listView = (ListView) view.findViewById(R.id.listView);
        this.listView = listView;
        listView.setDivider(null);
        this.wholeEmpireIncomeView = (TextView) baseViewFooter.findViewById(R.id.whole_empire_trade_income_value);
        // The view with this id is set as the list's empty view, so it shows whenever
        // updateContent leaves the adapter null.
        TextView emptyView = (TextView) view.findViewById(16908292);
        this.listView.setEmptyView(emptyView);
        this.listView.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is null when the model had no rows, and then a click does nothing.
        if (this.adapter != null) {
            Serializable item = this.adapter.getItem(position);
            // Both ids stay 0 for section label rows, which hold plain Strings, so the guard below
            // skips navigation for them. For example, tapping the "roads" header leaves 0/0 and
            // nothing happens.
            int locationId = 0;
            int villageId = 0;
            if (item instanceof RoadsItinerariesEntity.ImperialRoadItemListItem) {
                RoadsItinerariesEntity.ImperialRoadItemListItem imperialRoadItem = (RoadsItinerariesEntity.ImperialRoadItemListItem) item;
                locationId = imperialRoadItem.getDevelopmentId();
                villageId = imperialRoadItem.getHoldingId();
            } else if (item instanceof RoadsItinerariesEntity.ItineraryItemListItem) {
                RoadsItinerariesEntity.ItineraryItemListItem itineraryItem = (RoadsItinerariesEntity.ItineraryItemListItem) item;
                locationId = itineraryItem.getDevelopmentId();
                villageId = itineraryItem.getHoldingId();
            }
            if (locationId != 0 && villageId != 0) {
                // Glow flags are reset and the navigation target is written to the shared
                // QuestNavigationData instance before any screen change, so whichever path follows
                // reads the new location.
                QuestGlowHelper.resetGlowFlags();
                QuestNavigationData questNavigationdata = QuestNavigationData.getInstance();
                questNavigationdata.location = locationId;
                questNavigationdata.method = 75698;
                // If the row's holding is not the current village, that village is loaded
                // asynchronously first. The early return keeps openVillage from running on the old
                // village.
                if (PelriRelV6App.currentVillageId != villageId) {
                    // The target lies in another village: switch to it first
                    ImperialRoadModule imperialRoadModule = controller;
                    Bundle bundle = new Bundle();
                    // The bundle travels with VillageBundleCallback together with the controller's
                    // listener, so the code that handles the loaded village receives the skip
                    // flag.
                    bundle.putBoolean("skip_village_reload", true);
                    AsyncServiceFactory.getVillageAsyncService(new VillageBundleCallback(bundle, imperialRoadModule.listener)).load(villageId, 1);
                    return;
                }
                // When the target is already the current village, it is opened directly without a
                // load.
                controller.openVillage(new Bundle());
            }
        }
    }

    @Override
    public void updateContent() {
        // Without params the current road name is empty, and it is passed to the adapter only to
        // pick which row to highlight.
        if (this.params != null) {
            currentRoadName = this.params.getString("current_road_name_param", "");
        } else {
            currentRoadName = "";
        }
        Integer wholeEmpireIncome = model.getWholeEmpireIncome();
        String wholeEmpireIncomeText = NumberUtils.groupingFormat.format(wholeEmpireIncome);
        this.wholeEmpireIncomeView.setText(wholeEmpireIncomeText);
        ArrayList<Serializable> dataList = new ArrayList<>();
        // A section label is added only when its array is non-empty. For example, 3 roads and no
        // itineraries give [roads label, r1, r2, r3].
        if (model.getImperialRoadItemList() != null && model.getImperialRoadItemList().length > 0) {
            RoadsItinerariesEntity.ImperialRoadItemListItem[] imperialRoadItemsArr = model.getImperialRoadItemList();
            dataList.add(getLabel(R.string.imperial_roads));
            Collections.addAll(dataList, imperialRoadItemsArr);
        }
        if (model.getItineraryItemList() != null && model.getItineraryItemList().length > 0) {
            RoadsItinerariesEntity.ItineraryItemListItem[] itineraryItemsArr = model.getItineraryItemList();
            dataList.add(getLabel(R.string.imperial_road_itineraries));
            Collections.addAll(dataList, itineraryItemsArr);
        }
        // With no rows the adapter is cleared so the empty view shows.
        if (dataList.size() > 0) {
            // A new adapter is built on every update, because RoadsListAdapter fixes its size and
            // row cache at construction and could not show a changed list.
            adapter = new RoadsListAdapter(getActivity(), dataList, currentRoadName);
            listView.setAdapter(adapter);
        } else {
            adapter = null;
            listView.setAdapter(null);
        }
    }


}
