/*
 * Server calls for the move-army holdings list: loading it, assembling the chosen holdings, and
 * the same previous and next requests under id 9999 that MoveArmyDetailsAsyncService uses.
 */
package org.pelrirel.android.v6.mvc.service.commandcenter.movearmy;

import java.util.List;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyHoldingsView;

public interface MoveArmyHoldingsAsyncService extends AsyncService {

	@ServiceMethod("6049")
	MoveArmyHoldingsEntity loadHoldings();

	/**
	 * The list element type comes from the view layer, so that view class is part of what this
	 * call sends.
	 */
	@ServiceMethod("6053")
	MoveArmyHoldingsEntity assembleHolding(@Param("selectedHoldings") List<MoveArmyHoldingsView.SelectedHolding> selectedHoldings);

	@ServiceMethod("9999")
	MoveArmyHoldingsEntity loadPrevious(@Param("to") String to);

	@ServiceMethod("9999")
	MoveArmyHoldingsEntity loadNext();

}
