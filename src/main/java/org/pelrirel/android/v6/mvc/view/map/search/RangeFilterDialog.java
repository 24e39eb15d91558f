/*
 * A two-wheel filter dialog: the left wheel picks a points entry and the right wheel a distance
 * entry, each from parallel id and name arrays passed in a Bundle. On either of its two handled
 * buttons the chosen entries are packed into a result Bundle, sent to the callback with that
 * button's id, and the dialog closes.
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

public class RangeFilterDialog extends FilterPickerDialog2 {
	/**
	 * Parallel to leftNames: picker index i stands for leftIds[i] and leftNames[i], so the arrays
	 * need matching lengths for buildResult to find an id for every shown name.
	 */
	public int[] leftIds;
	public int[] rightIds;

	public String[] leftNames;
	public String[] rightNames;

	public NumberPicker leftPicker;
	public NumberPicker rightPicker;

	@Override
	public final void initPickers(SizeLimitedRelativeLayout view, Bundle savedInstanceState) {
		// The Bundle given here must hold all four arrays; the name arrays set each wheel's range
		// from 0 to length - 1.
		leftIds = savedInstanceState.getIntArray("left_filter_ids");
		rightIds = savedInstanceState.getIntArray("right_filter_ids");

		((TextView) view.findViewById(R.id.tvLeftPickerName)).setText(getString(R.string.points));
		((TextView) view.findViewById(R.id.tvRightPickerName)).setText(getString(R.string.distance));

		PickerView leftPickerView = (PickerView) view
				.findViewById(R.id.pickerViewLeft);
		leftPicker = (NumberPicker) leftPickerView
				.findViewById(R.id.picker);
		leftNames = savedInstanceState.getStringArray("left_filter_names");
		leftPicker.setDisplayedValues(leftNames);
		leftPicker.setMinValue(0);
		leftPicker.setMaxValue(leftNames.length - 1);
		leftPicker.setValue(4);
		// Wrapping is off, so each wheel stops at its first and last entries.
		leftPicker.setWrapSelectorWheel(false);

		PickerView rightPickerView = (PickerView) view
				.findViewById(R.id.pickerViewRight);
		rightPicker = (NumberPicker) rightPickerView
				.findViewById(R.id.picker);
		rightNames = savedInstanceState.getStringArray("right_filter_names");
		rightPicker.setDisplayedValues(rightNames);
		rightPicker.setMinValue(0);
		rightPicker.setMaxValue(rightNames.length - 1);
		rightPicker.setValue(3);
		rightPicker.setWrapSelectorWheel(false);
	}

	public final Bundle buildResult() {
		Bundle result = new Bundle();
		// With the left wheel at index 2, resultleft holds leftNames[2] with leftIds[2]; the right
		// wheel is packed the same way under resultright.
		int index = leftPicker.getValue();
		int id = leftIds[index];
		String name = leftNames[index];
        result.putParcelable("resultleft", new PickerDialogValue(name, id));
		index = rightPicker.getValue();
		id = rightIds[index];
		name = rightNames[index];
        result.putParcelable("resultright",  new PickerDialogValue(name, id));
		return result;
	}

	@Override
	public final void onClick(View v) {
		// Both handled ids send the same result and close the dialog, differing only in the id
		// passed on; a click on any other id does nothing.
		switch (v.getId()) {
		case 111:
			callback.onButtonClicked(this, buildResult(), 111);
			dismiss();
			break;
		case 112:
			callback.onButtonClicked(this, buildResult(), 112);
			dismiss();
			break;
		}
	}
}
