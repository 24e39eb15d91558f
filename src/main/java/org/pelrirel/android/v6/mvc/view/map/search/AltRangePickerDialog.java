/*
 * Fills the left and right pickers of the two-picker dialog from the name and id arrays in its
 * arguments. When a button is pressed, it hands the selected pair to the dialog's callback and
 * then dismisses. initPickers, called from the parent's onCreateView, must run before
 * collectResult, because it stores the arrays and pickers that collectResult indexes.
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

/**
 * 
 * This dialog shows level vs distance pickers, with the level picker
 * starting at the third entry.
 * 
 */
public class AltRangePickerDialog extends FilterPickerDialog2 {
	/**
	 * Filled by initPickers from the arguments; each names array lines up position by position
	 * with its ids array, as createArguments builds them.
	 */
	public String[] leftFilterNames;
	public String[] rightFilterNames;
	public int[] leftFilterIds;
	public int[] rightFilterIds;

	public NumberPicker pickerL;
	public NumberPicker pickerR;

	@Override
	public final void initPickers(SizeLimitedRelativeLayout dialogLayoutContaner,
			Bundle args) {

		leftFilterIds = args.getIntArray("left_filter_ids");
		rightFilterIds = args.getIntArray("right_filter_ids");

		TextView leftPickerName = (TextView) dialogLayoutContaner
				.findViewById(R.id.tvLeftPickerName);
		leftPickerName.setText(getString(R.string.level));

		TextView rightPickerName = (TextView) dialogLayoutContaner
				.findViewById(R.id.tvRightPickerName);
		rightPickerName.setText(getString(R.string.distance));

		PickerView pickerView = (PickerView) dialogLayoutContaner
				.findViewById(R.id.pickerViewLeft);
		pickerL = (NumberPicker) pickerView.findViewById(R.id.picker);

		leftFilterNames = args.getStringArray("left_filter_names");
		pickerL.setDisplayedValues(leftFilterNames);
		pickerL.setMinValue(0);
		// The range runs from 0 to length minus 1, so each picker position is a direct index into
		// the names and ids arrays; with wrapping off, the wheel stops at both ends.
		pickerL.setMaxValue(leftFilterNames.length - 1);
		pickerL.setValue(2);
		pickerL.setWrapSelectorWheel(false);

		// Bind values and show pickerR
		PickerView pickerViewR = (PickerView) dialogLayoutContaner
				.findViewById(R.id.pickerViewRight);
		pickerR = (NumberPicker) pickerViewR.findViewById(R.id.picker);
		rightFilterNames = args.getStringArray("right_filter_names");
		pickerR.setDisplayedValues(rightFilterNames);
		pickerR.setMinValue(0);
		pickerR.setMaxValue(rightFilterNames.length - 1);

		// The right picker opens on its fourth entry, index 3.
		pickerR.setValue(3);
		pickerR.setWrapSelectorWheel(false);

	}

	/**
	 * Indexes both the id and the name arrays with each picker's position; for example, right
	 * position 3 yields the fourth right name and id, stored under resultright.
	 */
	public final Bundle collectResult() {
		Bundle args = new Bundle();
		int valueLeft = pickerL.getValue();
		int selectedIndId = leftFilterIds[valueLeft];
		String selectedIndName = leftFilterNames[valueLeft];
		PickerDialogValue province = new PickerDialogValue(selectedIndName,
				selectedIndId);
		args.putParcelable("resultleft", province);

		int valueRight = pickerR.getValue();
		int selectedPartId = rightFilterIds[valueRight];
		String selectedPartName = rightFilterNames[valueRight];
		PickerDialogValue distance = new PickerDialogValue(selectedPartName,
				selectedPartId);
		args.putParcelable("resultright", distance);

		return args;
	}

	@Override
	public final void onClick(View v) {

		final int clickedId = v.getId();

		// Both 111 and 112 send the collected result with that same id and then dismiss; any other
		// view id does nothing.
		if (clickedId == 111) {
			callback.onButtonClicked(this, collectResult(),
					111);
			dismiss();
		} else if (clickedId == 112) {

			callback.onButtonClicked(this, collectResult(),
					112);
			dismiss();
		}

	}
}
