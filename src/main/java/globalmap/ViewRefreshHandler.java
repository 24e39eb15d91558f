/*
 * Runs on the Android message loop and forwards messages to the isometric global map view it was
 * given; only message code 23 triggers an action.
 */
package globalmap;

import android.os.Handler;
import android.os.Message;

import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;

public final class ViewRefreshHandler extends Handler {

	public final IsometricGlobalMapView view;

	public ViewRefreshHandler(IsometricGlobalMapView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		// message 23 asks the map view to request its blocks
		case 23: {
			view.requestBlocks(false);
			break;
		}
		}
	}
}
