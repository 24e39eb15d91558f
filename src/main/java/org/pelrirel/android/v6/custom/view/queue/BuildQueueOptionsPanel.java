/*
 * Shows the action buttons for one selected queue entry in a two-column layout and reports presses
 * to an OptionsPanelListener. Each button carries an Integer type tag and shares
 * optionClickListener, which dispatches by type: 1 reduce by ten, 2 cancel, 3 start, 4 close, 5
 * rules. showFor stores the holding id and entity that cancel and start report, then builds the
 * buttons. Closing either swaps in a lone rules button or hides the panel.
 */
package org.pelrirel.android.v6.custom.view.queue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.SoundButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.build.QueueEntry;

public class BuildQueueOptionsPanel extends TwoColumnsLayout {

	public interface OptionsPanelListener {
		void onStartItem(int holdingId, QueueEntry entity);

		void onCancelItem(int holdingId, QueueEntry entity);

		void onReduceByTen();

		void onOptionsHidden();

		void onRulesClicked();

		void onOptionsShown();
	}

	public final OnClickListener optionClickListener = new OnClickListener() {

		@Override
		public final void onClick(View sender) {
			Object o = sender.getTag();
			// With no panel listener set, every press is ignored, close included, because the type
			// dispatch sits behind the listener check.
			if (o instanceof Integer && optionsPanelClickListener != null) {
				Integer type = (Integer) o;
				switch (type) {
				case 1:
					optionsPanelClickListener.onReduceByTen();
					break;
				case 2:
					// Cancel and start report the holdingId and entity stored by the last showFor,
					// not values read from the button.
					optionsPanelClickListener.onCancelItem(holdingId, entity);
					break;
				case 3:
					optionsPanelClickListener.onStartItem(holdingId, entity);
					break;
				case 4:
					BuildQueueOptionsPanel.this.onCloseClicked();
					break;
				case 5:
					optionsPanelClickListener.onRulesClicked();
					break;
				}
			}
		}
	};
	public int holdingId;
	public QueueEntry entity;
	public boolean shouldHideReduceButton;
	public boolean showRulesAvailable;
	public int cancelButtonTextId;
	public int startButtonTextId;
	public OptionsPanelListener optionsPanelClickListener;

	public BuildQueueOptionsPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void showFor(int holdingId, final QueueEntry entity) {
		if (entity != null) {
			setVisibility(View.VISIBLE);
			if (optionsPanelClickListener != null) {
				optionsPanelClickListener.onOptionsShown();
			}
			this.holdingId = holdingId;
			this.entity = entity;
			QueueEntry.QueueOptions queueOptions = entity
					.getAvailableOptions();
			// showFor passes false for canReduce, so createButtons takes the start/cancel branch,
			// and switch permission decides the start button; for example, canSwitch true with
			// canCancel false gives start, then close.
			ArrayList<View> buttons = createButtons(false,
					queueOptions.getCanSwitch(), queueOptions.getCanCancel(),
					false);
			setViews(buttons);
		}
	}

	public final void onCloseClicked() {
		// When rules are available, the panel stays visible showing only the rules button, and
		// onOptionsHidden is not reported.
		if (showRulesAvailable) {
			ArrayList<View> list = new ArrayList<View>(1);
			list.add(createButton(R.string.rules, 5));
			setViews(list);
		} else {
			setVisibility(android.view.View.GONE);
			if (optionsPanelClickListener != null) {
				optionsPanelClickListener.onOptionsHidden();
			}
		}
	}

	public final ArrayList<View> createButtons(boolean canReduce,
			boolean canStart, boolean canCancel, boolean hasBeenShown) {
		ArrayList<View> buttons = new ArrayList<View>();
		// When reducing is allowed and not suppressed, only the reduce button and close are
		// produced, and start and cancel are left out; close is always last.
		if (!canReduce || shouldHideReduceButton) {
			if (canStart) {
				buttons.add(createButton(getStartButtonLabel(), 3));
			}
			if (canCancel) {
				buttons.add(createButton(getCancelItemButtonLabel(), 2));
			}
		} else {
			SoundButton reduceByTen = createButton(R.string.reduce_by_ten, 1);
			if (hasBeenShown) {
				reduceByTen
						.setBackgroundResource(R.drawable.button_green_selector);
			}
			if (canStart) {
				buttons.add(reduceByTen);
			} else {
				buttons.add(0, reduceByTen);
			}
		}
		buttons.add(createButton(R.string.close, 4));
		return buttons;
	}

	public final SoundButton createButton(int labelResId, int type) {
		boolean isCancel = type == 2;
		int layoutId = isCancel ? R.layout.button_negative
				: R.layout.simple_button;
		// Inflating with a null parent means the button layout's own layout_ attributes are not
		// applied here.
		SoundButton button = (SoundButton) LayoutInflater.from(getContext())
				.inflate(layoutId, null);
		button.setText(labelResId);
		button.setTag(Integer.valueOf(type));
		button.setOnClickListener(optionClickListener);
		int soundResId;

		switch (type) {
		case 1:
			soundResId = R.raw.btn_10_mins_less;
			break;
		case 2:
			soundResId = R.raw.btn_click_d;
			break;
		case 3:
			soundResId = R.raw.btn_change_order;
			break;
		case 4:
			soundResId = R.raw.btn_x;
			break;
		case 5:
			soundResId = R.raw.btn_click;
			break;
		default:
			soundResId = -1;
			break;
		}

		button.setSoundResId(soundResId);
		return button;
	}

	public void setOnOptionsPanelClickListener(OptionsPanelListener listener) {
		optionsPanelClickListener = listener;
	}

	public void setShouldHideReduceButton(boolean value) {
		shouldHideReduceButton = value;
	}

	public void setShowRulesAvailable(boolean value) {
		showRulesAvailable = value;
	}

	public void setCancelButtonTextId(int id) {
		cancelButtonTextId = id;
	}

	private int getCancelItemButtonLabel() {
		// An id of 0 means none was set and falls back to the default cancel string; the start
		// label below works the same way.
		return cancelButtonTextId == 0 ? R.string.cancel : cancelButtonTextId;
	}

	public void setStartButtonTextId(int id) {
		startButtonTextId = id;
	}

	private int getStartButtonLabel() {
		return startButtonTextId == 0 ? R.string.start : startButtonTextId;
	}

	public static final int DEFAULT_VALUE = 0;
}
