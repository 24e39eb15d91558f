package org.pelrirel.android.v6.mvc.service.commandcenter.telvidex;

import java.util.List;

import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexHoldingsView;

public interface TelviDexHoldingsAsyncService extends AsyncService {

	@ServiceMethod("6049")
	TelviDexHoldingsEntity loadHoldings();

	/**
	 * The whole list of selected holdings goes in one request.
	 */
	@ServiceMethod("6053")
	TelviDexHoldingsEntity assembleHolding(@Param("selectedHoldings") List<TelviDexHoldingsView.SelectedHolding> selectedHoldings);

	/**
	 * Same id as loadNext; only this one sends "to".
	 */
	@ServiceMethod("9999")
	TelviDexHoldingsEntity loadPrevious(@Param("to") String to);

	@ServiceMethod("9999")
	TelviDexHoldingsEntity loadNext();

}
