/*
 * Click handler for a row whose item can be neither used nor bought: it shows a long neutral toast
 * with the no-available-items text and leaves the dialog open.
 */
package inventory;

import android.view.View;
import android.widget.Toast;

import org.pelrirel.android.seasons.R;

import toast.MessageToaster;

public final class NoItemsClickListener implements View.OnClickListener {

	public final UseItemsDialog.ItemAdapter adapter;

	public NoItemsClickListener(UseItemsDialog.ItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		final String noItemsAvailableMessage = adapter.dialog.getString(R.string.no_available_items);
		MessageToaster.show(
				adapter.dialog.getContext(), R.drawable.img_system_messages_neutral,
				noItemsAvailableMessage, Toast.LENGTH_LONG);
	}
}
