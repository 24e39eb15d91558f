/*
 * Wraps a NumberPicker from an inflated layout with two arrow buttons that step it by one.
 * setItems binds a string array as the displayed values, with range 0 to length-1 and no wrapping.
 * The selection can be read as an index or a string, and set by index or by matching string. items
 * stays null until setItems runs, so getSelectedValue needs setItems first.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.widget.NumberPicker;

public class PickerView
        extends LinearLayout
        implements View.OnClickListener {

    public final NumberPicker picker;
    public String[] items;

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.
                inflate(R.layout.component_picker_view, this, true);

        picker = view.findViewById(R.id.picker);

        ImageButton arrowUp = view.findViewById(R.id.pickerArrowUp);
        arrowUp.setOnClickListener(this);
        ImageButton arrowDown = view.findViewById(R.id.pickerArrowDown);
        arrowDown.setOnClickListener(this);
    }

    public String getSelectedValue() {
        // Guards a picker value beyond the array. For example, 3 items with value 3 gives "".
        return picker.getValue() < items.length ? items[picker.getValue()] : "";
    }

    public int getSelectedValueIndex() {
        return picker.getValue();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.pickerArrowUp) {
            // The up arrow passes false and the down arrow passes true to changeValueByOne.
            picker.changeValueByOne(false);
        } else if (view.getId() == R.id.pickerArrowDown) {
            picker.changeValueByOne(true);
        }
    }

    public void setItems(String[] items) {
        this.items = items;
        picker.setDisplayedValues(items);
        picker.setMinValue(0);
        // An empty array sets the maximum to -1.
        picker.setMaxValue(items.length - 1);
        picker.setWrapSelectorWheel(false);
    }

    public void setOnValueChangedListener(NumberPicker.OnValueChangeListener listener) {
        picker.setOnValueChangedListener(listener);
    }

    public void setSelectedValue(int index) {
        picker.setValue(index);
    }

    public void setSelectionByValue(String value) {
        // A null or empty value, or no items, leaves the selection as it is.
        if (value != null && !value.equals("") && items != null && items.length > 0) {
            for (int i = 0; i < items.length; ++i) {
                String item = items[i];
                if (item != null && item.equals(value)) {
                    // Selects the first equal item and stops. If nothing matches, the selection
                    // stays unchanged.
                    picker.setValueInternal(i, true);
                    return;
                }
            }
        }
    }
}
