/*
 * Shows a dialog with two number pickers whose labels and ids arrive in the argument bundle as
 * parallel arrays. The picker positions index both arrays. When a button is pressed, the chosen
 * entries are packed into a result bundle, passed to the callback, and the dialog is dismissed.
 * initPickers must run before onClick, because buildResult reads the pickers and arrays that
 * initPickers sets.
 */
package org.pelrirel.android.v6.mvc.view.map.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.PickerView;
import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout;
import org.pelrirel.android.v6.custom.widget.NumberPicker;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public class FilterPickerDialog extends FilterPickerDialog2 {
	/**
	 * Ids and names for each picker are parallel arrays: position i in the picker selects ids[i]
	 * and names[i].
	 */
	public int[] leftFilterIds;
	public int[] rightFilterIds;
	public String[] leftFilterNames;
	public String[] rightFilterNames;
	public NumberPicker leftPicker;
	public NumberPicker rightPicker;

	/**
	 * Reads both id and name arrays from the bundle. The names also fix each picker's range, from
	 * 0 to length - 1.
	 */
	@Override
	public final void initPickers(SizeLimitedRelativeLayout layout, Bundle b) {
		leftFilterIds = b.getIntArray("left_filter_ids");
		rightFilterIds = b.getIntArray("right_filter_ids");

		((TextView) layout.findViewById(R.id.tvLeftPickerName)).setText(
				getString(R.string.range));

		((TextView) layout.findViewById(R.id.tvRightPickerName)).setText(
				getString(R.string.distance));

		PickerView pickerLeft = (PickerView) layout.findViewById(R.id.pickerViewLeft);
		leftPicker = (NumberPicker) pickerLeft.findViewById(R.id.picker);

		leftFilterNames = b.getStringArray("left_filter_names");
		leftPicker.setDisplayedValues(leftFilterNames);
		leftPicker.setMinValue(0);
		leftPicker.setMaxValue(leftFilterNames.length - 1);
		// The left picker starts at index 1 and the right at index 3, with wrapping off so the
		// wheel stops at either end.
		leftPicker.setValue(1);
		leftPicker.setWrapSelectorWheel(false);

		PickerView pickerRight = (PickerView) layout.findViewById(R.id.pickerViewRight);
		rightPicker = (NumberPicker) pickerRight.findViewById(R.id.picker);

		rightFilterNames = b.getStringArray("right_filter_names");
		rightPicker.setDisplayedValues(rightFilterNames);
		rightPicker.setMinValue(0);
		rightPicker.setMaxValue(rightFilterNames.length - 1);
		rightPicker.setValue(3);
		rightPicker.setWrapSelectorWheel(false);
	}

	@Override
	public final void onClick(View v) {
		// Buttons 111 and 112 both report the same result bundle to the callback and then close
		// the dialog; any other view id does nothing.
		switch (v.getId()) {
		case 111:
			Bundle result = buildResult();
			callback.onButtonClicked(this, result, 111);
			dismiss();
			break;
		case 112:
			callback.onButtonClicked(this, buildResult(), 112);
			dismiss();
			break;
		}
	}

	/**
	 * Reads each picker's current index and wraps the name and id at that index. For example, a
	 * left value of 2 gives PickerDialogValue(leftFilterNames[2], leftFilterIds[2]) under
	 * "resultleft".
	 */
	public final Bundle buildResult() {
		Bundle result = new Bundle();

		int leftIndex = leftPicker.getValue();
		int leftFilterId = leftFilterIds[leftIndex];
		String leftFilterName = leftFilterNames[leftIndex];
		result.putParcelable("resultleft", new PickerDialogValue(leftFilterName, leftFilterId));

		int rightIndex = rightPicker.getValue();
		int rightFilterId = rightFilterIds[rightIndex];
		String rightFilterName = rightFilterNames[rightIndex];
		result.putParcelable("resultright", new PickerDialogValue(rightFilterName, rightFilterId));

		return result;
	}
}
