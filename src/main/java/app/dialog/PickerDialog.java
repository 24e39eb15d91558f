/*
 * Dialog with a number picker filled from the PickerDialogValue array under the "values" argument.
 * Options are keyed by position in a sorted map, and their labels are shown in position order. The
 * picker range is 0 to n-1, starting at the selectedPosition argument. getExtras uses the picked
 * index as a map key, so positions must run 0 to n-1 without gaps.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import java.util.Iterator;
import java.util.TreeMap;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.widget.NumberPicker;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;

public class PickerDialog extends MessageDialog {

	/**
	 * Keyed by position; TreeMap iteration order is what gives the displayed order.
	 */
	public TreeMap<Integer, PickerOption> options;
	public NumberPicker picker;

	@Override
	public final Bundle getExtras(){
		Bundle exttras = new Bundle();
		int value = picker.getValue();
		// The picker index is used as the position key directly; for example, index 2 finds the
		// option at position 2.
		PickerOption option = options.get(value);
		String label = option.label;
		exttras.putParcelable("result", new PickerDialogValue(label,value,option.value));
		return exttras;
	}

	@Override
	public final void onContentCreated(View inflatedContent) {
		picker = (NumberPicker) inflatedContent.findViewById(R.id.picker);
		Bundle arguments = getArguments();
		PickerDialogValue[] dialogOptions = (PickerDialogValue[]) arguments.getParcelableArray("values");

		// A missing values array stops the dialog with an exception instead of showing an empty
		// picker.
		if (dialogOptions == null) {
			throw new RuntimeException("Values for picker dialog are not provided");
		}
		options = new TreeMap<>();
		for(PickerDialogValue val : dialogOptions){
			// A repeated position replaces the earlier option, which leaves fewer rows than
			// entries in the array.
			options.put(val.position, new PickerOption(val.value, val.label));
		}
		boolean shouldMeasureString = arguments.getBoolean("shouldMeasureString");

		picker.setShouldMeasureString(shouldMeasureString);
		int index = 0;
		final String[] values = new String[options.values().size()];
		// Labels follow ascending position; for example, positions 2, 0, 1 are displayed as the
		// labels of 0, 1, 2.
		for (Iterator<PickerOption> it = options.values().iterator(); it.hasNext();){
			values[index] = it.next().label;
			++index;
		}
		picker.setDisplayedValues(values);
		picker.setMinValue(0);
		picker.setMaxValue(options.size()-1);
		picker.setWrapSelectorWheel(false);
		// A missing selectedPosition argument reads as 0, the first row.
		int selectedPosition = arguments.getInt("selectedPosition");
		picker.setValue(selectedPosition);
	}

	/**
	 * Holds the value and label for one picker position; the value is returned in the result next
	 * to the label and index.
	 */
	public final class PickerOption {
		public final int value;
		public final String label;

		public PickerOption(int value, String label){
			this.value = value;
			this.label = label;
		}
	}
}
