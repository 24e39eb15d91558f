/*
 * Starts a friends-challenge request for one quest when its button is clicked. The click does
 * nothing unless the adapter's fragment reference is set and still holds a fragment. Otherwise the
 * fragment's tab controller, cast to QuestsFragment, goes with its listener and the quest id into
 * a ChallengeFriendsCallback. A ViberAsyncService built around that callback then loads friends
 * with argument 0.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

import quests.ChallengeFriendsCallback;
import app.quests.QuestsFragment;

public final class ChallengeClickListener implements View.OnClickListener {
	public final QuestsListFragment.QuestsAdapter holder;
	public final QuestsEntity.Quest quest;

	public ChallengeClickListener(QuestsListFragment.QuestsAdapter holder, QuestsEntity.Quest quest) {
		this.holder = holder;
		this.quest = quest;
	}

	@Override
	public final void onClick(View v) {
		if (holder.fragmentRef != null && holder.fragmentRef.get() != null) {
			QuestsFragment controller = (QuestsFragment) QuestsListFragment.getTabController(holder.fragmentRef.get());
			int questId = quest.getId();
			((ViberAsyncService) AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
					new ChallengeFriendsCallback(controller, controller.listener, questId))).loadFriendsForChallenge(0);
		}
	}
}
