/*
 * Hosts a build queue of up to two rows of slots inflated from one layout. It also holds a boost
 * button, a boost image, a reduce button and a divider, which are reached through public fields.
 * The second row starts hidden.
 */
package org.pelrirel.android.v6.custom.view.queue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.SoundButton;

import ui.countdown.CountdownTimer;

public abstract class BaseQueueView extends LinearLayout {

	public final SoundButton reduceButton;
	public final LinearLayout firstRow;
	public final LinearLayout secondRow;
	public final URLImageView boostImage;
	public final IOButton boostButton;
	public CountdownTimer timer;
	public final View divider;

	public BaseQueueView(Context context, AttributeSet attr) {
		super(context, attr);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.build_queue_layout, this, true);
		firstRow = (LinearLayout) findViewById(R.id.first_row);
		firstRow.setVisibility(VISIBLE);
		secondRow = (LinearLayout) findViewById(R.id.second_row);
		secondRow.setVisibility(GONE);
		divider = findViewById(R.id.component_divider);
		boostButton = (IOButton) findViewById(R.id.build_queue_btn_boost);
		boostImage = (URLImageView) findViewById(R.id.boost_image);
		reduceButton = (SoundButton) findViewById(R.id.reduce_button);
	}

	public LinearLayout getFirstRow() {
		return firstRow;
	}
	
	public LinearLayout getSecondRow() {
		return secondRow;
	}
	
	public CountdownTimer getTimer() {
		return timer;
	}

	public void setTimer(CountdownTimer timer) {
		// Only the first non-null timer is kept and later calls are ignored, so every slot created
		// afterwards shares that one timer.
		if (this.timer == null) {
			this.timer = timer;
		}
	}
	
	public void setupRows(int queueSize) {
		
		firstRow.removeAllViews();
		firstRow.setVisibility(View.VISIBLE);
		
		secondRow.removeAllViews();
		// The second row shows only for more than four entries: 4 hides it and 5 shows it. Both
		// rows are emptied first, so a rebuild starts with no slots.
		int vis = queueSize <= 4 ? View.GONE : View.VISIBLE;
		secondRow.setVisibility(vis);
	}
}
