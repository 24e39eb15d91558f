/*
 * Button listener for the not-enough-diamonds dialog opened from BuyTicketsFragment.onClick.
 * Button code 111 makes the fragment's controller call loadBuyDiamonds; other codes do nothing.
 */
package app.tavern;

import android.os.Bundle;

import org.pelrirel.android.v6.dialog.MessageDialog;

import app.tavern2.HotOffersHolder;

public final class DiamondDialogResultCallback implements MessageDialog.ButtonListener {
	public final BuyTicketsFragment fragment;
	
	public DiamondDialogResultCallback(BuyTicketsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle customArgs, int button) {
		if (button == 111) {
			((HotOffersHolder) BuyTicketsFragment.controllerOfDiamondDialog(fragment)).loadBuyDiamonds();
		}
	}
}
