/*
 * Runs the my-alliance tab of the map search. It shows a type picker and, when the model lists
 * alliances at war, a war picker, and starts a search when either picker yields a value. A pick in
 * one field clears the other field's text. A war pick, or type id 0, searches players by name;
 * type ids 1 to 4 send a filter search with options 9 to 12. Results arrive in onHoldingResult and
 * are kept in results, then refreshItems is called and loadItems hands them back.
 */
package app.mapsearch;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

import ui.map.search.MapSearchRequester;

public class AllianceSearchFragment extends MapSearchBaseFragment<MapSearchTabMyAllianceEntity, MapSearchRequester,
        MapSearchByFilterEntity.SearchResultsItem> {
    public EditText typeEdit;
    public EditText warEdit;
    public ColonTextView warText;
    /**
     * Created in a field initializer with this, so it exists before initViews attaches it to both
     * edit fields.
     */
    public final AllianceClickListener clickListener = new AllianceClickListener
            (this);
    /**
     * Null until the first MapSearchByFilterEntity arrives.
     */
    public MapSearchByFilterEntity.SearchResultsItem[] results;
    /**
     * Only assigned when the war list is non-empty, so a later update with no war list keeps the
     * previous array.
     */
    public MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem[]
            allianceItems;

    @Override
    public final MapSearchByFilterEntity.SearchResultsItem[] loadItems() {
        return results;
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object result) {
        // Other result types are ignored and leave results and the list unchanged.
        if (result instanceof MapSearchByFilterEntity) {
            MapSearchByFilterEntity entity = (MapSearchByFilterEntity)
                    result;
            // A null or empty array shows the "no results" text; otherwise it is cleared.
            results = entity.getSearchResults();
            if (results != null && results.length > 0) {
                noResultsView.setText("");
            } else {
                noResultsView.setText(R.string.no_results_found);
            }
            refreshItems();
        }
    }

    @Override
    public final void onPickerValueSelected(EditText editText, PickerDialogValue
            value) {
        editText.setText(value.name);
        SearchParams searchParams = new SearchParams();
        // Filter 6 is set on every pick, but the switch adds an option only for ids 1 to 4. Id 0,
        // or any id outside 0 to 4, leaves the option unset, and an outside id also leaves
        // holdingTypeImageRes unchanged.
        searchParams.setFilter(6);

        switch (value.id) {
            case 0:
                holdingTypeImageRes = 0;
                break;
            case 1:
                holdingTypeImageRes = R.drawable.img_side_menu_trade_post;
                searchParams.setOption(9);
                break;
            case 2:
                holdingTypeImageRes = R.drawable.img_side_menu_military_post;
                searchParams.setOption(10);
                break;
            case 3:
                holdingTypeImageRes = R.drawable.img_side_menu_provincies_number_1;
                searchParams.setOption(11);
                break;
            case 4:
                holdingTypeImageRes = R.drawable.img_side_menu_rally_point;
                searchParams.setOption(12);
                break;
        }

        // Identity comparison against the two fields decides which picker fired.
        if (editText == warEdit) {
            typeEdit.setText("");
            // A war pick searches players by the picked alliance name; the searchParams built
            // above are not used in this branch.
            controller.searchPlayers(value.name);
        } else if (editText == typeEdit) {
            warEdit.setText("");
            // For id 0 the search is by the model's alliance name. Ids 1 to 4 send the one-element
            // filter array with first argument 2; for example, id 2 sends option 10.
            if (value.id == 0) {
                String playerName = model
                        .getAllianceName();
                controller.searchPlayers(playerName);
            } else {
                controller.searchIndependent2(2,
                        new SearchParams[]{searchParams});
            }
        }
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        warText = view.findViewById(R.id.war_text);
        typeEdit = view.findViewById(R.id.type_edit);
        // Long-press is turned off on both fields, so a tap that opens the picker is their only
        // action.
        typeEdit.setLongClickable(false);
        warEdit = view.findViewById(R.id.war_edit);
        warEdit.setLongClickable(false);

        typeEdit.setOnClickListener(clickListener);
        warEdit.setOnClickListener(clickListener);
    }

    @Override
    public final void updateContent() {
        // Only the first entry of the war list feeds the war picker; a null or empty array hides
        // it.
        MapSearchTabMyAllianceEntity.AlliancesInWarItem[]
                alliancesInWar = super.model.getAlliancesInWar();
        if (alliancesInWar != null && alliancesInWar.length > 0) {
            allianceItems = alliancesInWar[0].getAlliances();
            warText.setVisibility(View.VISIBLE);
            warEdit.setVisibility(View.VISIBLE);
        } else {
            warText.setVisibility(View.GONE);
            warEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.view_map_search_alliance_forked;
    }
}
