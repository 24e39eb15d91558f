/*
 * Opens the profile of a player named in the diamond log when their name is tapped. It plays the
 * view's click sound, then asks RankingAsyncService to open the player by user id, with an
 * AllianceMembersCallback built on the log view's controller and listener.
 */
package app.alliance.treasury;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

import app.alliance.diamonds.AllianceMembersCallback;
import app.alliance.diamonds.AllianceMembersController;

public final class DiamondLogPlayerClickListener implements View.OnClickListener {
	public final DiamondLogView view;
	public final AllianceDiamondTreasuryDiamondLogEntity.MembersItem member;

	public DiamondLogPlayerClickListener(DiamondLogView view, AllianceDiamondTreasuryDiamondLogEntity.MembersItem item) {
		this.view = view;
		this.member = item;
	}

	@Override
	public final void onClick(View v) {
		DiamondLogView view = this.view;
		view.playSoundFx();
		AllianceMembersController ctrl = (AllianceMembersController)view.controller;
		// The id is read from the held item at click time; bindItem attaches this listener only
		// when that id is above zero.
		int playerId = member.getUserId();
		AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AllianceMembersCallback(ctrl, ctrl.listener, playerId)).openPlayer(playerId);
	}
}
