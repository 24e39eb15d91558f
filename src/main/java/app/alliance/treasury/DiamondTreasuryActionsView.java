/*
 * Lets a member draw diamonds from the alliance treasury or donate diamonds to it, choosing the
 * amount on two sliders. updateContent shows the treasury and quota totals and caps each slider at
 * what the model allows. The shared ActionsClickListener sends button clicks to the static draw,
 * donate and confirm methods. Those methods read the slider, reject zero with an error dialog,
 * reset the slider, and call AllianceDiamondsTreasuryActionsService with a
 * DiamondsTreasuryCallback on the controller's listener. The footer adds two buttons that load the
 * member totals and the diamond log.
 */
package app.alliance.treasury;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.Serializable;
import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryActionsService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.alliance.diamonds.AllianceMembersController;
import app.alliance.diamonds.DiamondsTreasuryCallback;
import app.fragments.BaseFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;

public class DiamondTreasuryActionsView extends BaseFragment<AllianceDiamondTreasuryActionsTabEntity, AllianceMembersController> {

	public TextView availableDiamonds;
	public TextView quotaDiamonds;

	public CustomSlider drawSlider;
	public TextView drawCount;

	public CustomSlider donateSlider;
	public CheckBox anonymousCheckBox;
	public TextView donateCount;

	/**
	 * One listener serves the draw and donate buttons and both footer buttons, telling them apart
	 * by view id.
	 */
	public final ActionsClickListener clickListener;

	public DiamondTreasuryActionsView() {
		super();
		clickListener = new ActionsClickListener(this);
		// Selects the two-column footer layout, which initFooter expects to contain footer_views.
		baseFooterLayout = R.layout.footer_two_columns;
	}

	public static void donateDiamonds(DiamondTreasuryActionsView fragment) {
		int donateValue = fragment.donateSlider.getValue();
		// Zero means nothing was chosen: an error dialog is shown and no request is sent.
		if (donateValue == 0) {
			fragment.showErrorDialogWithListener(fragment.getString(R.string.alliance_dimonds_treasury_actions_nothing_selected), null);
			return;
		}
		boolean checked = fragment.anonymousCheckBox.isChecked();
		// The slider is reset only after its value is saved, so a second tap hits the zero check
		// until a new amount is picked.
		fragment.donateSlider.setValue(0);
		BaseController ctrl = (AllianceMembersController) fragment.controller;
		((AllianceDiamondsTreasuryActionsService) AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class, new DiamondsTreasuryCallback(ctrl.listener))).donate(donateValue, checked);
	}

	/**
	 * Follows the same steps as donateDiamonds, without the anonymous flag: for example, a slider
	 * at 40 sends draw(40) and leaves the slider at 0.
	 */
	public static void drawDiamonds(DiamondTreasuryActionsView fragment) {
		int drawValue = fragment.drawSlider.getValue();
		if (drawValue == 0) {
			fragment.showErrorDialogWithListener(fragment.getString(R.string.alliance_dimonds_treasury_actions_nothing_selected), null);
			return;
		}
		fragment.drawSlider.setValue(0);
		BaseController ctrl = (AllianceMembersController) fragment.controller;
		((AllianceDiamondsTreasuryActionsService) AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class, new DiamondsTreasuryCallback(ctrl.listener))).draw(drawValue);
	}

	public static void confirmDonate(DiamondTreasuryActionsView fragment) {
		// The timed hours fill the placeholder in the label, for example 3 into the timed-donation
		// message; confirming with button 111 calls donateDiamonds.
		String message = String.format(fragment.getLabel(R.string.alliance_confirm_diamond_donation_timed), Integer.valueOf(fragment.model.getTimedAllianceDiamondsHours()));
		DonateConfirmListener buttonListener = new DonateConfirmListener(fragment);
		DialogFactory.createWithMessage(DialogScreen.DialogType.CONFIRMATION, message, buttonListener)
				.show(fragment.getDialogFragmentManager(), "dialog_withdraw_diamonds");
	}

	public static void confirmDraw(DiamondTreasuryActionsView fragment) {
		String message = String.format(fragment.getLabel(R.string.alliance_timed_diamonds_withdraw_confirm), Integer.valueOf(fragment.model.getTimedAllianceDiamondsHours()));
		DrawConfirmListener buttonListener = new DrawConfirmListener(fragment);
		// Both confirm dialogs use the tag dialog_withdraw_diamonds.
		DialogFactory.createWithMessage(DialogScreen.DialogType.CONFIRMATION, message, buttonListener)
				.show(fragment.getDialogFragmentManager(), "dialog_withdraw_diamonds");
	}

	/**
	 * These static accessors let ActionsClickListener reach the model and controller; each returns
	 * the field as it is.
	 */
	public static Serializable getModelForDraw(DiamondTreasuryActionsView fragment) {
		return fragment.model;
	}

	public static Serializable getModelForDonate(DiamondTreasuryActionsView fragment) {
		return fragment.model;
	}

	public static Controller getControllerForTotal(DiamondTreasuryActionsView fragment) {
		return fragment.controller;
	}

	public static Controller getControllerForLog(DiamondTreasuryActionsView fragment) {
		return fragment.controller;
	}

	@Override
	public final void initFooter(LayoutInflater inflater, ViewGroup footer) {
		super.initFooter(inflater, footer);
		LinkedList buttons;
		buttons = new LinkedList();

		IOButton btnA;
		btnA = new IOButton(getActivity());
		btnA.setText(getString(R.string.alliance_dimonds_treasury_actions_total_btn));
		// Ids 1 and 2 are the values ActionsClickListener checks to start the total and log loads.
		btnA.setId(1);
		btnA.setOnClickListener(clickListener);
		buttons.add(btnA);

		IOButton btnB;
		btnB = new IOButton(getActivity());
		btnB.setText(getString(R.string.alliance_dimonds_treasury_actions_diamond_log_btn));
		btnB.setId(2);
		btnB.setOnClickListener(clickListener);
		buttons.add(btnB);

		TwoColumnsLayout footerLayout = (TwoColumnsLayout) footer.findViewById(R.id.footer_views);
		// The two buttons are placed in the footer_views container of the footer layout.
		footerLayout.setViews(buttons);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View root) {
		availableDiamonds = (TextView) root.findViewById(R.id.treasury_available_diamonds);
		quotaDiamonds = (TextView) root.findViewById(R.id.treasury_quota_diamonds);

		drawSlider = (CustomSlider) root.findViewById(R.id.treasury_draw_diamonds_slider);
		// Each count label is looked up inside its own slider's view, so both sliders can use the
		// id diamonds_count.
		drawCount = (TextView) drawSlider.findViewById(R.id.diamonds_count);
		Button drawButton = (Button) root.findViewById(R.id.treasury_draw_diamonds_btn);
		drawButton.setOnClickListener(clickListener);

		donateSlider = (CustomSlider) root.findViewById(R.id.treasury_donate_diamonds_slider);
		donateCount = (TextView) donateSlider.findViewById(R.id.diamonds_count);
		anonymousCheckBox = (CheckBox) root.findViewById(R.id.treasury_anonymois_checkbox);
		Button donateButton = (Button) root.findViewById(R.id.treasury_donate_diamonds_btn);
		donateButton.setOnClickListener(clickListener);
	}

	@Override
	public final void updateContent() {
		availableDiamonds.setText(NumberUtils.groupingFormat.format(Long.valueOf(model.getAllianceDiamonds())));
		quotaDiamonds.setText(NumberUtils.groupingFormat.format(Long.valueOf(model.getDiamondsQuota())));
		int leftToDraw = model.getDiamondsLeftToDraw();
		// Each slider is capped at the model's limit, and its label shows that limit with digit
		// grouping. For example, 1500 left to draw gives a maximum of 1500 and a label of 1,500 in
		// a comma-grouping locale.
		drawSlider.setMaxValue(leftToDraw);
		drawCount.setText(NumberUtils.groupingFormat.format(Long.valueOf(leftToDraw)));
		int available = model.getAvailableDiamonds();
		donateSlider.setMaxValue(available);
		donateCount.setText(NumberUtils.groupingFormat.format(Long.valueOf(available)));
	}

	@Override
	public final int getContentLayoutId() {
		return R.layout.view_alliance_diamonds_treasury_actions_tab;
	}
}
