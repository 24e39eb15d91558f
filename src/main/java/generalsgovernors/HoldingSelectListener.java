/*
 * Handles a click on the button of a holding cell. For the governors' first province it shows a
 * notice, and EmperorDialogListener hides the view's content when that notice is dismissed. For
 * any other holding it packs the holding's type, id, number and button text into a bundle. It then
 * starts the select call that matches the view type, with a callback that receives the bundle.
 */
package generalsgovernors;

import android.os.Bundle;
import android.view.View;

import app.greatpeople.GeneralsInDefenseRequest;
import app.greatpeople.SelectGeneralInDefenseCallback;
import app.greatpeople.SelectGovernorCallback;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.IGeneralGovernorHolding;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.generalsindefense.SelectGeneralGovernorAsyncService;

/**
 * OnClickListener to a ImageView inside a GreatPersonView at a
 * HoldingList(provinces, colonies etc)
 */
public final class HoldingSelectListener implements View.OnClickListener {

	public final GeneralsGovernorsView.HoldingAdapter adapter;
	public final IGeneralGovernorHolding holding;
	public final String selectedButtonText;

	public HoldingSelectListener(GeneralsGovernorsView.HoldingAdapter adapter, IGeneralGovernorHolding holding, String selectedButtonText) {
		this.adapter = adapter;
		this.holding = holding;
		this.selectedButtonText = selectedButtonText; // 'Choose' or 'Change'
	}

	@Override
	public void onClick(View v) {
		adapter.owner.playSoundFx();
		GeneralsGovernorsView view = adapter.owner;
		IGeneralGovernorHolding holding = this.holding;
		// All three conditions must hold: in the governors view, colony number 1 or a province
		// outside the province grid goes to the service instead.
		if (view.getViewType() == 2 && holding.getNumber() == 1 && adapter.isProvinceGrid) {
			// the governor of the first province is the emperor: show a notice instead
			MessageDialog dialog2 = DialogFactory.createWithTitleAndMessageIds(DialogScreen.DialogType.NONE, R.string.governor_emperor_dialog_header,
					R.string.governor_emperor_dialog_information);
			dialog2.addDismissListener(new EmperorDialogListener(adapter));

			dialog2.show(view.getFragmentManager(), "AbstractMelvoNorView");

		} else {

			// Call the service
			int holdingId = holding.getId();
			int holdingNumber = holding.getNumber();
			int holdingType = holding.getType();
			// The keys match the ones SelectGeneralGovernorView reads from its params: holding_id,
			// holding_type and holdingNumber.
			Bundle params = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(holdingType, holdingId, "holding_type", "holding_id");

			params.putInt("holdingNumber", holdingNumber);
			params.putString("selected_button_text", selectedButtonText);
			// Type 1 selects a general and type 2 a governor; both accessors return the same
			// controller, cast to GeneralsInDefenseRequest for its listener.
			if (view.getViewType() == 1) {
				AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class, new SelectGeneralInDefenseCallback(params,
						((GeneralsInDefenseRequest) GeneralsGovernorsView.getSelectController(view)).listener)).selectGeneralInDefense(holdingId);
			} else if (view.getViewType() == 2) {
				AsyncServiceFactory.createAsyncService(SelectGeneralGovernorAsyncService.class,
						new SelectGovernorCallback(params, ((GeneralsInDefenseRequest) GeneralsGovernorsView.getAssignController(view)).listener))
						.selectGovernor(holdingId);
			}
		}
	}
}
