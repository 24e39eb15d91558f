/*
 * Shows a coupon-code entry field and a result line. Clicking the redeem button sends the typed
 * code to LeaderboardPresenter.redeemCoupon. When data comes back, onDataReady sets the result
 * text and colour from a RedeemCouponEntity. The keyboard is hidden after a click and whenever the
 * view pauses or stops.
 */
package org.pelrirel.android.seasons.view.village;

import android.app.ActionBar;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrirel.common.model.entity.RedeemCouponEntity;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.view.BaseView;

public class RedeemCouponView extends BaseView {

	private EditText codeInput;
	private TextView resultText;
	private Button redeemButton;

	@Override
	public BasePresenter getController() {
		return newController();
	}

	@Override
	protected String getTitle() {
		return getLocalizedString(R.string.redeem_coupon);
	}

	public LeaderboardPresenter newController() {
		return new LeaderboardPresenter();
	}

    @Override
    protected int getLayoutId() {
        return R.layout.view_redeem_coupon;
    }

	@Override
	protected void setupViews(View v) {
		// Width -1 is MATCH_PARENT. The height is a fixed 750 pixels, and the top padding of 100
		// pushes the content down inside it.
		v.setLayoutParams(new  ActionBar.LayoutParams(-1, 750));
		v.setPadding(0, 100, 0, 0);
		setupRootView(v);
		resultText = (TextView) v.findViewById(R.id.result_text);

		codeInput = (EditText) v.findViewById(R.id.enter_code);
		InputFilter[] filterArray = new InputFilter[1];
	    // Codes longer than 30 characters cannot be typed into the field.
	    filterArray[0] = new InputFilter.LengthFilter(30);
		codeInput.setFilters(filterArray);
		int resColor = R.color.TextColorLight;
		codeInput.setHintTextColor(getAppResources().getColor(resColor));

		redeemButton = (Button) v.findViewById(R.id.btn_redeem);
		redeemButton.setOnClickListener(this);
	}

	@Override
	protected void onDataReady() {
		String statusText = null;
		int resColor = -1;
		// With no entity yet, the default prompt shows in dark text. Otherwise isSuccess() picks
		// the positive or the negative text and colour.
		if (entity == null) {
			statusText = getLocalizedString(R.string.redeem_coupon_default);
			resColor = R.color.TextColorDark;
		} else {
			if (((RedeemCouponEntity)entity).isSuccess()) {
				statusText = getLocalizedString(R.string.redeem_coupon_true);
				resColor = R.color.TextColorPositive;
			} else {
				statusText = getLocalizedString(R.string.redeem_coupon_false);
				resColor = R.color.TextColorNegative;
			}
		}
		resultText.setText(statusText);
		resultText.setTextColor(getAppResources().getColor(resColor));
	}

    @Override
	public void onClick(View v) {
		super.onClick(v);
		String code = (String) ((EditText)codeInput).getText().toString();
		if (code != null) {
			// The controller is cast to LeaderboardPresenter, the type getController supplies.
			LeaderboardPresenter vc = (LeaderboardPresenter)controller;
			vc.redeemCoupon(code);
		}
		hideKeyboard(v);
	}

	@Override
	public void onPause() {
		hideKeyboard(rootView);
		super.onPause();
	}

	@Override
	public void onStop() {
		hideKeyboard(rootView);
		super.onStop();
	}
}
