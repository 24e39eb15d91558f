/*
 * Button listener for the message dialog BuyTicketsFragment.onHoldingResult shows after a failed
 * purchase with code "0". Button code 111 makes the fragment's controller call loadBuyDiamonds;
 * other codes are ignored.
 */
package app.tavern;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

import app.tavern2.HotOffersHolder;

public final class GoldDialogResultCallback implements MessageDialog.ButtonListener {
	public final BuyTicketsFragment fragment;
	
	public GoldDialogResultCallback(BuyTicketsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle customArgs, int button) {
		if (button == 111) {
			HotOffersHolder controller1 = (HotOffersHolder) BuyTicketsFragment.controllerOfGoldDialog(fragment);
			controller1.loadBuyDiamonds();
		}
	}
}
