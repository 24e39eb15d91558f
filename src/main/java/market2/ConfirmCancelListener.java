/*
 * Button listener for the not-enough-diamonds dialog that instantSell2 opens. Any button, whatever
 * its view id, calls loadBuyDiamonds on the fragment's controller.
 */
package market2;

import android.os.Bundle;

import app.market.MarketSellPagerController;

import org.pelrirel.android.v6.dialog.MessageDialog;

public final class ConfirmCancelListener implements MessageDialog.ButtonListener {
	public final MarketSellFragment fragment;

	public ConfirmCancelListener(MarketSellFragment marketSellFragment) {
		fragment = marketSellFragment;
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog,
								Bundle inputData, int viewId) {
		((MarketSellPagerController) MarketSellFragment.getControllerOfView(fragment)).loadBuyDiamonds();
	}
}
