/*
 * Dialog dismiss callback that hides the given MapSearchPlayersFragment's content when a message
 * dialog closes; showCoordinatesOnMap attaches it to its coordinate error dialog.
 */
package app.mapsearch;

import android.content.DialogInterface;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class DismissListener implements
    MessageDialog.DismissListener {
	
	public final MapSearchPlayersFragment mapSearchPlayersFragment;

	public DismissListener(
	    MapSearchPlayersFragment mapSearchPlayersFragment) {
		
		this.mapSearchPlayersFragment = mapSearchPlayersFragment;
		
    }

	@Override
	public final void onDismissed(DialogInterface dialog) {
		
		this.mapSearchPlayersFragment.hideContent();
		
    }
}
