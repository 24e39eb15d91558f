/*
 * Click handler for a candidate's button: it plays the sound, then passes its stored person to
 * chooseItem, which assigns that person to the holding.
 */
package generalsgovernors;

import android.view.View;

import leveled.Leveled;

public final class SelectItemClickListener implements View.OnClickListener {

	public final Leveled item;
	public final SelectGeneralGovernorView view;

	public SelectItemClickListener(SelectGeneralGovernorView view,Leveled item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// assign the clicked person to the holding
		view.playSoundFx();		
		SelectGeneralGovernorView.chooseItem(view, item);		
	}
}
