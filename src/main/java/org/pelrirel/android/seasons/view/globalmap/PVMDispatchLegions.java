/*
 * Lets the player pick legions from a header strip and then a destination province from a grid,
 * and turns the choice into a travel request that is confirmed in a dialog. A DispatchInfo model
 * switches between two modes. In province-selection mode, the model's legion groups are pushed
 * into the map fragment's data, the map is redrawn and data is reloaded. Otherwise the province
 * grid and the legion header are built. Header taps toggle entries in selectedLegions, and
 * onItemClick reads that list when a province is tapped.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

import org.pelrirel.core.model.entity.DispatchInfo;
import org.pelrirel.core.model.entity.Legion;
import org.pelrirel.core.model.entity.LegionGroup;
import org.pelrirel.core.model.entity.MapData;
import org.pelrirel.core.model.entity.ProvinceInfo;
import org.pelrirel.core.model.entity.TravelRequest;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.impl.GlobalMapPresenter;
import org.pelrirel.android.seasons.custom.widget.HeaderWithGridViewLayout;
import org.pelrirel.android.seasons.dialog.TravelDialog;
import org.pelrirel.android.seasons.util.BuildingTracker;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.util.ProvinceTypeFormatter;
import org.pelrirel.android.seasons.view.BaseView;

public class PVMDispatchLegions extends BaseView
		implements AdapterView.OnItemClickListener, HeaderWithGridViewLayout.GridItemClickListener {

	private GridView legionsGrid;
	/**
	 * Legions currently chosen in the header, in tap order. It holds no duplicates, because
	 * onLegionClicked removes a legion that is already present instead of adding it again.
	 */
	private LinkedList<Legion> selectedLegions = new LinkedList<>();
	private HeaderWithGridViewLayout header;

	@Override
	public GlobalMapPresenter createPresenter() {
		return new GlobalMapPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_dispatch_legions;
	}

	@Override
	protected boolean hasHeader() {
		return true;
	}

	@Override
	protected void initViews(View view) {
		legionsGrid = (GridView) view.findViewById(R.id.dispatch_to_provinces_grid);
		header = (HeaderWithGridViewLayout) view.findViewById(R.id.dispatch_legions_this_legions);
		// On tablets the content view splits touches between its children while the parent does
		// not. The parent also stops intercepting touches and taking focus, and the grid is raised
		// to the top of its parent's drawing order.
		if (DeviceUtils.isTablet()) {
			contentView.setMotionEventSplittingEnabled(true);
			parentView.requestDisallowInterceptTouchEvent(true);
			parentView.setMotionEventSplittingEnabled(false);
			parentView.setFocusable(false);
			parentView.setFocusableInTouchMode(false);
			legionsGrid.bringToFront();
		}

		setLoading(false);
	}

	@Override
	protected void updateView() {
		// In this mode no grid is built: the model's legion groups replace those in the map
		// fragment's data, the map redraws, and data is then loaded again.
		if (((DispatchInfo) model).isProvinceSelection()) {
			List<LegionGroup> legionGroups = ((DispatchInfo) model).getSelectedLegions();
			PVEMapView mapView = getMapView();
			// The map fragment may be absent; in that case only the reload happens.
			if (mapView != null) {
				((MapData) mapView.getMapData()).setLegionGroups(legionGroups);
				mapView.updateView();
			}
			loadData((Bundle) null);
		} else {
			LegionAdapter legionAdapter = new LegionAdapter(getActivity(), ((DispatchInfo) model).getProvinces());
			// The adapter reads the same provinces list that onItemClick indexes by position, so
			// grid positions and list indexes match.
			legionsGrid.setAdapter(legionAdapter);
			legionsGrid.setOnItemClickListener(this);
			List<Legion> legions = ((DispatchInfo) model).getLegions();
			String title = getString(R.string.this_province_legions);
			// Registers this view as the header's tap listener, so legion taps reach
			// onLegionClicked.
			header.setOnGridItemClicked(this);
			header.setDontShowHeader(true);
			header.setShouldCheckForTurns(true);
			header.setLegions(legions, title, 0);
		}

	}

	/**
	 * Looks up the map fragment by a tag equal to PVEMapView's fully qualified class name. Returns
	 * null when the view has no activity, the activity has no fragment manager, or no fragment
	 * carries that tag.
	 */
	public PVEMapView getMapView() {
		String id = PVEMapView.class.getName();
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return null;
		}
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		if (fragmentManager == null) {
			return null;
		}
		return (PVEMapView) fragmentManager.findFragmentByTag(id);
	}

	@Override
	protected String getTitle() {
		return getString(R.string.dispatch_legions);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped province is taken from the model's list at the grid position. The request
		// gets the current selectedLegions list and the province type, while the travel time and
		// province id go to the dialog.
		ProvinceInfo info = (ProvinceInfo) ((DispatchInfo) model).getProvinces().get(position);
		TravelRequest request = new TravelRequest();
		request.setLegions(selectedLegions);
		request.setType(info.getType());
		int time = info.getTravelTime();
		int provinceId = info.getProvinceId();
		// With no legion selected, no dialog opens and a message is shown instead. Otherwise the
		// dialog receives the travel time, the province id and the model's travel speed, and
		// TravelCallback is given this view, the request and the province id.
		if (!selectedLegions.isEmpty()) {
			TravelDialog.create(getActivity(), time, provinceId, ((DispatchInfo) model).getTravelSpeed(),
					new TravelCallback(this, request, provinceId)).show(getFragmentManager(), "show_travel_dialog");
		} else {
			showMessage(getString(R.string.select_atleast_one_legion));
		}
	}

	private void showInstantTravel(int resourceId) {
		if (model != null) {
			BuildingTracker.track(((DispatcherActivity) getActivity()).configureLogging(), resourceId,
					((DispatchInfo) model).getCurrentTurn(), ((DispatchInfo) model).getTravelSpeed(),
					"pvE_instant_travel", "pvE_instant_travel");
		}
	}

	@Override
	public void onLegionClicked(Legion legion) {
		// Disabled legions are never added and only trigger a message. For any other legion a tap
		// adds it if absent and removes it if present, so tapping the same legion twice leaves the
		// selection unchanged.
		if (!legion.isDisabled()) {
			if (selectedLegions.contains(legion)) {
				selectedLegions.remove(legion);
			} else {
				selectedLegions.add(legion);
			}
		} else {
			showMessage(getString(R.string.has_missing_legions));
		}
	}

	@Override
	protected void onCloseClicked() {
		playSound("buttons/win_close.mp3");
		refresh();
	}

	@Override
	public void refresh() {
		loadData((Bundle) null);
	}

	/**
	 * The base ArrayAdapter is given no items; getCount and getView use the held list instead, and
	 * a null list shows an empty grid.
	 */
	private class LegionAdapter extends ArrayAdapter<ProvinceInfo> {
		private List<ProvinceInfo> legions;
		private LayoutInflater inflater;

		public LegionAdapter(Context context, List<ProvinceInfo> legions) {
			super(context, 0);
			this.legions = legions;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return legions == null ? 0 : legions.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are recycled: convertView is inflated only when it is null. Every field,
				// including the text colour, is then set again, so a reused row keeps nothing from
				// its previous province.
				convertView = inflater.inflate(R.layout.dispatch_province_view_in_grid, null);
			}
			ProvinceInfo province = legions.get(position);
			int status = province.getStatus();
			TextView provinceName = (TextView) convertView.findViewById(R.id.dispatch_province_name);
			int nameId = ProvinceTypeFormatter.format(province.getType());
			provinceName.setText(getString(nameId));
			// Status picks the name colour: 3 gives orange, 4 positive, and 5 to 7 yellow; 1 and
			// any unlisted value give the negative colour. For example, status 6 is yellow and
			// status 2 falls to the default negative colour.
			switch (status) {
				case 1:
					provinceName.setTextColor(
							getResources().getColor(R.color.TextColorNegative));
					break;
				case 5:
				case 6:
				case 7:
					provinceName.setTextColor(
							getResources().getColor(R.color.Yellow));
					break;
				case 4:
					provinceName.setTextColor(
							getResources().getColor(R.color.TextColorPositive));
					break;
				case 3:
					provinceName.setTextColor(
							getResources().getColor(R.color.TextColorOrange));
					break;
				default:
					provinceName.setTextColor(
							getResources().getColor(R.color.TextColorNegative));
					break;

			}

			TextView turnsLeft = (TextView) convertView.findViewById(R.id.dispatch_province_turns);
			int travelTime = province.getTravelTime();
			// Label and number are joined by a space; a travel time of 3 gives the travel-time
			// label followed by " 3".
			turnsLeft.setText(String.format("%s %s", getString(R.string.travel_time),
					travelTime));

			return convertView;
		}

	}

}
