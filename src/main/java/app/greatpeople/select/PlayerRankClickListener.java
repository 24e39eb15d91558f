/*
 * Starts loading a player's data when a name in the ranking list is tapped: the adapter supplies
 * the fragment's world boss controller, and an asynchronous service does the load, handing the
 * reply to a UserWorldBossCallback built from that controller and its listener.
 */
package app.greatpeople.select;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;
import app.service.callbacks.WorldBossController;
import app.service.callbacks.UserWorldBossCallback;

public final class PlayerRankClickListener implements View.OnClickListener {
	private final PlayerRankingFragment.PlayerAdapter adapter;
	/**
	 * Receives the row's user id from PlayerAdapter.onBindViewHolder; it goes both to the callback
	 * and to loadPlayerData.
	 */
	private final int position;

	public PlayerRankClickListener(PlayerRankingFragment.PlayerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		WorldBossController controller = adapter.getWorldBossController();
		WorldBossAsyncService service = AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, new UserWorldBossCallback(controller, controller.listener, position));
		service.loadPlayerData(position);
	}
}
