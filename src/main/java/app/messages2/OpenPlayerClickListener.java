/*
 * A click listener that opens a player's profile from a private conversation. It calls openPlayer
 * with the stored playerId through the ranking service, with a UserMessagesCallback built from the
 * owner fragment's controller.
 */
package app.messages2;

import android.view.View;

import app.callbacks.messages.MessagesPrivateController;
import app.callbacks.messages.UserMessagesCallback;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class OpenPlayerClickListener
		extends AbstractView<MessagesPrivateConversationEntity, MessagesPrivateController>.SafeClickListener {

	public final int playerId;
	public final PrivateConversationFragment owner;
	
	public OpenPlayerClickListener(PrivateConversationFragment owner, int playerId) {
		// SafeClickListener is an inner class of AbstractView, so owner.super() makes the owner
		// fragment its enclosing instance.
		owner.super();
		this.owner = owner;
		this.playerId = playerId;
	}	
	
	@Override
	public final void onClickAction(View v) {
		MessagesPrivateController controller = (MessagesPrivateController) owner.controller;
		AsyncServiceFactory.createAsyncService(
				RankingAsyncService.class, 
				new UserMessagesCallback(controller, 
						controller.listener, 
						playerId)).openPlayer(playerId);
	}

}
