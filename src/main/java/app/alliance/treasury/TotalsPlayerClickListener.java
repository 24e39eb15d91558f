/*
 * Opens the ranking profile of a player from the treasury totals list. On click it plays the
 * owner's sound effect and calls RankingAsyncService.openPlayer with the id captured at bind time.
 * It passes an AllianceMembersCallback built from the owner's controller, its listener and that
 * same id.
 */
package app.alliance.treasury;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

import app.alliance.diamonds.AllianceMembersCallback;
import app.alliance.diamonds.AllianceMembersController;

public final class TotalsPlayerClickListener implements View.OnClickListener {
	public final DiamondTreasuryTotalView owner;
	public final int playerId;

	public TotalsPlayerClickListener(DiamondTreasuryTotalView owner, int playerId) {
		this.owner = owner;
		this.playerId = playerId;
	}

	@Override
	public final void onClick(View view) {
		DiamondTreasuryTotalView owner = this.owner;
		owner.playSoundFx();
		AllianceMembersController ctrl = owner.controller;
		int id = playerId;
		AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AllianceMembersCallback(ctrl, ctrl.listener, id)).openPlayer(id);
	}
}
