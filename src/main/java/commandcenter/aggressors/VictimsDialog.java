/*
 * Extends the message dialog with a list of one aggressor's victims. The aggressor comes from the
 * "victims" argument, and a padded vertical layout is placed in the dialog's non-scrolling area
 * with one text view for each victim name.
 */
package commandcenter.aggressors;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;

public class VictimsDialog extends MessageDialog {

	/**
	 * Converts dp to pixels by multiplying by the system display density and dropping the
	 * fraction. For example, 14 dp at density 1.5 gives 21 px.
	 */
	public static int toPixels(int dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
			return (int) (dp * displayMetrics.density);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		ViewGroup root = (ViewGroup) v.findViewById(R.id.view_to_insert_non_scrollable);
		Bundle arguments = getArguments();
		// This is the AggressorsItem that AggressorsClickListener stored under "victims".
		AggressorsEntity.AggressorsItem aggressor = (AggressorsEntity.AggressorsItem) arguments.get("victims");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.MATCH_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(toPixels(14), 0, toPixels(14), 0);
		TextView textView;
		String[] victims = aggressor.getVictims();
		// Names are added in array order. An empty array leaves the layout with no rows, but it is
		// still added and shown.
		for (int i = 0; i < victims.length; i++) {
			textView = new TextView(getActivity());
			// All rows share one params object set to match the width and wrap the height.
			textView.setLayoutParams(params);
			textView.setPadding(0, toPixels(5), 0, toPixels(5));
			textView.setText(victims[i]);
			layout.addView(textView);
		}
		root.addView(layout);
		root.setVisibility(View.VISIBLE);
		return v;
	}

}
