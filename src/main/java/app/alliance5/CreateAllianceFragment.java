/*
 * Create tab: it wires the create button, the name filter and the price label, shows the gold
 * price from the model, and handles the controller's holding results. A successful creation
 * empties the view and starts loading the alliance's members, while a failed one shows the
 * entity's messages.
 */
package app.alliance5;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.alliance3.AllianceMembersCallback;

import createjoin.CreateAllianceController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class CreateAllianceFragment extends
	BaseFragment<CreateJoinAllianceEntity, CreateAllianceController> implements
	MapHoldingsController.HoldingResultListener {

    /**
     * Set in initViews and read by CreateAllianceClickListener to get the name to create.
     */
    public EditText nameInput;
    public TextView priceText;

    // Gives the click listener access to the controller.
    public static Controller getController(CreateAllianceFragment fragment) {
	return fragment.controller;
    }

    @Override
    public final int getLayoutId() {
	return R.layout.view_create_alliance_fork;
    }

    @Override
    public final void initViews(View view) {
	controller.updateListener = this;
	Button createButton = (Button) view
		.findViewById(R.id.create_alliance_button);
	createButton.setOnClickListener(new CreateAllianceClickListener(this));
	nameInput = (EditText) view.findViewById(R.id.create_alliance_name);
	nameInput.setFilters(new InputFilter[] { new AllianceNameFilter() });
	priceText = (TextView) view.findViewById(R.id.price);
	// The join tab sets the opposite soft input mode on the same window, so whichever tab ran
	// initViews last decides whether the keyboard shows.
	getActivity().getWindow()
		.setSoftInputMode(
			WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public final void updateContent() {
	int price = model.getGoldPrice();
	// A price of zero or below hides the label. For example, 1500 shows the market price label, a
	// colon and 1500 as formatted by NumberUtils.
	if (price > 0) {
	    String priceString = getString(R.string.market_price) + ": "
		    + NumberUtils.formatNumber(price);
	    priceText.setText(priceString);
	    priceText.setVisibility(View.VISIBLE);
	} else {
	    priceText.setVisibility(View.GONE);
	}
    }

    @Override
    public final void onHoldingResult(Bundle responseData, Object result) {
	// Results that are null or of any other type are ignored.
	if (result != null && result instanceof CreateAllianceEntity) {
	    if (((CreateAllianceEntity) result).getSuccess()) {
		showEmpty();
		BaseController helper = (BaseController) controller;
		// The members load is given a callback bound to the controller's listener, not to this
		// fragment.
		AsyncServiceFactory
			.createAsyncService(AllianceMembersAsyncService.class,
				new AllianceMembersCallback(helper.listener))
			.loadMembers();
	    } else {
		handleEntityMessages((BaseEntity) result);
	    }

	}

    }

    @Override
    public final boolean handlesBack() {
	return false;
    }

    // No base screen hook calls this; closing this tab ends the whole activity before the
    // controller's listener is let go.
    public final void onClose(Bundle savedState) {
	getActivity().finish();
	controller.resetListener();
    }

}
