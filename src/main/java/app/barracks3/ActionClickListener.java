/*
 * Click listener that hands its stored index and BarracksTrainingsView to
 * BarracksTrainingsView.toggleGroupByIndex on each tap, so every row's listener carries its own
 * index.
 */
package app.barracks3;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
	public final int index;
	public final BarracksTrainingsView barracksTrainingsView;

	public ActionClickListener(int index,
			BarracksTrainingsView barracksTrainingsView) {
		this.index = index;
		this.barracksTrainingsView = barracksTrainingsView;
	}

	@Override
	public final void onClick(View v) {
		BarracksTrainingsView.toggleGroupByIndex(index, barracksTrainingsView);
	}
}
