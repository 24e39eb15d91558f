/*
 * Screen for renaming the account at a cost in diamonds. The balance is read from the village
 * building when the view is created, and refreshView fills in the name, cost and info text from
 * the ChangeUsernameResponse model. A status of 0 counts as success: the stored account entry is
 * saved again, a toast is shown and the view closes. A click either opens a dialog for the missing
 * diamonds or passes the new name to ChangeAccountNameController.
 */
package org.pelrirel.android.seasons.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.common.model.entity.Building2;
import org.pelrirel.common.model.entity.ChangeUsernameResponse;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.dialog.DialogFactory;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.BuildingPresenter;
import org.pelrirel.android.seasons.presenter.controller.ChangeAccountNameController;
import org.pelrirel.android.seasons.util.AccountUtil;
import org.pelrirel.android.seasons.view.BaseView;
import org.pelrirel.android.seasons.view.village.SeasonVillage;

public class ChangeAccountNameView extends BaseView {

	private EditText newUsernameEdit;
	private Button changeButton;
	/**
	 * Zero until the first response arrives. Until then a click with balance 0 skips the dialog,
	 * since 0 < 0 is false, and sends the name.
	 */
	private int cost;
	/**
	 * Stays 0 when there is no village or building.
	 */
	private int balance;
	private TextView usernameView;
	private TextView infoText;
	private TextView errorText;

	@Override
	public BasePresenter createPresenter() {
		return createController();
	}

	public ChangeAccountNameController createController() {
		return new ChangeAccountNameController();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_change_account_name;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.change_name);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (view != null) {
			int middlePadding = (int) getActivity().getResources()
					.getDimension(R.dimen.dp25);
			// The dimension is already in pixels, so it is applied as is.
			int vertical = middlePadding;
			view.setPadding(0, vertical, 0, vertical);
		}

		return view;
	}

	@Override
	protected void onViewCreated(View view) {
		SeasonVillage village = getVillage();
		if (village != null) {
			Building2 building = village.getBuilding();
			if (building != null) {
				balance = building.getDiamonds();
			}
		}
		usernameView = (TextView) view.findViewById(R.id.username);
		usernameView.setTypeface(ImperiaSeasonsApp.getTypeface(getActivity()));
		infoText = (TextView) view.findViewById(R.id.info_text);
		errorText = (TextView) view.findViewById(R.id.error_text);
		changeButton = (Button) view.findViewById(R.id.btn_change_username);
		changeButton.setOnClickListener(this);
		newUsernameEdit = (EditText) view
				.findViewById(R.id.new_username_edittext);
		InputFilter[] filterArray = new InputFilter[1];
		// Typed or pasted text longer than 30 characters is cut to 30.
		filterArray[0] = new InputFilter.LengthFilter(30);
		newUsernameEdit.setFilters(filterArray);
		newUsernameEdit.setHintTextColor(getResources().getColor(
				R.color.TextColorLight));
	}

	@Override
	protected void refreshView() {
		ChangeUsernameResponse response = (ChangeUsernameResponse) model;
		String oldUsername = response.getUsername();
		usernameView.setText(oldUsername);
		String message;
		// Compares against the cost from the current response.
		cost = response.getCost();
		// E.g. cost 50 and balance 20 gives the "unavailable" text filled with 50 and 20.
		if (balance < cost) {
			message = getString(R.string.change_name_unavailable_info, cost, balance);
		} else {
			message = getString(R.string.change_name_info);
		}
		infoText.setText(message);
		boolean success = response.getStatus() == 0;
		if (success) {
			if (cost > 0
					&& ((DispatcherActivity) getActivity()).getController() != null) {
				Building2 building = getBuilding();
				if (building != null) {
					building.getDiamonds().intValue();
					building.getBonusDiamonds().intValue();
				}
			}
			Context context = getActivity().getApplicationContext();
			String lastSelectedAccount = AccountUtil.getSelectedAccount(context);
			String[] accountNames = AccountUtil.getAccountNames(context);
			// When the selected account is among the stored names and has a password, it is saved
			// again under the username from the response with that same password.
			if (accountNames != null && accountNames.length > 0) {
				for (String name : accountNames) {
					if (name.equals(lastSelectedAccount)) {
						String password = AccountUtil
								.getPassword(context, lastSelectedAccount);
						if (password != null) {
							AccountUtil.saveAccount(context,
									oldUsername, password);
						}
					}
				}
			}
			usernameView.setText(oldUsername);
			showToast(getString(R.string.change_success));
			finishView();
		} else {
			String error = response.getErrorMessage();
			errorText.setText(error);
			errorText.setVisibility(View.VISIBLE);
		}
		// Taken from the response, so the button and the next click use the latest cost.
		cost = response.getCost();
		setButtonText(changeButton, R.string.confirm_change_with_cost, cost);
	}

	/**
	 * Builds button text that ends in a diamond icon drawn in place of a trailing dot.
	 */
	private void setButtonText(Button button, int buttonStringResourceId,
			int buttonStringFormatParam) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		String buttonString = getString(buttonStringResourceId,
				buttonStringFormatParam);
		builder.append(buttonString);
		builder.append(".");
		ImageSpan diamondsImage = new ImageSpan(getActivity(),
				R.drawable.img_res_diamonds, ImageSpan.ALIGN_BASELINE);
		// The span covers only the added dot, e.g. a 13-character string puts the image over [13,
		// 14).
		builder.setSpan(diamondsImage, buttonString.length(),
				buttonString.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		button.setText(builder, TextView.BufferType.SPANNABLE);
		builder.clear();
		builder.clearSpans();
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		String newUsername;
		switch (view.getId()) {
		case R.id.btn_change_username:
			// Uses the cost from the last refresh. A short balance opens the DialogFactory dialog
			// with that cost instead of sending the name.
			if (balance < cost) {
				DialogFactory.create(getActivity(), (BuildingPresenter) presenter,
						cost).show(getFragmentManager(), DialogFactory.TAG);
			} else {
				newUsername = newUsernameEdit.getText().toString();
				ChangeAccountNameController controller = (ChangeAccountNameController) presenter;
				controller.changeName(newUsername);
			}
			break;
		}
		// Runs after any click, so the keyboard closes whether or not a request was sent.
		hideKeyboard(view);
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}

	@Override
	public void onPause() {
		hideKeyboard(rootView);
		super.onPause();
	}

	@Override
	public void onResume() {
		hideKeyboard(rootView);
		super.onResume();
	}
}
