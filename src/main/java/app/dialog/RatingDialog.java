/*
 * Message dialog that returns the rating bar's star count as an int under "answer_rating".
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class RatingDialog extends MessageDialog {

	public RatingBar ratingBar;

	@Override
	public final Bundle getExtras(){
		Bundle extras = new Bundle();
		// The cast drops the fraction; for example, 3.5 stars gives 3.
		int rating = (int) ratingBar.getRating();
		extras.putInt("answer_rating", rating);
		return extras;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getExtras reads this field, so it only works after the view has been created.
		ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
	}
}
