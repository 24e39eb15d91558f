/*
 * Callback for opening RankingWondersView. It resets the selected wonder to the first position and
 * then leaves navigation to the AsyncServiceCallbackForView base, which was given the view class.
 */
package app.service.results;

import app.mvc.controller.Controller.ControllerCallbacks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.view.ranking.RankingWondersView;

public final class WondersViewCallback extends AsyncServiceCallbackForView {

	public WondersViewCallback(ControllerCallbacks callback) {
		super(callback, RankingWondersView.class);
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		RankingWondersEntity wondersEntity = (RankingWondersEntity) result;
		// Setting the position before the super call matters, because the base class receives this
		// same entity object and passes it on already modified.
		wondersEntity.setSelectedWonderPosition(0);
		super.onServiceResult(result);
	}
}
