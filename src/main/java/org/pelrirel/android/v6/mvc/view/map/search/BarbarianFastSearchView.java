/*
 * Shows a two-column, paged list of barbarian camps from a fast search and lets the user change
 * the sort order, open a camp on the map, spy on it or attack it. A sort click or a
 * refresh_all_barbarians argument requests page 1 in the current order, and updateContent fills
 * the list from the model and resets the page counter to 1. Scrolling near the end requests page +
 * 1, and onHoldingResult appends those rows and advances the counter. The ascending, page and
 * loading fields are shared by these paths, and loading keeps at most one next-page request
 * outstanding from scrolling.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity.SearchResult;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils;
import app.callbacks.AttackCallback;
import app.callbacks.BarbarianFastSearchCallback;
import app.callbacks.MapSearchController;
import app.callbacks.PresenterResultCallback;
import app.callbacks.SendSpiesCallback;
import app.dialog3.MapHoldingsController.HoldingResultListener;

public class BarbarianFastSearchView extends AbstractView<BarbarianFastSearchEntity,
		MapSearchController> implements HoldingResultListener, OnClickListener {

	public RecyclerView recyclerView;
	public ResultAdapter adapter;
	public EditText orderField;
	public TextView emptyView;
	/**
	 * True for ascending; initViews sets it from the "order" param when params exist, otherwise it
	 * keeps Java's default of false.
	 */
	public boolean ascending;
	/**
	 * Number of the last page shown: updateContent sets it to 1 and each non-null page in
	 * onHoldingResult adds one, so the scroll listener asks for page + 1.
	 */
	public int page;
	/**
	 * Set when the scroll listener sends a next-page request and cleared when a
	 * BarbarianFastSearchEntity result arrives, so further scroll events send no second request
	 * meanwhile.
	 */
	public boolean loading;

	@Override
	public final int getLayoutResId() {
		return R.layout.barbarians_fast_search;
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.barbarian_attack);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		// Hooks this view, as the HoldingResultListener, onto the controller before any request in
		// this view is sent.
		controller.updateListener = this;
		if (params != null) {
			// Only an exact "DESC" selects descending; a missing key or any other value gives
			// ascending.
			if (params.getString("order", "ASC").equals("DESC")){
				ascending = false;
			} else {
				ascending = true;
			}
		}
		orderField = (EditText) view.findViewById(R.id.order);
		// The field acts as a button: with no focus, cursor or long press, a tap only reaches the
		// click listener below and opens no keyboard or text selection.
		orderField.setFocusable(false);
		orderField.setClickable(true);
		orderField.setLongClickable(false);
		orderField.setCursorVisible(false);
		String sortAsc = getString(R.string.barbarian_sort_ascending);
		String sortDesc = getString(R.string.barbarian_sort_descending);
		// The field's width is fixed to the longer of the two labels, so switching between them
		// later never resizes it; with equal lengths the descending label is used.
		if (sortAsc.length() > sortDesc.length()){
			setOrderLabel(sortAsc);
		}else{
			setOrderLabel(sortDesc);
		}
		orderField.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input is blocked while page 1 is reloaded; the flag is flipped first so the
				// label and the requested order agree.
				disableRootView();
				disableLayout();
				ascending = !ascending;
				if (ascending){
					orderField.setText(R.string.barbarian_sort_ascending);
				}else{
					orderField.setText(R.string.barbarian_sort_descending);
				}
				String order = "";
				if (ascending){
					order = "ASC";
				}else{
					order = "DESC";
				}
				// Restarts from page 1 because the rows already shown were sorted the other way.
				AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
						new BarbarianFastSearchCallback(controller.listener))
						.loadFastSearch(1, order);
			}
		});
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
		GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// GridLayoutManager is a subclass of LinearLayoutManager, so this cast holds for
				// the manager set above.
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int totalItemCount = recyclerView.getAdapter().getItemCount();
				// Fires while scrolling down, when more pages exist and the last fully visible row
				// is within three of the end: with 20 items, position 17 or later qualifies
				// because 17 >= 20 - 3.
				if (layoutManager.findLastCompletelyVisibleItemPosition() >= totalItemCount - 3
						&& dy > 0 && !model.isLastPage()) {
					// The loading flag stops repeat requests from later scroll events, and the
					// state check limits requests to a scroll still in progress.
					if (!loading && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
						loading = true;
						String order = "";
						if (ascending) {
							order = "ASC";
						} else {
							order = "DESC";
						}
						// the page counter itself advances when the result arrives
						AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
								new PresenterResultCallback(controller, controller.listener))
								.loadFastSearch(page + 1, order);
					}
				}
			}
		});
		// The view itself is the adapter's click listener, so every row button lands in onClick.
		adapter = new ResultAdapter(this);
		recyclerView.setAdapter(adapter);
		emptyView = (TextView) view.findViewById(R.id.empty);
	}

	@Override
	public final void onHoldingResult(Bundle extras, Object result) {
		// Any other result type is ignored and leaves loading unchanged.
		if (result != null && result instanceof BarbarianFastSearchEntity) {
			BarbarianFastSearchEntity entity = (BarbarianFastSearchEntity) result;
			if (entity.getSearchResults() != null) {
				// The model keeps the entity's last-page flag, which the scroll listener checks
				// before asking for more.
				model.setLastPage(entity.isLastPage());
				page++;
				ArrayList<SearchResult> newItems = new ArrayList<>();
				newItems.addAll(Arrays.asList(entity.getSearchResults()));
				if (adapter.items == null) {
					adapter.items = new ArrayList<>();
				}
				adapter.items.addAll(newItems);
				// Announces only the appended range: with 20 rows held and 10 new ones, the list
				// holds 30 and rows 20 to 29 are inserted.
				adapter.notifyItemRangeInserted(adapter.items.size() - newItems.size(), newItems.size());
			} else {
				// A page without a result array ends paging, and page is not advanced.
				model.setLastPage(true);
			}
			loading = false;
		}
	}

	@Override
	public final void updateContent() {
		// The counter restarts at 1 whatever was loaded before, so the next scroll request asks
		// for page 2.
		page = 1;
		// With null or no results only the empty text is made visible.
		if (model.getSearchResults() != null && model.getSearchResults().length > 0) {
			ArrayList<SearchResult> newItems = new ArrayList<>();
			newItems.addAll(Arrays.asList((model).getSearchResults()));
			// Replaces the list outright, unlike onHoldingResult, which appends.
			adapter.items = newItems;
			adapter.notifyDataSetChanged();
			// The label is written here because setOrderLabel left the field blank.
			if (ascending){
				orderField.setText(R.string.barbarian_sort_ascending);
			}else{
				orderField.setText(R.string.barbarian_sort_descending);
			}
			// Jumps to the top so the new list is seen from its first row.
			recyclerView.scrollToPosition(0);
			emptyView.setVisibility(View.GONE);
		}else{
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onArgumentsUpdated(Bundle extras) {
		super.onArgumentsUpdated(extras);
		if (extras != null) {
			// The flag is removed before reloading so the same Bundle does not start another
			// reload on a later update; the current order is kept.
			if (extras.getBoolean("refresh_all_barbarians", false)) {
				extras.remove("refresh_all_barbarians");
				String order = "";
				if (ascending){
					order = "ASC";
				}else{
					order = "DESC";
				}
				AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
						new BarbarianFastSearchCallback(controller.listener))
						.loadFastSearch(1, order);
			}
		}
	}

	@Override
	public final void onClick(View v) {
		// Input is disabled before any action; in this method only the fallback branch enables the
		// layout again.
		disableLayout();
		disableRootView();
		if (v.getId() == R.id.find_on_map){
			// Each button's tag holds its row's SearchResult, set in onBindViewHolder.
			SearchResult res = (SearchResult) v.getTag();
			controller.openCoordinates(res.getX(), res.getY());
		}else if (v.getId() == R.id.spy){
			SearchResult res = (SearchResult) v.getTag();
			// The spy request is keyed by the result's sub id, while the attack below uses its id.
			int holdingId = res.getSubId();
			Bundle bundle = new Bundle();
			bundle.putInt("holdingType", 8);
			bundle.putInt("holdingId", holdingId);
			AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
					new SendSpiesCallback(bundle, controller.listener)).loadSendSpiesBarbarianCamp(holdingId);
		}else if (v.getId() == R.id.attack_button){
			SearchResult res = (SearchResult) v.getTag();
			Bundle bundle = new Bundle();
			bundle.putString("attack_target_id", res.getId());
			bundle.putInt("attack_holding_type", 8);
			bundle.putBoolean("attack_from_global_map", true);
			bundle.putBoolean("turn_into_dormelix_attack_annex", true);
        	bundle.putBoolean("attack_from_global_map_on_barbaric_camp", true);
			bundle.putInt("attack_type", 2);
			AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
					new AttackCallback(bundle, controller.listener)).load();
		}else {
			// Any other clicked id hides the content and enables the layout again.
			hideContent();
			enableLayout();
		}
	}

	/**
	 * Adapter over a list that the view replaces in updateContent or extends in onHoldingResult;
	 * items stays null until the first fill.
	 */
	public static final class ResultAdapter extends RecyclerView.Adapter {
		public final View.OnClickListener clickListener;
		public ArrayList<SearchResult> items;

		public ResultAdapter(View.OnClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater vi = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = vi.inflate(R.layout.barbarians_fast_search_item,
					parent, false);
			return new ResultViewHolder(view);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			ResultViewHolder holder = (ResultViewHolder) viewHolder;
			SearchResult item = items.get(position);
			// The camp image path is built from type id and level: type 3 at level 5 gives
			// "nomad_camp/nomad_camp_3_5.png" before getGlobalMapImage resolves it.
			String filename = BitmapHelper.getGlobalMapImage(String
			 .format("nomad_camp/nomad_camp_%1$s_%2$s.png", item.getTypeId(), item.getLevel()));
			// Decoded for the screen density; if reading fails the image is cleared, so a reused
			// row does not keep the previous camp's picture.
			try {
				int dpi = ScreenUtils.getDensityDpi();
				Bitmap avatar = BitmapHelper.decodeImage(filename, dpi, null, false);
				holder.campImage.setImageBitmap(avatar);
			} catch (IOException e) {
				holder.campImage.setImageDrawable(null);
				e.printStackTrace();
			}
			int typeImage;
			// Type ids 1, 3 and 4 have their own icon; every other id, 2 included, falls back to
			// the attackers icon.
			switch (item.getTypeId()) {
			case 1:
				typeImage = R.drawable.img_barbarians_raiders;
				break;
			case 3:
				typeImage = R.drawable.img_barbarians_indigenous;
				break;
			case 4:
				typeImage = R.drawable.img_barbarians_locals;
				break;
			default:
				typeImage = R.drawable.img_barbarians_attackers;
				break;
			}
			holder.typeImage.setImageResource(typeImage);
			holder.levelText.setText(String.valueOf(item.getLevel()));
			holder.distanceText.setText(NumberUtils.groupingFormat.format(item.getDistance()));
			holder.countText.setText(NumberUtils.groupingFormat.format(item.getArmy()));
			holder.campIdText.setText(item.getName());
			int colorWithAlpha = ViewUtils.getNomadCampColor(item.getTypeId(), holder.itemView.getContext());
			// Keeps the camp colour but scales its alpha to 80%: alpha 255 becomes round(204.0) =
			// 204, and 200 becomes 160.
			int alpha = Math.round(Color.alpha(colorWithAlpha) * 0.8f);
			int red = Color.red(colorWithAlpha);
			int green = Color.green(colorWithAlpha);
			int blue = Color.blue(colorWithAlpha);
			int newColor = Color.argb(alpha, red, green, blue);
			holder.campIdText.setBackgroundColor(newColor);
			// Tags and listeners are set on every bind because holders are reused for other rows;
			// onClick reads the item back from the tag.
			holder.spyButton.setTag(item);
			holder.spyButton.setOnClickListener(clickListener);
			holder.attackButton.setTag(item);
			holder.attackButton.setOnClickListener(clickListener);
			holder.findOnMapButton.setTag(item);
			holder.findOnMapButton.setOnClickListener(clickListener);
		}

		@Override
		public final int getItemCount() {
			// A null list counts as empty, so the adapter can be attached before any data arrives.
			return items == null ? 0 : items.size();
		}
	}

	/**
	 * Finds the row's views once per inflated row, so binding does no findViewById lookups.
	 */
	public static final class ResultViewHolder extends RecyclerView.ViewHolder {
		public final ImageView campImage;
		public final ImageView typeImage;
		public final TextView levelText;
		public final TextView campIdText;
		public final TextView distanceText;
		public final TextView countText;
		public final View findOnMapButton;
		public final View spyButton;
		public final IOButton attackButton;

		public ResultViewHolder(View v) {
			super(v);
			campImage = (ImageView) v.findViewById(R.id.camp_image);
			typeImage = (ImageView) v.findViewById(R.id.type_image);
			levelText = (TextView) v.findViewById(R.id.level);
			campIdText = (TextView) v.findViewById(R.id.camp_id);
			distanceText = (TextView) v.findViewById(R.id.distance);
			countText = (TextView) v.findViewById(R.id.count);
			findOnMapButton = v.findViewById(R.id.find_on_map);
			spyButton = v.findViewById(R.id.spy);
			attackButton = (IOButton) v.findViewById(R.id.attack_button);
		}
	}

	// sizes the field to the given label, then clears it
	public final void setOrderLabel(String name){
		// Unspecified specs measure the label's natural width with no parent limit; setting both
		// min and max to it keeps exactly that width for any later text.
		orderField.setText(name);
		int specWidth = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
		int specHeight = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
		orderField.measure(specWidth, specHeight);
		orderField.setMinWidth(orderField.getMeasuredWidth());
		orderField.setMaxWidth(orderField.getMeasuredWidth());
		// Left blank until updateContent or a sort click writes the current order's label.
		orderField.setText("");
	}
    
    @Override
    public final boolean hasDefaultBackground(){
        return false;
    }
}
