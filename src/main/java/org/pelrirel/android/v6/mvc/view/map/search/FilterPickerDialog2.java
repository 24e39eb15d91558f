/*
 * Builds the argument bundle for a two-picker dialog from two item arrays and, once the dialog
 * view exists, hands it to the subclass to fill the pickers. createArguments flattens each item
 * array into parallel name and id arrays under left and right keys. onCreateView then passes the
 * view and those arguments to initPickers.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import app.ui.helpers.AppHelper;

/**
 * 
 * Dialog with a left and a right filter picker. Subclasses set up the
 * pickers.
 * 
 */
public abstract class FilterPickerDialog2 extends MessageDialog {

	/**
	 * The bundle also stores the search label id under positive_bnt_txt_id, true under
	 * positive_bnt, and the pickers layout; subclasses read the four array keys back.
	 */
	public static Bundle createArguments(String dialogTitle,
			Object[] leftFilterItems, Object[] rightFilterItems) {
		Bundle args = AppHelper.buildBundle("positive_bnt_txt_id", R.string.search,
				"positive_bnt", true);
		args.putString("title_txt", dialogTitle);
		args.putInt("layout_r_id", R.layout.dialog_pickers_layout);

		String[] leftFilterNames = new String[leftFilterItems.length];
		int[] leftFilterIds = new int[leftFilterItems.length];
		fillNamesAndIds(leftFilterNames, leftFilterIds, leftFilterItems);
		args.putStringArray("left_filter_names", leftFilterNames);
		args.putIntArray("left_filter_ids", leftFilterIds);

		String[] rightFilterNames = new String[rightFilterItems.length];
		int[] rightFilterIds = new int[rightFilterItems.length];
		fillNamesAndIds(rightFilterNames, rightFilterIds, rightFilterItems);
		args.putStringArray("right_filter_names", rightFilterNames);
		args.putIntArray("right_filter_ids", rightFilterIds);
		return args;
	}

	public static void fillNamesAndIds(String[] names, int[] ids,
			Object[] items) {

		// The checks test the array's own runtime type, so an Object[] holding OptionsItem
		// elements matches neither branch and leaves names null and ids 0; names.length must not
		// exceed items.length.
		if (items instanceof MapSearchTabDetailsEntity.FiltersItem.OptionsItem[]) {
			for (int i = 0; i < names.length; i++) {
				names[i] = ((MapSearchTabDetailsEntity.FiltersItem.OptionsItem) items[i]).getName();
				ids[i] = ((MapSearchTabDetailsEntity.FiltersItem.OptionsItem) items[i]).getId();
			}
			return;
		}
		if (items instanceof MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem[]) {
			for (int i = 0; i < names.length; i++) {
				names[i] = ((MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem) items[i]).getName();
				ids[i] = ((MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem) items[i]).getId();
			}
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		Bundle args = getArguments();
		// The cast requires the view made by MessageDialog to be a SizeLimitedRelativeLayout, and
		// initPickers runs only after that view exists because it looks up the pickers inside it.
		initPickers((SizeLimitedRelativeLayout) v, args);

		return v;
	}

	public abstract void initPickers(
			SizeLimitedRelativeLayout dialogLayoutContaner, Bundle args);
}
