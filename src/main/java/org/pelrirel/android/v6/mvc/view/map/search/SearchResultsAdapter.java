/*
 * Adapts the fragment's mixed items list for the search ListView and picks a layout for each entry
 * by its type. A string becomes a non-clickable section header, a user item becomes a player row,
 * and any other entry is treated as an alliance row. The adapter holds the same list instance the
 * fragment fills, so the fragment changes items and then calls notifyDataSetChanged.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public final class SearchResultsAdapter extends ArrayAdapter<Serializable> {

	public final List<Serializable> items;
	public final LayoutInflater inflater;

    public SearchResultsAdapter(FragmentActivity activity, List<Serializable> items) {
		// Resource id 0 is passed because getView inflates its own layout for each row.
		super(activity, 0, items);
		this.items = items;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		// Counts straight from the shared list, so the count follows the fragment's changes.
		return items.size();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Serializable item = null;
		// A position past the end leaves item null, and getView then returns the recycled view as
		// it was given.
		if (items.size() > position) {
			item = items.get(position);
		}
        if (item != null) {
			if (item instanceof String) {
				String sectionTitle = (String) item;
				view = inflater.inflate(R.layout.list_item_section, null);
				view.setClickable(false);
				((TextView) view.findViewById(R.id.list_item_section_text)).setText(sectionTitle);
			} else if (item instanceof MapSearchPlayersAndAlliancesEntity.UsersItem) {
				MapSearchPlayersAndAlliancesEntity.UsersItem user = (MapSearchPlayersAndAlliancesEntity.UsersItem) item;
				view = inflater.inflate(R.layout.view_map_search_players_or_alliances_result_players_holder, null);
				TextView playerName = (TextView) view.findViewById(R.id.player_name);
				TextView playerAlliance = (TextView) view.findViewById(R.id.player_alliance);
				TextView playerPoints = (TextView) view.findViewById(R.id.player_points);
				TextView playerDistance = (TextView) view.findViewById(R.id.player_distance);
				playerName.setText(user.getName());
				String allianceName = user.getAllianceName();
				if (allianceName != null) {
					playerAlliance.setText(LocaleManager.format("[%s]", allianceName));
				}
				playerPoints.setText(NumberUtils.groupingFormat.format(user.getPoints()));
				// Points and distance both use the grouping format, with the distance passed as a
				// Long.
				playerDistance.setText(NumberUtils.groupingFormat.format(Long.valueOf(user.getDistance())));
			} else {
				// Any entry that is neither a string nor a user item is cast to an alliance item.
				MapSearchPlayersAndAlliancesEntity.AlliancesItem alliance = (MapSearchPlayersAndAlliancesEntity.AlliancesItem) item;
				view = inflater.inflate(R.layout.view_map_search_players_or_alliances_result_alliance_holder, null);
				TextView allianceName = (TextView) view.findViewById(R.id.alliance_name);
				TextView allianceMembers = (TextView) view.findViewById(R.id.alliance_members);
				allianceName.setText(alliance.getName());
				allianceMembers.setText(NumberUtils.groupingFormat.format((long) alliance.getMemberCount()));
			}
        }
		return view;
	}
}
