/*
 * Shows a read-only battle list inside a MessageDialog. It takes the base dialog's view, reads the
 * LabelProvider array stored under the "message" argument, and binds it to the list through
 * BattlesAdapter.
 */
package app.profile2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import app.info.LabelProvider;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class BattlesOfDayDialog extends MessageDialog {
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		final Bundle args = getArguments();
		LabelProvider[] battles = (LabelProvider[]) args.getSerializable("message");

		final FragmentActivity activity = getActivity();
        BattlesAdapter adapter = new BattlesAdapter(activity, battles);

		ListView listView = (ListView) view.findViewById(R.id.listView1);
		// Click and focus are turned off so the list only displays its rows.
		listView.setClickable(false);
		listView.setFocusable(false);
		listView.setAdapter(adapter);

		return view;
	}
}
