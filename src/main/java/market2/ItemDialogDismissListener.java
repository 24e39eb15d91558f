/*
 * Restores the sell screen when the item dialog closes. It re-enables the layout and shows the
 * instant button, both of which useItem hid, and shows the items holder only while the model has
 * at least one imperial item.
 */
package market2;

import android.content.DialogInterface;
import android.view.View;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;

public final class ItemDialogDismissListener implements MessageDialog.DismissListener {
	public final MarketSellFragment fragment;

	public ItemDialogDismissListener(MarketSellFragment marketSellFragment) {
		fragment = marketSellFragment;
	}

	@Override
	public final void onDismissed(DialogInterface dialogInterface) {
		fragment.enableLayout();
		fragment.instantButton.setVisibility(View.VISIBLE);
		if (((MarketSellEntity) MarketSellFragment.getModelForDismiss(fragment)).getImperialItems() != null
				&& ((MarketSellEntity) MarketSellFragment.getModelOfView(fragment)).getImperialItems().length > 0)
			fragment.itemsHolder.setVisibility(View.VISIBLE);
	}
}
