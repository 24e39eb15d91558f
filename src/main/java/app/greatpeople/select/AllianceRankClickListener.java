package app.greatpeople.select;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.evlavia.EvlaViaAsyncService;
import app.service.callbacks.EvlaViaController;
import app.service.callbacks.AllianceEvlaViaCallback;

/**
 * Opens the details of one alliance from its ranking row.
 */
public final class AllianceRankClickListener implements View.OnClickListener {
	private final AllianceRankingFragment.AllianceAdapter adapter;
	/**
	 * Holds the alliance id passed in by the adapter, not a list position.
	 */
	private final int position;

	public AllianceRankClickListener(AllianceRankingFragment.AllianceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		EvlaViaController controller = adapter.getEvlaViaController();
		EvlaViaAsyncService service = AsyncServiceFactory.createAsyncService(EvlaViaAsyncService.class, new AllianceEvlaViaCallback(controller, controller.listener, position));
		// The result goes to AllianceEvlaViaCallback, which gets the controller and its
		// listener.
		service.loadAllianceData(position);
	}
}
