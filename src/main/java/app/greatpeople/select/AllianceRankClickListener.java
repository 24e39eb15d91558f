/*
 * Starts loading an alliance's data when its name in the ranking list is tapped: the adapter
 * supplies the fragment's world boss controller, and an asynchronous service does the load,
 * handing the reply to an AllianceWorldBossCallback built from that controller and its listener.
 */
package app.greatpeople.select;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import app.service.callbacks.WorldBossController;
import app.service.callbacks.AllianceWorldBossCallback;

public final class AllianceRankClickListener implements View.OnClickListener {
	private final AllianceRankingFragment.AllianceAdapter adapter;
	/**
	 * Receives the row's alliance id from AllianceAdapter.onBindViewHolder; it goes both to the
	 * callback and to loadAllianceData.
	 */
	private final int position;

	public AllianceRankClickListener(AllianceRankingFragment.AllianceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		WorldBossController controller = adapter.getWorldBossController();
		WorldBossAsyncService service = AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, new AllianceWorldBossCallback(controller, controller.listener, position));
		service.loadAllianceData(position);
	}
}
