package org.pelrirel.android.v6.custom.view.goverments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;

public class GovermentProgressBar extends RelativeLayout {

	public ImageView image;

	public ProgressBar progressBar;

	public LinearLayout daysGroup;

	public GovermentProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public GovermentProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Method that sets the progress bar. Also sets the icon for current goverment type.
	 * 
	 * @param totalDays
	 *            Total number of days for current government type.
	 * @param currentDay
	 *            Number of days from the beginning of the current goverment type.
	 * @param govermentId
	 *            Current goverment type id.
	 */
	public final void setProgress(int totalDays, int currentDay, int govermentId) {
		// A non-positive total hides the whole bar.
		if (totalDays > 0) {
			setVisibility(VISIBLE);
			int govermentMenuIcon = GameIconResolver.getGovernmentMenuIcon(govermentId, true);
			image.setImageResource(govermentMenuIcon);
			progressBar.setMax(totalDays);
			progressBar.setProgress(currentDay);
			setDaysMarks(totalDays);
		} else {
			setVisibility(GONE);
		}
	}

	private void setDaysMarks(int totalDays) {
		/*
		 * don't reset the day marks if the current view has the same number of
		 * days.
		 */
		if (daysGroup.getChildCount() != totalDays - 1) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			daysGroup.removeAllViews();
			// Each mark has weight 1 against a sum of totalDays, leaving one spare slot of width
			// so marks fall between days.
			daysGroup.setWeightSum(totalDays);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0,
					LinearLayout.LayoutParams.WRAP_CONTENT,
					1);
			// In right-to-left locales marks are added in descending order so day 1 ends up on the
			// right.
			if (LocaleManager.rtl) {
				for (int i = totalDays - 1; i > 0; i--) {
					addDayView(inflater, params, i);
				}
			} else {
				for (int i = 1; i < totalDays; i++) {
					addDayView(inflater, params, i);
				}
			}
		}
	}

	public final void addDayView(LayoutInflater inflater, LinearLayout.LayoutParams params, int day) {
		View dayView = inflater.inflate(R.layout.goverment_progress_day_item, daysGroup, false);
		TextView dayNumber = (TextView) dayView.findViewById(R.id.day);
		dayNumber.setText(LocaleManager.format("%d", day));
		daysGroup.addView(dayView, params);
	}

	public final void init(Context context) {
		inflate(context, R.layout.goverment_progress, this);
		image = (ImageView) findViewById(R.id.image_current_goverment);
		progressBar = (ProgressBar) findViewById(R.id.days_progress);
		daysGroup = (LinearLayout) findViewById(R.id.days_group);
	}

	public void setOnImageClickListener(View.OnClickListener listener) {
		if (image != null) {
			image.setOnClickListener(listener);
		}
	}
}
