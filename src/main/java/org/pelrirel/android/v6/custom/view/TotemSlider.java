package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Class that represents a totem slider.
 * 
 */
public class TotemSlider extends CustomSlider {

	public TextView maxValueView;
	public TextView minValueView;

	public TotemSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void inflateLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflateContent(inflater);
	}

	@Override
	public final void inflateContent(LayoutInflater inflater) {
		// The layout must contain max_value and min_value views, or the fields stay null and the
		// setters below fail.
		inflater.inflate(R.layout.component_totem_slider, this, true);

		maxValueView = (TextView) findViewById(R.id.max_value);
		minValueView = (TextView) findViewById(R.id.min_value);

	}

	@Override
	public void setMaxValue(int value) {
		super.setMaxValue(value);
		// The label is shown with grouping separators, and the base slider is updated before the
		// label.
		maxValueView.setText(NumberUtils.groupingFormat.format(value));
	}

	/**
	 * Sets the visibility to the max value view.
	 * 
	 * @param visibility
	 *            - visibility constant {@link View}
	 */
	public void setMaxValueVisibility(int visibility) {
		maxValueView.setVisibility(visibility);
	}

	/**
	 * Sets the visibility to the min value view.
	 * 
	 * @param visibility
	 *            - visibility constant {@link View}
	 */
	public void setMinValueVisibility(int visibility) {
		minValueView.setVisibility(visibility);
	}

}
