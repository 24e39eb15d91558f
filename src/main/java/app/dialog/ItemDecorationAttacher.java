package app.dialog;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.AnniversaryRewardDialog;
import org.pelrirel.android.v6.mvc.view.onlineReward.GridSpacingDecoration;
import org.pelrirel.android.v6.util.ViewUtils2;

/**
 * Once the reward grid has its size, gives it the item spacing; the span lookup of the dialog
 * waits for this decoration.
 */
public final class ItemDecorationAttacher implements ViewUtils2.SizeCallback {
	public final AnniversaryRewardDialog dialog;

	public ItemDecorationAttacher(AnniversaryRewardDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSizeAvailable(int width, int height) {
		dialog.itemDecoration = new GridSpacingDecoration(
				dialog.getResources().getDimensionPixelSize(R.dimen.dp10));
		dialog.recycler.addItemDecoration(dialog.itemDecoration);
	}
}
