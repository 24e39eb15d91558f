/*
 * A compound view that inflates a medal layout into itself and exposes its icon and count label.
 * setNumber shows the count only when it is above 1: 3 shows "3", while 0 or 1 hides the label.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;

public class ImageWithNumber extends RelativeLayout {

	public final ImageView icon;
	public final TextView countLabel;

	public ImageWithNumber(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageWithNumber(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated children become children of this layout and can be
		// found by id right after.
		inflater.inflate(R.layout.profile_battels_of_the_day, this, true);
		icon = (ImageView) findViewById(R.id.battles_of_the_day_medal);
		countLabel = (TextView) findViewById(R.id.battles_of_the_day_count);
	}

	public void setImage(int resourceId) {
		icon.setImageResource(resourceId);
	}

	public void setNumber(int number) {
		if (number <= 1) {
			// GONE also releases the label's layout space.
			countLabel.setVisibility(View.GONE);
			return;
		}
		countLabel.setText(String.valueOf(number));
		countLabel.setVisibility(View.VISIBLE);
	}
}
