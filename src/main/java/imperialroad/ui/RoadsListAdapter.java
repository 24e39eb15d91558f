/*
 * Renders the fragment's mixed list, where String items become section headers and imperial road
 * and itinerary items become stat rows with alternating backgrounds and a highlight for the
 * current road name. Each position is inflated once and kept in viewCache, and later getView calls
 * return the stored view instead of rebinding the recycled one. isEnabled makes header rows
 * unclickable, along with itineraries that lack a development or holding id, and getView
 * underlines exactly the names isEnabled leaves clickable. Because itemCount and the cache are
 * sized in the constructor, the backing list must not change afterwards.
 */
package imperialroad.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public final class RoadsListAdapter extends ArrayAdapter<Serializable> {
    public final List<Serializable> items;
    public final LayoutInflater inflater;
    /**
     * The size is fixed at construction. getView returns the incoming view unchanged for any
     * position outside 0..itemCount-1.
     */
    public final int itemCount;
    public final String currentName;
    // Rows are built once per position and reused afterwards
    public final View[] viewCache;

    public RoadsListAdapter(FragmentActivity fragmentActivity, ArrayList<Serializable> list, String imperialRoads) {
        super(fragmentActivity, 0, list);
        this.inflater = (LayoutInflater) fragmentActivity.getSystemService("layout_inflater");
        this.itemCount = list.size();
        this.items = list;
        // The cache has one slot per list position, and a slot stays null until that row is first
        // drawn.
        this.viewCache = new View[this.itemCount];
        this.currentName = imperialRoads;
    }

    @Override
    public final boolean isEnabled(int position) {
        boolean z = false;
        Serializable item = items.get(position);
        boolean isImperialRoad = item instanceof RoadsItinerariesEntity.ImperialRoadItemListItem;
        boolean isItinerary = item instanceof RoadsItinerariesEntity.ItineraryItemListItem;
        if (isImperialRoad) {
            z = true;
        } else if (isItinerary) {
            RoadsItinerariesEntity.ItineraryItemListItem itemineraryItem = (RoadsItinerariesEntity.ItineraryItemListItem) item;
            if (!(itemineraryItem.getDevelopmentId() == 0 || itemineraryItem.getHoldingId() == 0)) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        boolean z = false;
        if (position < 0 || position >= this.itemCount) {
            return view;
        }
        View[] viewCache = this.viewCache;
        // A cached row is returned as is, so a row shows the data it had when first drawn.
        if (viewCache[position] != null) {
            return viewCache[position];
        }
        Serializable item = items.get(position);
        // A null item falls back to the supplied view and is not cached.
        if (item == null) {
            return view;
        }
        boolean isLabel = item instanceof String;
        boolean isImperialRoad = item instanceof RoadsItinerariesEntity.ImperialRoadItemListItem;
        boolean isItinerary = item instanceof RoadsItinerariesEntity.ItineraryItemListItem;
        View rowView = view;
        if (isLabel) {
            rowView = inflater.inflate(R.layout.list_item_imperial_road_whole_header, null);
            ((TextView) rowView.findViewById(R.id.imperial_road_type)).setText((String) item);
            // Color 0 makes header rows transparent, so they do not follow the striping.
            rowView.setBackgroundColor(0);
        } else if (isImperialRoad) {
            rowView = inflater.inflate(R.layout.list_item_imperial_road_whole_item, null);
            RoadsItinerariesEntity.ImperialRoadItemListItem imperialRoadItemListItem = (RoadsItinerariesEntity.ImperialRoadItemListItem) item;
            TextView roadTypeAdapter = rowView.findViewById(R.id.imperial_road_type_value);
            // ORing flag 8 into the paint flags underlines the road name. Road rows always get it,
            // matching isEnabled.
            roadTypeAdapter.setPaintFlags(roadTypeAdapter.getPaintFlags() | 8);
            roadTypeAdapter.setText(imperialRoadItemListItem.getName());
            ((TextView) rowView.findViewById(R.id.imperial_road_potential_value)).setText(NumberUtils.formatParsedNumber(String.valueOf(imperialRoadItemListItem.getPotential())));
            ((TextView) rowView.findViewById(R.id.imperial_road_level_value)).setText(NumberUtils.formatParsedNumber(String.valueOf(imperialRoadItemListItem.getLevel())));
            ((TextView) rowView.findViewById(R.id.imperial_road_gold_value)).setText(NumberUtils.formatParsedNumber(String.valueOf(imperialRoadItemListItem.getGold())));
            // Parity is counted over all positions, headers included. With the roads header at 0,
            // the first road at 1 gets the light color and the second gets the dark one.
            if (position % 2 == 0) {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingDarkBackground, rowView);
            } else {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingLigthBackground, rowView);
            }
            // This runs after the stripe color, so the current-road color replaces it.
            if (currentName != null && currentName.equals(imperialRoadItemListItem.getName())) {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingCurrentUserBackground, rowView);
            }
        } else if (isItinerary) {
            rowView = inflater.inflate(R.layout.list_item_imperial_road_whole_item, null);
            RoadsItinerariesEntity.ItineraryItemListItem itineraryItemListItem = (RoadsItinerariesEntity.ItineraryItemListItem) item;
            // i is 0 only when both ids are set. For example, development 5 with holding 0 gives
            // 1, so no underline, matching the disabled state from isEnabled.
            int i = itineraryItemListItem.getDevelopmentId() != 0 && itineraryItemListItem.getHoldingId() != 0 ? 0 : 1;
            TextView itineraryTypeTextView = (TextView) rowView.findViewById(R.id.imperial_road_type_value);
            if (i == 0) {
                itineraryTypeTextView.setPaintFlags(itineraryTypeTextView.getPaintFlags() | 8);
            }
            itineraryTypeTextView.setText(itineraryItemListItem.getName());
            ((TextView) rowView.findViewById(R.id.imperial_road_potential_value)).setText(NumberUtils.formatParsedNumber(String.valueOf(itineraryItemListItem.getPotential())));
            ((TextView) rowView.findViewById(R.id.imperial_road_level_value)).setText(NumberUtils.formatParsedNumber(String.valueOf(itineraryItemListItem.getLevel())));
            ((TextView) rowView.findViewById(R.id.imperial_road_gold_value)).setText(NumberUtils.formatParsedNumber(String.valueOf(itineraryItemListItem.getGold())));
            if (position % 2 == 0) {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingDarkBackground, rowView);
            } else {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingLigthBackground, rowView);
            }
            // An itinerary whose name equals currentName gets the same highlight as a matching
            // road row.
            if (currentName != null && currentName.equals(itineraryItemListItem.getName())) {
                z = true;
            }
            if (z) {
                androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingCurrentUserBackground, rowView);
            }
        }
        // Storing the row here is what makes every later getView at this position take the early
        // return above.
        viewCache[position] = rowView;
        return rowView;
    }
}
