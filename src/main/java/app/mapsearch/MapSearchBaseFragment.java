/*
 * Shared base for map search list screens. It places a "no results" text view over the list, binds
 * each result row's avatar, name, alliance, points, distance and holding icon, and opens a row's
 * map coordinates when that row is clicked. findViews must run before any bind step, because each
 * step writes into view fields cached from the row being bound. Subclasses can override single
 * bind steps and reuse the others. Search results received in onHoldingResult are stored in
 * searchResults and redrawn with refreshItems. The class also builds picker dialogs from several
 * option array types and passes the chosen value to onPickerValueSelected, and it offers a
 * url-keyed bitmap cache with forced reload.
 */
package app.mapsearch;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.PickerDialog;
import app.fragments.BaseListFragment;
import app.mvc.controller.Controller;
import app.render.BitmapPool;

import java.io.IOException;
import java.io.Serializable;


import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.group.IORelativeLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;

import app.dialog3.MapHoldingsController;

/**
 * Base for map search list screens. Rows are always bound as
 * MapSearchByFilterEntity.SearchResultsItem, so LI must be that type or bindItem and
 * onItemClick throw ClassCastException.
 */
public abstract class MapSearchBaseFragment<E extends Serializable, C extends Controller, LI extends Serializable>
		extends BaseListFragment<E, C, LI> implements MapHoldingsController.HoldingResultListener {
	/**
	 * Row view fields are reassigned by findViews for every row bound, so they only refer to the
	 * row currently being bound.
	 */
	public ImageView arrowView;
	public ColonTextView distanceView;
	public URLImageView playerAvatarView;
	public ColonTextView levelView;
	public ImageView imageView;
	public ImageView holdingTypeImageView;
	public ColonTextView nameView;
	public TextView typeView;
	public TextView typeValueView;

	/**
	 * Pool obtained from BitmapHelper in initViews; loadBitmap reads and writes it by url.
	 */
	public BitmapPool bitmapCache;

	/**
	 * Latest rows for the list, replaced whenever a new result arrives.
	 */
	public MapSearchByFilterEntity.SearchResultsItem[] searchResults;

	@Override
	public final boolean handlesBack() {
		// Returns false, so this fragment does not handle the back action.
		return false;
	}

	@Override
	public void initViews(View v) {
		super.initViews(v);

		// Registers this fragment for the controller's update callbacks before any content
		// arrives.
		controller.setUpdateListener(this);

		bitmapCache = BitmapHelper.getBitmapPool();
		listView.setDividerHeight(0);

		// Starts empty; onHoldingResult later fills it with the "no results" text or clears it.
		noResultsView = new TextView(getContext());
		noResultsView.setText("");
		ViewGroup.MarginLayoutParams noResultsParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		noResultsView.setGravity(Gravity.CENTER);
		// setMargins takes pixel values, so the margin is 5 px on each side at every screen
		// density.
		noResultsParams.setMargins(5, 5, 5, 5);
		noResultsView.setLayoutParams(noResultsParams);
		((IORelativeLayout) v).addView(noResultsView);
	}

	/**
	 * Returns null when the url is neither cached nor decodable.
	 */
	public final Bitmap getBitmap(String url) {
		Bitmap bitmap = loadBitmap(url, false);
		// A recycled cached bitmap is dropped and decoded again
		if ((bitmap != null) && bitmap.isRecycled()) {
			bitmap = loadBitmap(url, true);
		}
		return bitmap;
	}

	/**
	 * With forceReload the cache entry is removed and lookup skipped, so a decode always runs; a
	 * non-null decoded bitmap is cached, and an IOException is logged and yields null.
	 */
	public final Bitmap loadBitmap(String url, boolean forceReload) {
		Bitmap bitmap = null;
		if (forceReload) {
			bitmapCache.remove(url);
		} else {
			bitmap = bitmapCache.get(url);
		}

		if (bitmap == null) {
			try {
				// Decodes at the screen's density dpi.
				bitmap = BitmapHelper.decodeImage(url,
						ScreenUtils.getDensityDpi(), bitmapCache, true);
				if (bitmap != null) {
					bitmapCache.put(url, bitmap);
				}
			} catch (IOException e) {
				Log.e("GlobalMapSearchView", "Could not decode drawable", e);
			}
		}

		return bitmap;
	}

	/**
	 * Each element becomes a PickerDialogValue labelled with its name and carrying its array
	 * index; the dialog opens on the index previously stored in edit's tag.
	 */
	public final void showPickerDialog(String title, final Object[] values,
			final EditText edit) {

		int pickerPreviousIndex = 0;

		int itemCount = values.length;
		PickerDialogValue[] pickerItems = new PickerDialogValue[itemCount];

		// String[] and AlliancesItem[] are matched by the array's runtime type, the two
		// OptionsItem kinds by the first element, which needs at least one element and all
		// elements of that type for the loop casts to succeed; an array matching no branch leaves
		// every picker entry null.
		if (values instanceof String[]) {
			for (int i = 0; i < itemCount; i++) {
				pickerItems[i] = new PickerDialogValue((String) values[i], i);
			}

		} else if ((values.length > 0)
				&& (values[0] instanceof MapSearchTabDetailsEntity.FiltersItem.OptionsItem)) {
			for (int i = 0; i < itemCount; i++) {
				pickerItems[i] = new PickerDialogValue(
						((MapSearchTabDetailsEntity.FiltersItem.OptionsItem) values[i])
								.getName(), i);
			}

		} else if ((values.length > 0)
				&& (values[0] instanceof MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem)) {
			for (int i = 0; i < itemCount; i++) {
				pickerItems[i] = new PickerDialogValue(
						((MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem) values[i])
								.getName(), i);
			}

		} else if (values instanceof MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem[]) {
			for (int i = 0; i < itemCount; i++) {
				pickerItems[i] = new PickerDialogValue(
						((MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem) values[i])
								.getName(), i);
			}
		}
		// The tag holds the Integer stored by the button listener; an out-of-range value falls
		// back to 0, e.g. a stored 7 with 5 items opens on index 0.
		Object indexValue = edit.getTag(R.id.SEARCH_SELECTED_TAG);
		if (indexValue != null) {
			int tmpIndex = (Integer) indexValue;
			if ((tmpIndex >= 0) && (tmpIndex < itemCount)) {
				pickerPreviousIndex = tmpIndex;
			}
		}

		MessageDialog.ButtonListener buttonListener = new MessageDialog.ButtonListener() {
			@Override
			public final void onButtonClicked(MessageDialog dialog, Bundle input,
					int whichButton) {
				PickerDialogValue pickerDialogValue = (PickerDialogValue) input
						.getParcelable("result");
				// A result whose label is null counts as no selection, so neither the tag nor the
				// subclass is updated.
				if (pickerDialogValue.label != null) {
					Integer index = pickerDialogValue.index;

					// Stored before the callback so the next picker on this field opens on the
					// same entry.
					edit.setTag(R.id.SEARCH_SELECTED_TAG, index);
					onPickerValueSelected(edit, pickerDialogValue);
				}
			}
		};
		PickerDialog pickerDialog = DialogFactory.createPicker(
				title, R.string.attack_select, pickerItems,
				pickerPreviousIndex, buttonListener);

		// The flag is added to the dialog's own arguments bundle after creation and written back
		// before show.
		Bundle dialogArgs = pickerDialog.getArguments();
		dialogArgs.putBoolean("shouldMeasureString", true);
		pickerDialog.setArguments(dialogArgs);

		pickerDialog.addDismissListener(new MessageDialog.DismissListener() {

			@Override
			public final void onDismissed(DialogInterface dialog) {
				// hideContent runs on any dismissal, whether a value was chosen or not.
				hideContent();
			}
		});

		pickerDialog.show(getDialogFragmentManager(), "search_all_players");
	}

	/**
	 * Called only for a non-null label, after edit's tag already holds the new index.
	 */
	public abstract void onPickerValueSelected(EditText edit,
			PickerDialogValue pickerValue);

	@Override
	public void bindItem(View view, int position, LI item) {
		// Must run first: every bind step below reads the row fields this call sets.
		findViews(view);

		MapSearchByFilterEntity.SearchResultsItem searchResultsItem = (MapSearchByFilterEntity.SearchResultsItem) item;
		bindAvatar(view, searchResultsItem);
		bindName(view, searchResultsItem);
		bindType(view, searchResultsItem);
		bindLevel(view, searchResultsItem);
		bindDistance(view, searchResultsItem);
		// Draws the same holdingTypeImageRes on every row.
		bindHoldingTypeImage(view);
	}

	public void bindAvatar(View view,
			MapSearchByFilterEntity.SearchResultsItem searchResult) {
		// Avatar is shown and the plain image hidden; INVISIBLE still keeps the image's space in
		// the layout.
		playerAvatarView.setVisibility(View.VISIBLE);
		imageView.setVisibility(View.INVISIBLE);
		// A null or empty url skips loading.
		if (searchResult.getAvatarUrl() != null
				&& !searchResult.getAvatarUrl().isEmpty()) {
			URLImageView avatarView = playerAvatarView;
			String avatarUrl = searchResult.getAvatarUrl();
			getActivity();
			avatarView.loadImage(-1, -1, avatarUrl);
		}
	}

	public void bindType(View view,
			MapSearchByFilterEntity.SearchResultsItem searchResult) {
		// A non-null alliance name, even an empty one, is shown in the clickable alliance colour;
		// null shows "-" in white.
		typeView.setText(R.string.alliance);
		if (null != searchResult.getAllianceName()) {
			typeValueView.setText(searchResult.getAllianceName());
			typeValueView.setTextColor(getResources().getColor(
					R.color.ClickableAllianceColor));
		} else {
			typeValueView.setText("-");
			typeValueView.setTextColor(getResources().getColor(
					R.color.TextColorWhite));
		}
	}

	public void bindName(View view,
			MapSearchByFilterEntity.SearchResultsItem searchResult) {
		nameValueView.setText(searchResult.getName());
		nameValueView.setTextColor(getResources().getColor(
				R.color.ClickablePlayerColor));
	}

	/**
	 * Resource id applied to every row's holding type image by bindHoldingTypeImage.
	 */
	public int holdingTypeImageRes;
	public TextView levelValueView;
	public TextView nameValueView;
	public TextView distanceValueView;

	public void bindHoldingTypeImage(View view) {
		holdingTypeImageView.setImageResource(holdingTypeImageRes);
	}

	public void bindLevel(View view,
			MapSearchByFilterEntity.SearchResultsItem searchResult) {
		levelView.setText(R.string.points);
		// Points are shown with NumberUtils.groupingFormat under the "points" label.
		String groupedLevel = NumberUtils.groupingFormat.format(searchResult.getPoints());
		levelValueView.setText(groupedLevel);
	}

	public void bindDistance(View view,
			MapSearchByFilterEntity.SearchResultsItem searchResult) {
		// The boxed distance is passed straight to the shared grouping format.
		Integer distance = searchResult.getDistance();
		String distanceFormat = NumberUtils.groupingFormat.format(distance);
		distanceValueView.setText(distanceFormat);
	}

	/**
	 * Each field is looked up in the given row view; the casts require the item layout's views to
	 * have these types, and an id not found leaves its field null.
	 */
	public final void findViews(View view) {
		arrowView = (ImageView) view.findViewById(R.id.arrow);
		playerAvatarView = (URLImageView) view
				.findViewById(R.id.player_profile_avatar);
		imageView = (ImageView) view.findViewById(R.id.image);
		holdingTypeImageView = (ImageView) view
				.findViewById(R.id.holding_type_image);
		distanceView = (ColonTextView) view.findViewById(R.id.distance);
		distanceValueView = (TextView) view
				.findViewById(R.id.distance_value);
		nameView = (ColonTextView) view.findViewById(R.id.name);
		nameValueView = (TextView) view.findViewById(R.id.name_value);
		typeView = (TextView) view.findViewById(R.id.type);
		typeValueView = (TextView) view.findViewById(R.id.type_value);
		levelView = (ColonTextView) view.findViewById(R.id.level);
		levelValueView = (TextView) view.findViewById(R.id.level_value);
	}

    /**
     * Created in initViews and added to the root layout.
     */
    public TextView noResultsView;

    /**
     * A null or empty result list shows the "no results" text; otherwise that text is cleared.
     */
    @Override
    public void onHoldingResult(Bundle input, Object model) {
        // Models of any other type are ignored.
        if (model instanceof MapSearchByFilterEntity) {
            MapSearchByFilterEntity result = (MapSearchByFilterEntity) model;
            searchResults = result.getSearchResults();
            if (searchResults != null && searchResults.length > 0) {
                noResultsView.setText("");
            } else {
                noResultsView.setText(R.string.no_results_found);
            }
            // Redraws the list only after searchResults holds the new array.
            refreshItems();
        }
    }

	@Override
	public void onItemClicked(View view, int position, LI id) {
		// The item's map coordinates go to the controller's openCoordinates.
		MapSearchByFilterEntity.SearchResultsItem item = (MapSearchByFilterEntity.SearchResultsItem) id;
		int x = item.getX();
		int y = item.getY();
		controller.openCoordinates(x, y);
	}

	@Override
	public final int getItemLayoutId(int position) {
		// Every row uses this one layout, whose view ids findViews expects.
		return R.layout.list_item_global_map_search;
	}
}
