/*
 * Shows a message dialog whose text view, once the base view is built, gets the string stored
 * under the new_realm_message argument; onContentCreated is left empty.
 */
package app.village2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class NewRealmDialogFragment extends MessageDialog {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment needs an arguments bundle, and a missing key sets null text.
        String message = getArguments().getString("new_realm_message");
        TextView textView = (TextView) view.findViewById(R.id.new_realm_message);
        textView.setText(message);
        return view;
    }

    @Override
    public final void onContentCreated(View view) {
    }
}
